/*
 * Feeds row touches through a GestureDetector from onInterceptTouchEvent to tell taps from long
 * presses. On a single tap the detector returns true, so the row under the event gets onItemClick
 * and the event is consumed. A long press is reported from the detector's callback, which looks up
 * the row again from that event's coordinates.
 */
package com.pelnerex.sax.video.player.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on RecyclerView rows into ClickListener callbacks, passing the row view and the
 * value recyclerView.getChildAdapterPosition returns for it.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private ClickListener listener;

    GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes gestureDetector.onTouchEvent return true, which is the
                // signal onInterceptTouchEvent uses to report a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null && RecyclerTouchListener.this.listener != null) {
                    // getChildAdapterPosition may return RecyclerView.NO_POSITION (-1), for
                    // example for a row being removed. It is passed on unchanged.
                    RecyclerTouchListener.this.listener.onItemLongClick(view, recyclerView.getChildAdapterPosition(view));
                }
            }


        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        // Because of short-circuiting, the detector only sees events that land over a row while a
        // listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    /**
     * All handling happens in the intercept step, so nothing is done here.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
