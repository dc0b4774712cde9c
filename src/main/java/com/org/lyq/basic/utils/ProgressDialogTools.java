package com.org.lyq.basic.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.org.lyq.basic.R;
import com.org.lyq.basic.view.GifDialog;

public abstract class ProgressDialogTools {

    private static GifDialog dialog;

    private ProgressDialogTools() throws IllegalAccessException {
        // The message is the resource id number, not the string text.
        throw new IllegalAccessException(""+R.string.cannot_Instantiated);
    }

    public static ProgressDialog createProgress(Context context, String msg) {
        // Each call replaces the static reference, so only the latest dialog is held.
        dialog = new GifDialog(context, R.style.CustomProgressDialog);

        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
