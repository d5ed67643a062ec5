package com.tellaza.pad.playback.ui.swipe;

/**
 * A very simple swipe listener class you can derived and override methods you want.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener{
    /**
     * Empty callbacks, so subclasses override only the events they need.
     */
    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {

    }
}
