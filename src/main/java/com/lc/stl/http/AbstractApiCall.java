package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

/**
 * One way (channel) of carrying a request: HTTP (channel 16) or MQTT (48). The scheduler
 * (HttpScheduler) makes one call of each class registered for the API's channels, keeps those
 * whose callEnable() is true, and runs the one of highest priority() (the natural order here is
 * by priority, lowest first).
 *
 * A subclass calls setReady() when it is set up; execute() runs doExecute() once it is ready and
 * not cancelled, and cancel() stops it through doCancel().
 */
public abstract class AbstractApiCall implements ApiCall, Comparable<AbstractApiCall> {

    /** Cancelled before or while executing. */
    public static final int CANCELLED = -1;
    public static final int CREATED = 0;
    public static final int READY = 1;
    public static final int EXECUTING = 2;
    public static final int DONE = 3;

    private final HttpRequest request;
    private volatile int state = CREATED;

    public AbstractApiCall(HttpRequest request) {
        this.request = request;
    }

    /** True when this call can carry its request now. */
    public abstract boolean callEnable();

    public abstract void doCancel();

    /** The higher, the more this call is preferred over the others of its request. */
    public abstract int priority();

    public abstract int requestChannel();

    public abstract HttpResponse doExecute() throws BusinessException;

    protected void setReady() {
        if (state == CREATED) {
            state = READY;
        }
    }

    public int getState() {
        return state;
    }

    public boolean isCanceled() {
        return state == CANCELLED;
    }

    @Override
    public HttpRequest getRequest() {
        return request;
    }

    @Override
    public HttpResponse execute() throws BusinessException {
        synchronized (this) {
            if (state == CANCELLED) {
                throw new BusinessException(2, "call cancelled");
            }
            if (state != READY) {
                throw new BusinessException(1, "call not ready");
            }
            state = EXECUTING;
        }
        try {
            return doExecute();
        } finally {
            synchronized (this) {
                if (state == EXECUTING) {
                    state = DONE;
                }
            }
        }
    }

    @Override
    public void cancel() {
        boolean running;
        synchronized (this) {
            if (state == DONE || state == CANCELLED) {
                return;
            }
            running = state == EXECUTING;
            state = CANCELLED;
        }
        if (running) {
            doCancel();
        }
    }

    @Override
    public int compareTo(AbstractApiCall other) {
        return Integer.compare(priority(), other.priority());
    }
}
