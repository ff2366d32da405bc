/*
 * Same ten address fields as AddressBean, used as a request body.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class RequestAddressVo implements Serializable {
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
