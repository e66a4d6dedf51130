// Stand-in for Material Dialogs: MaterialDialog and its Builder. A platform AlertDialog with an
// icon, title, content text, an item list and positive/negative buttons; a chosen item or a
// pressed button calls its callback and then dismisses the dialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Unlike the library, whose MaterialDialog is a plain Dialog with its own layout, this one is a
 * platform AlertDialog, so AlertDialog's setters and buttons are what callers get.
 */
public class MaterialDialog extends AlertDialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private CharSequence[] items;
        private int iconRes;
        private boolean cancelable = true;
        private ListCallback listCallback;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder items(CharSequence[] items) {
            this.items = items;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (iconRes != 0) {
                dialog.setIcon(iconRes);
            }
            if (content != null) {
                dialog.setMessage(content);
            }
            if (items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listCallback != null) {
                            listCallback.onSelection(dialog, view, position, items[position]);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setView(list);
            }
            button(dialog, BUTTON_POSITIVE, positiveText, onPositive, DialogAction.POSITIVE);
            button(dialog, BUTTON_NEGATIVE, negativeText, onNegative, DialogAction.NEGATIVE);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /** Builds and shows. */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private static void button(final MaterialDialog dialog, int which, CharSequence text,
                final SingleButtonCallback callback, final DialogAction action) {
            if (text == null) {
                return;
            }
            dialog.setButton(which, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {
                    if (callback != null) {
                        callback.onClick(dialog, action);
                    }
                }
            });
        }
    }
}
