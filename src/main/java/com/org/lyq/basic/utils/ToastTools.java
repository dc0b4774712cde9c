/*
 * Shows toasts. showLong and showShort make a new toast on each call. showToast instead reuses one
 * centered toast kept in a static field, changing only its text, so quick repeated calls replace
 * the message instead of queuing more toasts.
 */
package com.org.lyq.basic.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.org.lyq.basic.R;

public class ToastTools {
    /**
     * Shared toast for showToast, created on its first call and kept afterwards together with that
     * first context.
     */
    static Toast toast;
    private ToastTools() throws IllegalAccessException {
        throw new IllegalAccessException(""+R.string.cannot_Instantiated);
    }
    public static void cancel() {
        // Cancels only the shared toast, not the ones created by showLong or showShort.
        if (toast != null)
            toast.cancel();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


    public static void showToast(Context context, String msg) {
        if (null == toast) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Later calls keep the first toast's context and centered gravity; only the text
            // changes.
            toast.setText(msg);
        }
        toast.show();
    }
}
