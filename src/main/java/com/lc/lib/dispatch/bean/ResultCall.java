/*
 * Pairs a callback id with an ActionResult for returning to a caller.
 */
package com.lc.lib.dispatch.bean;

import app.home.dispatch.DispatchKeys;

/**
 * 结果回调
 */
public class ResultCall {

    /**
     * 回调ID
     */
    public String callId;
    
    /**
     * 返回结果
     */
    public ActionResult<Object> result;

    
    private ResultCall(){
    	
    }

    public static ResultCall newResultCall(String callId, Object result){
    	// A null callId is logged and yields null instead of a call.
    	if(callId != null){
    		ResultCall call = new ResultCall();
    		call.callId = callId;
    		// An ActionResult passes through as is; any other value, null included, becomes the
    		// payload of a success with an empty message.
    		if(result instanceof ActionResult){
    			call.result = (ActionResult<Object>)result;
    		}else{
    			call.result = new ActionResult<Object>(ActionResult.SUCCESS_CODE, "", result);
    		}
    		
    		return call;
    	}else{
    		DispatchKeys.DISPATCH_KEY.info("func is null");
    		return null;
    	}
    }
}
