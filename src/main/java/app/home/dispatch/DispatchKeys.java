/*
 * Shares one logger tagged "dispatch" as an interface constant.
 */
package app.home.dispatch;

import logging.Logger;

public interface DispatchKeys {
    public static final Logger DISPATCH_KEY = Logger.forTag("dispatch");
}
