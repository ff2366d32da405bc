/*
 * Request holding a phone number and a type string.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class RequestCodeVo implements Serializable {

    public String phone;
    public String type;

}
