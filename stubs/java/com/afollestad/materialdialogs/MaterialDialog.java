/*
 * Stand-in for material-dialogs 0.9's MaterialDialog (com.afollestad.materialdialogs), built on
 * androidx.appcompat's AlertDialog: a title, a message or a plain list of items, and positive/negative
 * buttons. A button press calls its SingleButtonCallback and closes the dialog; a tap on an item calls the
 * ListCallback with its index and text and closes the dialog. getListView() returns the item list.
 */
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The class extends androidx's AlertDialog, so the buttons, title and list use the platform
 * dialog's look. The library's MaterialDialog extends its own Dialog subclass with its own
 * layouts.
 */
public class MaterialDialog extends AlertDialog {

    private ListView mListView;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.onPositive != null) {
                        builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.onNegative != null) {
                        builder.onNegative.onClick(MaterialDialog.this, DialogAction.NEGATIVE);
                    }
                }
            });
        }
        if (builder.items != null) {
            final List<CharSequence> items = builder.items;
            mListView = new ListView(builder.context);
            mListView.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, items));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismiss();
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(MaterialDialog.this, view, position, items.get(position));
                    }
                }
            });
            setView(mListView);
        }
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private List<CharSequence> items;
        private ListCallback listCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Title, positive text and negative text are set here only from string resource ids. The
         * library's Builder also accepts a CharSequence for each.
         */
        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            this.positiveText = context.getText(positiveRes);
            return this;
        }

        public Builder negativeText(int negativeRes) {
            this.negativeText = context.getText(negativeRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder items(Collection collection) {
            this.items = new ArrayList<>();
            for (Object item : collection) {
                this.items.add(item.toString());
            }
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
