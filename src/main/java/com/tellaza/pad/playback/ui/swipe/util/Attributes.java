package com.tellaza.pad.playback.ui.swipe.util;

/** How many swipe rows of a list may be open at once. */
public final class Attributes {
    public enum Mode {
        Single, Multiple
    }

    private Attributes() {
    }
}
