/*
 * Builds a progress dialog backed by GifDialog, showing the given message in the
 * CustomProgressDialog style. The private constructor always throws, so the class is only used
 * through its static method.
 */
package com.org.lyq.basic.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.org.lyq.basic.R;
import com.org.lyq.basic.view.GifDialog;

public abstract class ProgressDialogTools {

    private ProgressDialogTools() throws IllegalAccessException {
        throw new IllegalAccessException(""+R.string.cannot_Instantiated);
    }

    public static ProgressDialog createProgress(Context context, String msg) {
        GifDialog dialog = new GifDialog(context, R.style.CustomProgressDialog);
        dialog.setMessage(msg);

        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
