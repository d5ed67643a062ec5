package com.lc.stl.exception;

/**
 * The device has no usable network for the request.
 */
public class NetworkNotAvailableException extends LfException {

    public NetworkNotAvailableException(String message) {
        super(message);
    }
}
