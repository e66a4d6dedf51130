// Stand-in for NiceSpinner: a TextView showing the selected item of its list; a tap opens the list,
// a choice becomes the selection and is passed to the item click listener.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

public class NiceSpinner extends TextView {

    private CharSequence[] labels = new CharSequence[0];
    private AdapterView.OnItemClickListener listener;
    private int selectedIndex;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public <T> void attachDataSource(List<T> items) {
        labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        selectedIndex = 0;
        setText(labels.length > 0 ? labels[0] : "");
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void showList() {
        new AlertDialog.Builder(getContext()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
                setText(labels[which]);
                if (listener != null) {
                    listener.onItemClick(((AlertDialog) dialog).getListView(), NiceSpinner.this, which, which);
                }
            }
        }).show();
    }
}
