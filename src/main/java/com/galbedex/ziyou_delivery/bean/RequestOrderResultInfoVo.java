/*
 * Order type, product info, both address codes and the estimated time for an order result query.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class RequestOrderResultInfoVo implements Serializable {

    public int orderType;
    public String productInfo;
    public String pickupAddressCode;
    public String arriveAddressCode;
    public long estimateTime;

}
