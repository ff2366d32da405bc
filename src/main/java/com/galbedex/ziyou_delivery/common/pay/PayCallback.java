/*
 * Result of a payment attempt, reported as success or failure.
 */
package com.galbedex.ziyou_delivery.common.pay;

public interface PayCallback {
    //支付成功
    void onSuccess();

    //支付失败
    void onFailed();
}
