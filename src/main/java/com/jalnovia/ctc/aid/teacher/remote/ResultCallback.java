package com.jalnovia.ctc.aid.teacher.remote;

/**
 * 数据返回时候的回调
 * <p>
 * @ClassName: ResultCallback
 */
public abstract class ResultCallback {
    
    /**
     * 进请求结果回调
     * 
     * @param state 1：成功；-1：失败
     * @param info void 返回类型
     */
    abstract protected void onResult(int state, Object info);
}
