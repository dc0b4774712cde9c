/*
 * Reuses the card-stack swipe behaviour for Integer items shown by ShareCardAdapter; everything is
 * inherited.
 */
package com.org.android.yzbp.view;

import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.adapter.ShareCardAdapter;

import java.util.List;

/**
 * 分享卡片堆叠的滑动，做法同 CardItemTouchCallBack
 */
public class CardTouchCallBack extends CardItemTouchCallBack {

    public CardTouchCallBack(RecyclerView recyclerView, ShareCardAdapter adapter, List<Integer> list) {
        super(recyclerView, adapter, list);
    }
}
