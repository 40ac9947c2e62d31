/*
 * Stand-in for the Tencent ad SDK's complaint callback (no ad server here, so it is never called).
 */
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
