/*
 * Cancelable call whose execute returns the response or throws BusinessException.
 */
package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

import task.Cancelable;

public interface ApiCall extends Cancelable {

    HttpResponse execute() throws BusinessException;

    HttpRequest getRequest();
}
