// Stand-in for the Android support library (recyclerview-v7): RecyclerView. A platform ListView
// that shows its adapter's rows: each row's view holder is created once by the adapter and bound
// again when the list reuses the row.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.WeakHashMap;

public class RecyclerView extends ListView {

    public static abstract class LayoutManager {
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /** Hands the recycler adapter's rows to the ListView. */
    private static class Rows extends BaseAdapter {
        final Adapter<ViewHolder> adapter;
        final WeakHashMap<View, ViewHolder> holders = new WeakHashMap<>();
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        Rows(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            adapter.observable.registerObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(parent, 0);
                holders.put(holder.itemView, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    private Rows rows;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (rows != null) {
            rows.adapter.observable.unregisterObserver(rows.observer);
        }
        rows = adapter == null ? null : new Rows(adapter);
        setAdapter(rows);
    }

    /**
     * The layout manager is ignored, and rows always stack vertically as ListView rows, whereas
     * the library's RecyclerView lays out nothing until a manager is set.
     */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }
}
