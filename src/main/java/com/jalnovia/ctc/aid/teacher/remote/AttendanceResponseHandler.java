/*
 * Reports the attendance result to a ResultCallback. A success forwards the parsed object with
 * state 1, and a failure forwards the error message with state -1, the two states ResultCallback
 * documents. A null callback is allowed, and in that case both outcomes are dropped.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.jalnovia.ctc.aid.network.BaseResponseCallback;

/**
 * 拉取考勤表接口结果回调
 * <p>
 * @ClassName: AttendanceResponseHandler
 */
final class AttendanceResponseHandler extends BaseResponseCallback {
    
    /**
     * <code>request</code>
     * 发起的请求
     */
    final AttendanceRequest request;
    
    /**
     * <code>callback</code>
     * 结果交互接口
     */
    private final ResultCallback callback;
    
    /**
     * <code>successCode</code>
     * 成功码
     */
    private final int successCode;
    
    /**
     * <code>failureCode</code>
     * 错误码
     */
    private final int failureCode;
    
    /**
     * 构造方法
     * 
     */
    AttendanceResponseHandler(AttendanceRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
        // These two fixed codes are the only states this handler sends.
        successCode = 1;
        failureCode = -1;
    }
    
    @Override
    protected final void onSuccess(Object o) {
        if (callback != null) {
            callback.onResult(successCode, o);
        }
    }
    
    @Override
    protected final void onFailure(String errorMsg) {
        if (callback != null) {
            callback.onResult(failureCode, errorMsg);
        }
    }
}
