/*
 * Price and distance figures for an order.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class OrderPriceAndDistance implements Serializable {
    public double price;
    public double distance;
}
