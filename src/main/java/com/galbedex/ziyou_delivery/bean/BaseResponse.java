/*
 * Common reply status with a numeric code, a message and a success flag.
 */
package com.galbedex.ziyou_delivery.bean;

public class BaseResponse {
    public int code;
    public String message;
    public boolean success;
}
