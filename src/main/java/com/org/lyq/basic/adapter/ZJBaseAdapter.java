package com.org.lyq.basic.adapter;

import android.widget.BaseAdapter;

/**
 * 列表适配器基类
 */
public abstract class ZJBaseAdapter extends BaseAdapter {
}
