/*
 * One page of order search results: the counters total, size, current and pages, the query
 * settings, the sort columns in orders and the rows in records.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListVo implements Serializable {

    public int total;
    public int size;
    public int current;
    public boolean optimizeCountSql;
    public boolean searchCount;
    public int maxLimit;
    public String countId;
    public int pages;
    public List<Orders> orders;
    public List<Records> records;

    public static class Orders implements Serializable{
        public String column;
        public boolean asc;
    }

    /**
     * Summary row for a list item, with the same order fields as the detail minus price, distance,
     * fees, remark, estimate, timeout, rider phone and history.
     */
    public static class Records implements Serializable {
        public String orderSn;
        public String orderTypeName;
        public int flag;
        public int orderType;
        public String flagName;
        public String pickupAddress;
        public String pickupName;
        public String pickupPhone;
        public String arriveAddress;
        public String arriveName;
        public String arrivePhone;
        public String productInfo;
        public String createTime;
    }
}
