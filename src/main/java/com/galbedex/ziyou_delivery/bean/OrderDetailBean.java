/*
 * Full detail of one order: its number, type and status code with their names, price and distance,
 * discount, freight and tip amounts, pickup and arrival address, name and phone, times, rider
 * phone and a status history.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    public String orderSn;
    public int orderType;
    public String orderTypeName;
    public int flag;
    public String flagName;
    public double price;
    public double distance;
    public String pickupAddress;
    public String pickupPhone;
    public String pickupName;
    public String arriveAddress;
    public String arrivePhone;
    public String arriveName;
    public String remark;
    public String productInfo;
    public String estimateTime;
    public String createTime;
    public String riderPhone;
    public double discountAmount;
    public double freight;
    public long timeout;
    public double tip;
    /**
     * Each entry records a time, a reason and a remark.
     */
    public List<History> history;

    public static class History implements Serializable{
        public String createTime;
        public String reason;
        public String remark;
    }
}
