/*
 * Centred alert dialog set up through a fluent chain. builder() inflates the layout, looks up the
 * title, message, both buttons and the divider, and creates the Dialog. The setters reveal and
 * fill those views, and show() decides whether the divider is needed before displaying. Views
 * start with whatever visibility the layout gives them and become visible only when their setter
 * runs. A button click runs the caller's listener first and then dismisses the dialog.
 */
package com.org.handsets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.handsets.R;

/**
 * 提示框：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class AlertDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display's width later sets the dialog background's width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter or show, since all of them use the views assigned here. The
     * background is sized to 85% of the display width, truncated: a 1080 px display gives 918 px.
     */
    public AlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setVisibility(View.VISIBLE);
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 确定按钮：点击先执行 listener，再关闭对话框
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    /**
     * 取消按钮：点击先执行 listener，再关闭对话框
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    /**
     * Shared by both buttons. Calling the same setter again replaces that button's text and
     * listener, because setOnClickListener keeps only the last one.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs while the dialog is still showing; dismissal follows.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        // 两个按钮都显示时才需要中间的分割线
        boolean both = btn_pos.getVisibility() == View.VISIBLE && btn_neg.getVisibility() == View.VISIBLE;
        img_line.setVisibility(both ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
