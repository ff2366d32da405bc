/*
 * Short address with a code, province, city, area and street.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class SimpleAddress implements Serializable {
    public String addressCode;
    public String province;
    public String city;
    public String area;
    public String street;
}
