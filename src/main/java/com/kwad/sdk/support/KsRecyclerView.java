/*
 * Subclasses RecyclerView with no added behavior; each of its three constructors forwards context,
 * attributes and default style unchanged to the matching RecyclerView constructor.
 */
package com.kwad.sdk.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class KsRecyclerView extends RecyclerView {
    public KsRecyclerView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this two-argument form when the view is declared in an XML layout.
     */
    public KsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
