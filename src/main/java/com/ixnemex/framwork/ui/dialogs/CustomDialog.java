/*
 * Builds and shows an AlertDialog in its constructor, so creating one puts it on screen at once.
 * Each button calls the matching DialogListener method. Builder only holds the four values and
 * builds nothing itself; a caller passes its fields to the constructor.
 */
package com.ixnemex.framwork.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a message and two buttons, shown as soon as it is made; the buttons go to the
 * listener.
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context, String message, String positiveText, String negativeText,
                        final DialogListener listener) {
        super(context);
        setMessage(message);
        // The listener is not called when the dialog is dismissed without pressing a button.
        setButton(BUTTON_POSITIVE, positiveText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveClick();
            }
        });
        setButton(BUTTON_NEGATIVE, negativeText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeClick();
            }
        });
        // The context must be able to show a window, such as a running activity.
        show();
    }

    public interface DialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * The dialog's texts and listener, gathered before it is made.
     */
    public static class Builder {
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogListener listener;
    }
}
