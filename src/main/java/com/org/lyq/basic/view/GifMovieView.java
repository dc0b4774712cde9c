/*
 * View that decodes a GIF resource with android.graphics.Movie and loops it by redrawing every
 * frame. Its measured size comes from the movie's own size. Each draw picks a frame from elapsed
 * uptime and stretches it to fill the view bounds.
 */
package com.org.lyq.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用 android.graphics.Movie 循环播放 GIF 资源（setMovieResource）
 */
public class GifMovieView extends View {

    private Movie movie;
    private long movieStart;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 播放 GIF 资源
     */
    public void setMovieResource(int movieResId) {
        movie = Movie.decodeStream(getResources().openRawResource(movieResId));
        // Resetting the start makes the new movie begin at its first frame on the next draw.
        movieStart = 0;
        // A new movie can have a different size, so measurement is redone.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize with AT_MOST 300 and a 200 px movie gives 200; with EXACTLY 300 it gives
        // 300.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Movie has no decoder where the platform lacks one; the view then stays blank.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // 0 marks that no frame has been drawn yet, so timing starts from this draw.
        if (movieStart == 0) {
            movieStart = now;
        }
        // Movies that report no duration fall back to 1000 ms, which also avoids taking a
        // remainder by zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // Duration 1200 ms and 2500 ms elapsed give frame time 2500 % 1200 = 100 ms, so playback
        // loops.
        movie.setTime((int) ((now - movieStart) % duration));
        canvas.save();
        // Axes are scaled separately, so aspect ratio is not kept: a 150×100 movie in a 300×300
        // view is scaled 2× wide and 3× tall.
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // 下一帧
        invalidate();
    }
}
