package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

/**
 * Checks a reply's codes and throws the BusinessException (with the app's error code) of a
 * failed one; returns normally for a successful one.
 */
public interface CodeFilter {

    void doFilter(ResponseInfo response) throws BusinessException;
}
