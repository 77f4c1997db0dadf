package com.solvitro.groupon.common.callback;

/**
 * 回调方法定义
 */
public interface Callback {
    /**
     * 回调方法定义
     */
    void onComplete();
}
