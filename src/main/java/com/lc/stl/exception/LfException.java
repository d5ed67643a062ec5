package com.lc.stl.exception;

/**
 * The base of the framework's own failures (no network, an unreadable result).
 */
public class LfException extends Exception {

    public LfException(String message) {
        super(message);
    }

    public LfException(String message, Throwable cause) {
        super(message, cause);
    }
}
