/*
 * Subclasses the legacy androidx Space widget with no added behavior; each constructor forwards
 * its arguments unchanged to the matching Space constructor.
 */
package com.kwad.sdk.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;

public class KsSpace extends Space {

    public KsSpace(@NonNull Context context) {
        super(context);
    }

    /**
     * LayoutInflater uses this constructor when the view appears in an XML layout, so removing it
     * would break inflation.
     */
    public KsSpace(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KsSpace(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
