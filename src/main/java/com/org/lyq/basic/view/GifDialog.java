package com.org.lyq.basic.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.org.lyq.basic.R;

/**
 * 显示 GIF 动画的加载框（样式 CustomProgressDialog）
 */
public class GifDialog extends ProgressDialog {

    public GifDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GifMovieView gifView = new GifMovieView(getContext());
        gifView.setMovieResource(R.drawable.dialog_loading_gif);
        setContentView(gifView);
    }
}
