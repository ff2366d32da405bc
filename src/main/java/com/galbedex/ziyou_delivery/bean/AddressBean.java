/*
 * Holds one address entry: its code, contact name and phone, latitude and longitude kept as
 * strings, province, city, district, detail and full address.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String addressCode;
    public String userName;
    public String userPhone;
    public String latitude;
    public String longitude;
    public String province;
    public String city;
    public String district;
    public String addressDetail;
    public String address;
}
