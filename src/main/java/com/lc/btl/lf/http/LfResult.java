/*
 * Result of an API call that carries a success flag, code, messages, data, cost and request type.
 * It is built through static factories and read through ResultResponse. Each factory sets only the
 * fields it takes, and the rest keep their defaults: success true, code 0, requestType -1, and the
 * other fields null.
 */
package com.lc.btl.lf.http;

import androidx.annotation.NonNull;

import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ResultResponse;

public final class LfResult<T> implements ResultResponse<T> {
    public String msg, errorReminder, desc;
    public int code;
    public boolean success = true;
    public T data;
    public IApiCost cost;
    public int requestType = -1;

    public static <T> LfResult<T> fromResponse(int code, String msg, String desc, T data) {
        LfResult<T> base = new LfResult<>();
        base.data = data;
        base.code = code;
        base.msg = msg;
        base.desc = desc;
        // Success only for code 200, so fromResponse(404, ...) gives success false with the data
        // still attached.
        base.success = code == 200;
        return base;
    }

    public static <T> LfResult<T> successWithData(T value) {
        LfResult<T> base = new LfResult<>();
        base.data = value;
        // Code stays 0 and msg stays null in this result.
        base.success = true;
        return base;
    }

    public static LfResult failureWithCode(int code) {
        LfResult base = new LfResult();
        // The message is an empty string rather than null.
        base.msg = "";
        base.success = false;
        base.code = code;
        return base;
    }

    public static LfResult failureFromException(Exception e) {
        LfResult base = new LfResult();
        // The exception itself is stored as data, and the code is fixed at -1.
        base.data = e;
        base.success = false;
        base.code = -1;
        return base;
    }


    public static <T> LfResult<T> failureWithMessage(int code, String message, String tips) {
        LfResult<T> base = new LfResult<>();
        base.msg = message;
        base.errorReminder = tips;
        base.success = false;
        base.code = code;
        return base;
    }

    @Override
    public final T data() {
        return data;
    }

    @NonNull
    @Override
    public final String toString() {
        // The json and spentSeconds entries are always printed as null and 0.
        return "LfResult{" +
                "success=" + success +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", json='" + null + '\'' +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", errorReminder='" + errorReminder + '\'' +
                ", spentSeconds=" + 0 +
                ", requestType=" + requestType +
                ", cost=" + cost +
                '}';
    }

    @Override
    public final boolean isSuccess() {
        return success;
    }

    @Override
    public final String message() {
        return msg;
    }

    @Override
    public final String desc() {
        return desc;
    }

    @Override
    public final int code() {
        return code;
    }

    @Override
    public final String errorReminder() {
        return errorReminder;
    }

    @Override
    public final IApiCost apiCost() {
        // Never returns null; it falls back to IApiCost.DEFAULT when no cost was recorded.
        return cost == null ? IApiCost.DEFAULT : cost;
    }

    @Override
    public final int requestType() {
        return requestType;
    }
}
