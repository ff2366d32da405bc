/*
 * Query for a page of orders by type, page and size, keyword and time range, plus a boxed flag
 * that can be null.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class RequestOrders implements Serializable {
    public int orderType;
    public int current;
    public int size;
    public Integer flag;
    public String keyword;
    public long startTime;
    public long endTime;


}
