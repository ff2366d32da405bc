/*
 * Request holding a code, a phone number and a type string.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class RequestLoginVo implements Serializable {

    public String code;
    public String phone;
    public String type;

}
