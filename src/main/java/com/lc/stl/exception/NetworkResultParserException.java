package com.lc.stl.exception;

/**
 * The server's reply could not be parsed.
 */
public class NetworkResultParserException extends LfException {

    public NetworkResultParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
