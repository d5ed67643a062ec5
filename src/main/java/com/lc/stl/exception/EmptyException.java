package com.lc.stl.exception;

/**
 * The request succeeded but brought no data to show (LoadingStateManager shows its empty view).
 */
public class EmptyException extends LfException {

    public EmptyException(String message) {
        super(message);
    }
}
