/*
 * Declares the Retrofit endpoints that ApiManager calls, each returning the raw ResponseBody as an
 * RxJava Observable so that parsing happens in ApiManager. Except for uploadPic, every method
 * takes its full path through @Url plus a header map. The overloads differ only in how their
 * arguments become the request: a query map, form fields, multipart parts or a raw body.
 */
package com.galbedex.ziyou_delivery.common.net;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ResponseBody> get2Json(@Url String url, @HeaderMap Map<String,String> headers, @Body RequestBody requestBody);

    @GET
    Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String,String> headers, @QueryMap Map<String,Object> params);

    @GET
    Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String,String> headers, @Body RequestBody requestBody);

    /**
     * Each FieldMap value is sent form-encoded as its toString text.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String,String> headers, @FieldMap Map<String,Object> params);

    /**
     * 表单提交关联文件
     */
    @Multipart
    @POST
    Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String,String> headers, @PartMap Map<String,RequestBody> params, @Part List<MultipartBody.Part> parts);

    /**
     * Single-file multipart form used by ApiManager for uploads, with text fields taken from the
     * PartMap.
     */
    @Multipart
    @POST
    Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String,String> headers, @PartMap Map<String,RequestBody> params, @Part MultipartBody.Part part);

    /**
     * Sends the RequestBody unchanged; ApiManager gives it the application/json type.
     */
    @POST
    Observable<ResponseBody> post2Json(@Url String url, @HeaderMap Map<String,String> headers, @Body RequestBody requestBody);

    @POST
    Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String,String> headers, @Body RequestBody requestBody);

    /**
     * The leading slash makes this path replace any path in the base URL, so only its scheme and
     * host are kept.
     */
    @POST("/api-video/logined/static/resource/upload/picture.do")
    Observable<ResponseBody> uploadPic(@Body RequestBody requestBody);

    /**
     * The id is sent as a query parameter, not as part of the path.
     */
    @DELETE
    Observable<ResponseBody> delete(@Url String url, @HeaderMap Map<String,String> headers, @Query("id") String id);

    @PUT
    Observable<ResponseBody> put(@Url String url, @HeaderMap Map<String,String> headers, @QueryMap Map<String,Object> params);
    /**
     * ApiManager's put uses this body overload.
     */
    @PUT
    Observable<ResponseBody> put(@Url String url, @HeaderMap Map<String,String> headers, @Body RequestBody requestBody);
}
