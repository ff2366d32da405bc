/*
 * Carries only the order number of a result.
 */
package com.galbedex.ziyou_delivery.bean;

public class OrderResult{

    public String orderSn;
}
