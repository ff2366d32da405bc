/*
 * Error callback for HTTP calls that also passes the response status code.
 */
package com.galbedex.ziyou_delivery.common.net.callback;

public interface IBaseAllStatusHttpCallBack extends IBaseHttpCallBack {
    void onError(String url, String errorMsg, int stateCode);
}
