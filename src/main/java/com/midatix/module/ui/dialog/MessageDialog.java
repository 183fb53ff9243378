/*
 * Builder collects the texts, cancelability and a listener. create inflates message_dialog into a
 * new BaseDialog, fills its four text views and wires the buttons; show does the same and displays
 * it. Each create builds a fresh dialog, so one builder can produce several.
 */
package com.midatix.module.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.midatix.module.base.BaseDialog;
import com.synovo.sjsxm.R;

/**
 * A message dialog: title, message, a confirm and an optional cancel button. A button click
 * dismisses the dialog, then calls the listener.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        /**
         * The default does nothing, so callers need only implement onConfirm.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence confirm;
        private CharSequence cancel;
        /**
         * With true, back dismisses the dialog without calling the listener, which only the
         * buttons reach.
         */
        private boolean cancelable = true;
        private OnListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resource ids resolve through the builder's context at call time.
         */
        public Builder setTitle(int id) {
            return setTitle(context.getString(id));
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public Builder setConfirm(int id) {
            return setConfirm(context.getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            confirm = text;
            return this;
        }

        public Builder setCancel(int id) {
            return setCancel(context.getString(id));
        }

        /** A null text shows no cancel button. */
        public Builder setCancel(CharSequence text) {
            cancel = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(context);
            dialog.setContentView(R.layout.message_dialog);
            dialog.setCancelable(cancelable);
            // The layout must hold these four ids, and the views can be found only after
            // setContentView.
            TextView titleView = dialog.findViewById(R.id.tv_ui_title);
            TextView messageView = dialog.findViewById(R.id.tv_message_message);
            TextView confirmView = dialog.findViewById(R.id.tv_ui_confirm);
            TextView cancelView = dialog.findViewById(R.id.tv_ui_cancel);
            // A null title, message or confirm text shows as empty.
            titleView.setText(title);
            messageView.setText(message);
            confirmView.setText(confirm);
            cancelView.setText(cancel);
            // GONE also frees the space of the cancel button.
            cancelView.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
            confirmView.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so the listener receives a
                // closed dialog and may show it again.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            });
            cancelView.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            // Returned so the caller can dismiss it later.
            return dialog;
        }
    }
}
