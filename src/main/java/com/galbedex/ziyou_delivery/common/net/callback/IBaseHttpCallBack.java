/*
 * Callback contract for HTTP calls: a parsed result per URL, then a finish signal.
 */
package com.galbedex.ziyou_delivery.common.net.callback;

import com.galbedex.ziyou_delivery.common.net.BaseNetModel;

public interface IBaseHttpCallBack {
	void onSuccess(String url, BaseNetModel baseNetModel);

	void onFinish();
}
