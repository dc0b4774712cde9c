/*
 * Lays out the first few adapter items as a stacked pile of cards. Each card is centred
 * horizontally at a fixed top offset of 200 px. The item at position 0 sits on top, and each later
 * card is drawn smaller, lower and at a lower elevation. Each layout pass scraps every attached
 * view and rebuilds the pile from scratch.
 */
package com.org.android.yzbp.manage;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.constant.Constants;

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    private static final String TAG = SwipeCardLayoutManager.class.getSimpleName();

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * setTranslationZ requires API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Scrapping first means the views re-added below replace the old ones rather than
        // duplicating them.
        detachAndScrapAttachedViews(recycler);

        int itemCount = getItemCount();


        if (itemCount < 1) {
            return;
        }

        /**
         * 要先用measure 否则 getMeasureWidth 是一个零 计算就有问题了
         */

        int topOffset = 200;


        // Shows at most MAX_SHOW_COUNT cards; for example, with 2 items only 2 are laid out.
        final int min = itemCount < Constants.MAX_SHOW_COUNT ? itemCount : Constants.MAX_SHOW_COUNT;


        // Iterates from the deepest card up, so position 0 is added last and drawn on top.
        for (int position = min - 1; position >= 0; position--) {


            View view = recycler.getViewForPosition(position);

            addView(view);

            measureChildWithMargins(view, 0, 0);


            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);


            int leftOffset = widthSpace / 2;

            layoutDecoratedWithMargins(view, leftOffset, topOffset,
                    leftOffset + getDecoratedMeasuredWidth(view), topOffset + getDecoratedMeasuredHeight(view));


            //开始第二个以下的卡片倾斜
            if (position > 0) {

                view.setScaleX(1 - Constants.SCALE_GAP * position);


                // The last visible card, at MAX_SHOW_COUNT - 1, reuses the Y scale, offset and Z
                // of the card above it, so it hides exactly behind that card and differs only in X
                // scale.
                if (position < Constants.MAX_SHOW_COUNT - 1) {

                    view.setScaleY(1 - Constants.SCALE_GAP * position);
                    view.setTranslationY(Constants.TRANS_Y_GAP * position);
                    view.setTranslationZ(Constants.TRANS_Z_GAP * (Constants.MAX_SHOW_COUNT - 1 - position));
                } else {
                    //超出的1 就是以前的不动啊 动还是动
                    view.setScaleY(1 - Constants.SCALE_GAP * (position - 1));
                    view.setTranslationY(Constants.TRANS_Y_GAP * (position - 1));
                    view.setTranslationZ(Constants.TRANS_Z_GAP * (Constants.MAX_SHOW_COUNT - 1 - (position - 1)));
                }


            } else {
                // The top card gets the highest elevation, TRANS_Z_GAP * (MAX_SHOW_COUNT - 1), so
                // it casts over the others.
                view.setTranslationZ(Constants.TRANS_Z_GAP * (Constants.MAX_SHOW_COUNT - 1));
            }


        }


    }

}
