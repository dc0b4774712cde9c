/*
 * ProgressDialog whose content is replaced in onCreate by a vertical layout holding a looping GIF
 * and the message text beneath it. setMessage stores the text because onCreate builds its own
 * TextView instead of using the one from ProgressDialog.
 */
package com.org.lyq.basic.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.lyq.basic.R;

/**
 * 显示 GIF 动画的加载框（样式 CustomProgressDialog），动画下方显示 setMessage 的文字
 */
public class GifDialog extends ProgressDialog {

    private CharSequence message;

    public GifDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        // onCreate reads this once, when it builds the text view.
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GifMovieView gifView = new GifMovieView(getContext());
        gifView.setMovieResource(R.drawable.dialog_loading_gif);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(gifView);
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        // Semi-transparent black: alpha 0x99 is about 60%.
        text.setBackgroundColor(0x99000000);
        layout.addView(text);
        // Called after super.onCreate, so this layout replaces the one ProgressDialog set up.
        setContentView(layout);
    }
}
