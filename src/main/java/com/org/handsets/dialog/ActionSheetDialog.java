/*
 * Bottom-anchored menu dialog set up through a fluent chain. The constructor captures the default
 * display, builder() inflates the layout and creates the Dialog, addSheetItem and the setters
 * configure it, and show() builds the rows and displays them. builder() must run before
 * setCancelable, setCanceledOnTouchOutside or show, because those use the dialog and content
 * layout it creates. Items are held in three parallel lists indexed by position, and their views
 * are created only when show runs.
 */
package com.org.handsets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.handsets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单
 */
public class ActionSheetDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    /**
     * These three lists grow together in addSheetItem, so index i in each of them describes the
     * same row.
     */
    private List<String> itemNames = new ArrayList<>();
    private List<SheetItemColor> itemColors = new ArrayList<>();
    private List<OnSheetItemClickListener> itemListeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display's width is used in builder() to stretch the sheet across the screen.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_action_sheet, null);
        // A minimum width equal to the screen width keeps the sheet full-width whatever its
        // content.
        view.setMinimumWidth(display.getWidth());
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; no item listener is called.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // 贴在屏幕底部
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom-left corner; an x and y of 0 mean no offset from that
        // corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加选项，按添加顺序从上到下排列
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // Every call adds a row, duplicates included; rows appear in the order the calls were
        // made.
        itemNames.add(strItem);
        itemColors.add(color);
        itemListeners.add(listener);
        return this;
    }

    public void show() {
        // Rows are built on each show. setSheetItems clears the layout first, so showing again
        // does not duplicate them.
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        lLayout_content.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // With no items added, the sheet shows only the cancel entry from the layout.
        for (int i = 0; i < itemNames.size(); i++) {
            // A final copy of the index, so each click listener keeps its own row number.
            final int which = i;
            TextView textView = new TextView(context);
            textView.setText(itemNames.get(i));
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // Each enum value holds a #RRGGBB string that Color.parseColor turns into the text
            // colour.
            textView.setTextColor(Color.parseColor(itemColors.get(i).getName()));
            textView.setBackgroundColor(Color.WHITE);
            // 点击先执行回调（which 为选项序号，从 0 开始），再关闭菜单
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListeners.get(which).onClick(which);
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density));
            // Leaves a 1 px gap above every row except the first.
            params.topMargin = i == 0 ? 0 : 1;
            lLayout_content.addView(textView, params);
        }
    }

    /**
     * Item text colours, each stored as a hex string read by setSheetItems.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
