/*
 * Fields for creating an order: its type, estimated time, product info, pickup and arrival address
 * codes, remark, a code flag and a tip.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class RequestOrderCreateVo implements Serializable {

    public int orderType;
    public long estimateTime;
    public String productInfo;
    public String pickupAddressCode;
    public String arriveAddressCode;
    public String remark;
    public int codeFlag;
    public int tip;
}
