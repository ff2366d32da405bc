package com.galbedex.ziyou_delivery.common.net;

import com.galbedex.ziyou_delivery.bean.BaseResponse;

/**
 * A server reply: the status fields of BaseResponse plus its "data", typed as T.
 */
public class BaseNetModel<T> extends BaseResponse {
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
