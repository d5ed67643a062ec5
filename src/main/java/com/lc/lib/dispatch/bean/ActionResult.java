/*
 * Result envelope for dispatched calls, carrying an int code, a message, a typed payload, a
 * success flag and a progress value. success is derived from code and is true only when code
 * equals SUCCESS_CODE (100), both in the three-argument constructor and in setCode. setSuccess can
 * still set it independently. Static factories build success, progress and failure results, and
 * failure supplies a default message per error code.
 */
package com.lc.lib.dispatch.bean;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import java.util.HashMap;
import java.util.Map;

public class ActionResult<T> {

    /**
     * Positive codes mark success and progress; the negative range -1001 to -995 marks errors.
     */
    public static final int SUCCESS_CODE = 100;
    public static final int PROGRESS_CODE = 101;
    public static final int ERROR_CODE_OTHER = -1001;
    public static final int ERROR_CODE_CALL_ERROR = -1000;
    public static final int ERROR_CODE_MODULE_NOT_EXISTS = -999;
    public static final int ERROR_CODE_METHOD_NOT_EXISTS = -998;
    public static final int ERROR_CODE_ARG_EXCEPTION = -997;
    public static final int ERROR_CODE_NOT_LOGIN = -996;
    public static final int ERROR_CODE_CANCEL = -995;

    private int code;
    private String msg;
    private T result;
    private boolean success;
    private int progress;

    /**
     * Leaves code 0, so success stays false until set.
     */
    public ActionResult() {

    }

    public ActionResult(int code, String msg, T result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
        this.success = SUCCESS_CODE == code;
    }

    public static ActionResult<?> failure(int code) {
        // Passing a null message makes the overload pick the default text for the code.
        return failure(code, null);
    }

    public static ActionResult<?> failure(int code, String msg) {
        // A caller message wins and the code is kept as given.
        if (msg != null) {
            return new ActionResult<>(code, msg, null);
        } else {
            switch (code) {
                case ERROR_CODE_ARG_EXCEPTION:
                    msg = "参数非法";
                    break;
                case ERROR_CODE_CALL_ERROR:
                    msg = "调用格式错误";
                    break;
                case ERROR_CODE_METHOD_NOT_EXISTS:
                    msg = "方法未找到";
                    break;
                case ERROR_CODE_MODULE_NOT_EXISTS:
                    msg = "模块未找到";
                    break;
                case ERROR_CODE_NOT_LOGIN:
                    msg = "用户未登录";
                    break;
                case ERROR_CODE_OTHER:
                    msg = "操作失败";
                    break;
                case ERROR_CODE_CANCEL:
                    msg = "用户取消操作";
                    break;
                default:
                   // For codes outside this list, such as 0 or -5, the text is built by concatInt
                   // from the code and a generic unknown-error message.
                   msg=TransitionInterpolator.concatInt(code, "未知错误");
            }
            return new ActionResult<>(code, msg, null);
        }
    }

    public static ActionResult<?> failure(String msg) {
        // failure("x") yields code -1001 with message "x".
        return failure(ERROR_CODE_OTHER, msg);
    }

    public static ActionResult<?> progress(int progress, Object msg) {
        // Code 101 makes isSuccess false, the message is empty, and the msg argument becomes the
        // payload.
        ActionResult progressResult = new ActionResult(PROGRESS_CODE, "", msg);
        progressResult.progress = progress;
        return progressResult;
    }

    public static <T> ActionResult<T> success(T object) {
        return new ActionResult(SUCCESS_CODE, null, object);
    }

    public static ActionResult<Map<String, Object>> success_result(Object result) {
        // Wraps the payload in a new map under the single key "result".
        Map<String, Object> map = new HashMap();
        map.put("result", result);
        return new ActionResult(SUCCESS_CODE, null, map);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
        // Keeps success in step with the new code.
        success = (SUCCESS_CODE == code);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Can leave success disagreeing with code.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}
