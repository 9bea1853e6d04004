/*
 * Turns each touch on the render view into a TouchEvent in frame coordinates and keeps it until
 * the game loop takes the whole list. The UI thread adds events and the render thread swaps the
 * list out, so both steps lock on this object.
 */
package com.nanaghartey.framework.impl;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.nanaghartey.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, scaled from the view's size to the frame's, until the game loop
 * takes them.
 */
public class AndroidInput implements Input, OnTouchListener {
    /**
     * Replaced by a fresh list on every getTouchEvents, so each event is handed out once.
     */
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    int frameWidth, frameHeight;

    public AndroidInput(View view, int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        view.setOnTouchListener(this);
    }

    public boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture counts as a release, so a screen still sees that gesture end.
            case MotionEvent.ACTION_CANCEL:
                touchEvent.type = TouchEvent.TOUCH_UP;
                break;
            // Moves and every other pointer action all become drags.
            default:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
        }
        // Example: a tap at x 215 on a view 240 pixels wide gives 215 * 480 / 240 = 430 in the
        // frame, computed in float and then truncated.
        touchEvent.x = (int) (event.getX() * frameWidth / v.getWidth());
        touchEvent.y = (int) (event.getY() * frameHeight / v.getHeight());
        synchronized (this) {
            touchEventsBuffer.add(touchEvent);
        }
        // Returning true claims the gesture, so the moves and the release that follow are
        // delivered here as well.
        return true;
    }

    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = touchEventsBuffer;
        // The old list is handed over rather than copied, which keeps the lock short; from then on
        // the caller owns it.
        touchEventsBuffer = new ArrayList<TouchEvent>();
        return touchEvents;
    }
}
