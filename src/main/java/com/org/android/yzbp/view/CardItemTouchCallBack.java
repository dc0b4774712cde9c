/*
 * Swipe handling for a stack of cards in a RecyclerView. A card swiped left or right is taken out
 * of the caller's list and appended to its end, and then the whole adapter is refreshed. While a
 * card is being dragged, onChildDraw works out how far it has moved relative to the swipe
 * threshold. It uses that progress to scale up and raise the cards beneath it, each toward the
 * slot one level higher. The list and adapter belong to the caller, and this callback changes the
 * list in place.
 */
package com.org.android.yzbp.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.adapter.CardAdapter;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.entity.CardVo;

import java.util.List;

/**
 * 堆叠卡片的滑动：滑走的卡片放到列表末尾，后面的卡片随拖动距离逐层上移放大
 */
public class CardItemTouchCallBack extends ItemTouchHelper.SimpleCallback {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private List mList;

    public CardItemTouchCallBack(RecyclerView recyclerView, CardAdapter adapter, List<CardVo> list) {
        this(recyclerView, (RecyclerView.Adapter) adapter, list);
    }

    protected CardItemTouchCallBack(RecyclerView recyclerView, RecyclerView.Adapter adapter, List list) {
        // A drag flag of 0 turns off drag reordering, so only horizontal swipes reach this
        // callback.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mList = list;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Remove-then-append keeps the size the same and rotates the deck. For example, swiping A
        // out of [A, B, C] gives [B, C, A].
        Object card = mList.remove(viewHolder.getLayoutPosition());
        mList.add(card);
        // A full refresh rebinds every card, so the swiped view is laid out again in its new place
        // at the back.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // 拖动进度 0~1
        float fraction = (float) Math.min(1, Math.sqrt(dX * dX + dY * dY)
                / (mRecyclerView.getWidth() * getSwipeThreshold(viewHolder)));
        // Progress example: with a 1000 px wide list and the default 0.5 threshold, a 250 px drag
        // gives fraction 0.5, and 500 px or more caps it at 1.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            // SwipeCardLayoutManager 最后添加最上面的卡片
            int level = count - 1 - i;
            // The top card (level 0) and any level at or beyond MAX_SHOW_COUNT - 1 are left alone.
            // At fraction 0.5, a level-2 card gets scale 1 - SCALE_GAP * 1.5 and a lift of
            // TRANS_Y_GAP * 1.5, which is halfway to the level-1 position.
            if (level > 0 && level < Constants.MAX_SHOW_COUNT - 1) {
                float scale = 1 - Constants.SCALE_GAP * (level - fraction);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationY(Constants.TRANS_Y_GAP * (level - fraction));
            }
        }
    }
}
