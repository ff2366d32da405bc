/*
 * One dictionary entry with its type code, name, code, value and remark.
 */
package com.galbedex.ziyou_delivery.bean;

import java.io.Serializable;

public class ProtocolBean implements Serializable {


    public String remark;
    public String typeCode;
    public String dictName;
    public String dictCode;
    public String dictValue;
}
