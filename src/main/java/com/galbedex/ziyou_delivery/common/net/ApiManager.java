/*
 * Builds one shared Retrofit client and wraps each HTTP verb in a call that picks a request
 * encoding, runs the request on an IO thread, parses the JSON envelope into BaseNetModel and
 * reports back on the main thread. Every public get, post, delete and put ends in initObservable,
 * which subscribes at once and returns the Disposable so the caller can cancel. Callers pass
 * either dataClass for a single typed payload or itemClass for a list payload, and that choice
 * decides how parseData reads the data field. A server code of 0 reaches onSuccess, other codes
 * reach onError or a toast, and an HTTP 401 clears the stored login.
 */
package com.galbedex.ziyou_delivery.common.net;

import android.graphics.Bitmap;
import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseAllStatusHttpCallBack;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseHttpCallBack;
import com.galbedex.ziyou_delivery.common.net.interceptor.AddGetParamInterceptor;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    /**
     * Lazily created single instance, handed out by getInstance.
     */
    private static ApiManager apiManager;
    /**
     * Built on first use by createApiService and reused by every later request.
     */
    private ApiService service;
    /**
     * Shared by request body serialization and by both parsing passes in parseData.
     */
    private Gson mGson = new Gson();

    /**
     * Seconds, applied to both the connect and the read timeout.
     */
    private static final long DEFAULT_TIMEOUT = 20L;
    private ApiManager() {
    }

    /**
     * Synchronized so two threads calling at once still end up with one instance.
     */
    public static synchronized ApiManager getInstance(){
        if (apiManager == null){
            apiManager = new ApiManager();
        }
        return apiManager;
    }

    /**
     * 创建ApiService
     */
    public ApiService createApiService(){
        // Built once and cached, so the interceptors and timeouts set here are fixed for every
        // later request.
        if (service == null) {
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            // OkHttp runs application interceptors in the order they were added, so this one sees
            // each request before the logger does, and the log shows any changes it makes.
            okHttpClient.addInterceptor(new AddGetParamInterceptor());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs headers and bodies of every request and response.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClient.addInterceptor(loggingInterceptor);
            okHttpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

            // Every ApiService method returns Observable<ResponseBody>, so the RxJava2 adapter
            // wraps the calls and parseData, not the Gson converter, builds the result types.
            service = new Retrofit.Builder()
                    .baseUrl(NetApi.getBaseUrl())
                    .client(okHttpClient.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * Null params become an empty query map in initMap.
     */
    public Disposable get(Class<?> dataClass, String url, IBaseHttpCallBack callback) {
        return get(dataClass, url, null, callback);
    }
    public Disposable get(Class<?> dataClass, String url,Map<String,Object> params,IBaseHttpCallBack callback) {
        return get(dataClass, null, url, params, callback);
    }
    /**
     * List variant, where the data field is read as an ArrayList of itemClass.
     */
    public Disposable getList(Class<?> itemClass, String url, IBaseHttpCallBack callback) {
        return getList(itemClass, url, null, callback);
    }
    public Disposable getList(Class<?> itemClass, String url,Map<String,Object> params,IBaseHttpCallBack callback) {
        return get(null, itemClass, url, params, callback);
    }
    /**
     * dataClass and itemClass choose how parseData types the data field; with both null the raw
     * JSON text becomes data. The url also serves as the method tag passed to the callback.
     */
    private Disposable get(Class<?> dataClass, Class<?> itemClass, String url,Map<String,Object> params, IBaseHttpCallBack callback) {
        return initObservable(
                createApiService().get(url, getHeaders(), initMap(url, params)),
                dataClass, itemClass, url, callback);
    }

    /**
     * Sends no object, which takes the JSON branch of the private post.
     */
    public Disposable post(Class<?> dataClass, String url, IBaseHttpCallBack callback) {
        return post(dataClass, url, null, null, callback);
    }

    public Disposable post(Class<?> dataClass, String url, Object object, IBaseHttpCallBack callback) {
        return post(dataClass, url, object, null, callback);
    }

    /**
     * The object must be a String file path; any other type throws ClassCastException at the call.
     * The file goes up with no other fields.
     */
    public Disposable postFile(Class<?> dataClass, String url, Object object, IBaseHttpCallBack callback) {
        return post(dataClass, url, null, (String) object, callback);
    }

    /**
     * An object that is not a Map together with a fileUrl takes the JSON branch, and the file is
     * not sent.
     */
    public Disposable post(Class<?> dataClass, String url, Object object, String fileUrl, IBaseHttpCallBack callback) {
        return post(dataClass, null, url, object, fileUrl, callback);
    }

    public Disposable postList(Class<?> itemClass, String url, IBaseHttpCallBack callback) {
        return postList(itemClass, url, null, null, callback);
    }

    public Disposable postList(Class<?> itemClass, String url, Object object, IBaseHttpCallBack callback) {
        // A String object is taken as a file path to upload; anything else is treated as the
        // request object.
        return object instanceof String ? postList(itemClass, url, null, (String) object, callback) : postList(itemClass, url, object, null, callback);
    }

    public Disposable postList(Class<?> itemClass, String url, Object object, String fileUrl, IBaseHttpCallBack callback) {
        return post(null, itemClass, url, object, fileUrl, callback);
    }
    /** @param dataClass 数据泛型
            *@param itemClass 此参数与 @param dataClass 互斥. 值为泛型中ArrayList子项泛型,此参数非null,那么@param dataClass必须为null*/
    private Disposable post(Class<?> dataClass, Class<?> itemClass, String url, Object object, String fileUrl, IBaseHttpCallBack callback) {
        // A Map is sent as form fields, or as multipart text parts when a file is attached (a file
        // with no object goes up alone, as postFile sends it). Any other object is a JSON body.
        if (object instanceof Map<?,?> || object == null && fileUrl != null){
            // When only a file is given, object is null and newMap comes back empty, so the
            // multipart request carries the file part alone.
            Map<String,Object> newMap = initMap(url,(Map<String,Object>) object);
            if (fileUrl != null){
                Map<String,RequestBody> fileMap = new HashMap<>();
                for (String key:newMap.keySet()) {
                    // Every value must be a String here; any other type throws ClassCastException
                    // before any request starts.
                    fileMap.put(key,convertToRequestBody((String) newMap.get(key)));
                }
                // The file part is named fileBase64 and is read from disk as
                // application/octet-stream under the file's own name.
                return initObservable(createApiService().post(url, getHeaders(), fileMap,filesToMultipartBodyParts("fileBase64",new File(fileUrl))),dataClass,itemClass,url,callback);
            }else {
                // Form-encoded POST; an empty map sends an empty form.
                return initObservable(createApiService().post(url, getHeaders(),newMap),dataClass,itemClass,url,callback);
            }
        }else {
            // Non-Map objects, and null when there is no file, are serialized by Gson; for
            // example, null becomes the body text null.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),mGson.toJson(object));
            return initObservable(createApiService().post2Json(url, getHeaders(),requestBody),dataClass,itemClass,url,callback);
        }
    }

    /**
     * @param dataClass 数据泛型
     * @param itemClass 此参数与 @param dataClass 互斥. 值为泛型中ArrayList子项泛型,此参数非null,那么@param dataClass必须为null
     * @param url 服务器url
     * @param callback 回调监听
     */
    public Disposable delete(Class<?> dataClass,Class<?> itemClass,String url,String id,IBaseHttpCallBack callback){
        // The id is sent as the id query parameter, and Retrofit leaves out a null id.
        return initObservable(createApiService().delete(url,getHeaders(),id),dataClass,itemClass,url,callback);
    }

    /** 调用更新接口用这个
     * @param url 请求的url
     * @param object 参数对象,仅限对象，不处理Map
     * @param callback 回调
     */
    public Disposable put(String url,Object object,IBaseHttpCallBack callback){
        // The body is always Gson JSON, so a Map becomes a JSON object rather than form fields.
        // Both classes are null, so the callback gets the raw JSON text as data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(object));
        return initObservable(createApiService().put(url, getHeaders(),requestBody),null,null,url,callback);
    }
    /**
     * Returns a new empty map on every call, so no request gets extra headers from here.
     */
    public static Map<String,String> getHeaders(){
        return new HashMap<>();
    }
    /**
     * 处理map
     */
    private Map<String,Object> initMap(String method,Map<String,Object> params){
        // Callers may pass null, but Retrofit's QueryMap and FieldMap reject a null map, so null
        // is replaced here.
        if(params == null){
            params = new HashMap<>();
        }
        // Logs the url and params at error level, so each request shows up in logcat.
        LogUtils.e(method,params);
        return params;
    }

    /**
     * 处理返回数据,订阅
     */
    private Disposable initObservable(Observable<ResponseBody> observable, Class<?> dataClass, Class<?> itemClass, String method, IBaseHttpCallBack callback){
        LogUtils.e(method);
        return observable
                .subscribeOn(Schedulers.io())
                .map(mResponseBody -> {
                    BaseNetModel result = null;
                    try {
                        // string() reads and closes the body, so the body can be read only once.
                        result = parseData(mResponseBody.string(),dataClass,itemClass);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return result;
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseNetModel>() {
                               @Override
                               public void accept(BaseNetModel result) throws Exception {
                                   if (result !=null){
                                       // Code 0 is the only success case here; any other code is a
                                       // business error, even though the HTTP call itself
                                       // succeeded.
                                       if (result.getCode() == 0){
                                           if (callback != null){
                                               // List callers never receive null data, because a
                                               // missing list becomes an empty ArrayList.
                                               if(itemClass != null && result.getData() == null){
                                                   result.setData(new ArrayList<>());
                                               }
                                               callback.onSuccess(method, result);
                                           }

                                       }else {
                                           //判断接口调用是否允许toast提示
                                           if(callback instanceof IBaseAllStatusHttpCallBack){
                                               // Callers that implement this interface handle error
                                               // display themselves and receive the server's
                                               // message and code; plain callbacks get a short
                                               // toast instead.
                                               IBaseAllStatusHttpCallBack allStatusCallback = (IBaseAllStatusHttpCallBack) callback;
                                               allStatusCallback.onError(method,result.getMessage(),result.getCode());
                                           }else {
                                               ToastUtils.showShort(result.getMessage());
                                           }

                                       }
                                   }
                                    // onFinish runs after both the success path and the
                                    // business-error path.
                                    if(callback != null){
                                        callback.onFinish();
                                    }
                               }
                           }
                        , new ThrowableConsumer() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // A 401 sets the stored token to an empty string and removes the
                                // saved user info. Only an IBaseAllStatusHttpCallBack is told
                                // about it, and the early return skips both the toast and
                                // onFinish.
                                if(throwable instanceof retrofit2.HttpException && ((HttpException) throwable).response().code() == 401){
                                    MMKV.defaultMMKV().encode(Constants.TOKEN,"");
                                    MMKV.defaultMMKV().remove(Constants.USERINFO);
                                    MMKV.defaultMMKV().remove(Constants.USERINFO);
                                    if(callback instanceof IBaseAllStatusHttpCallBack) ((IBaseAllStatusHttpCallBack)callback).onError(method,"登录过期，请重新登录",401);
                                    return;
                                }
                                // Other failures show a long toast with the text from
                                // exceptionHandler, for example 请求网络超时 for a timeout, and then
                                // call onFinish.
                                ToastUtils.showLong(exceptionHandler(throwable));
                                if(callback != null)callback.onFinish();
                            }
                        });
    }


    /********************************以下代码为统一处理各种错误类型**********************************/
    public static String exceptionHandler(Throwable e){
        // Returned for any throwable that matches none of the branches below.
        String message = "未知错误";
        if (e instanceof UnknownHostException) {
            message = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            message = "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Clears the login the same way as the 401 path in initObservable, then returns the
            // default message.
            if(httpException.response().code() == 401){
                MMKV.defaultMMKV().encode(Constants.TOKEN,"");
                MMKV.defaultMMKV().remove(Constants.USERINFO);
                MMKV.defaultMMKV().remove(Constants.USERINFO);
                return message;
            }
            // For example, a 404 falls in the 400 to 499 range and gives 服务器无法处理请求, while a 502
            // gives 服务器处理请求出错.
            message = convertStatusCode(httpException);
        } else if (e instanceof ParseException || e instanceof JSONException || e instanceof JsonSyntaxException) {
            // Covers Gson errors thrown by parseData inside the map step.
            message = "数据解析错误";
        }
        return message;
    }

    private static String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() >= 500 && httpException.code() < 600) {
            msg = "服务器处理请求出错";
        } else if (httpException.code() >= 400 && httpException.code() < 500) {
            msg = "服务器无法处理请求";
        } else if (httpException.code() >= 300 && httpException.code() < 400) {
            msg = "请求被重定向到其他页面";
        } else {
            // Codes outside 300 to 599 fall back to the HTTP reason phrase of the response.
            msg = httpException.message();
        }
        return msg;
    }

    /*****************以下为解析response数据工具函数********************/
    /** @param dataClass 数据泛型
     *@param itemClass 此参数与 @param dataClass 互斥. 值为泛型中ArrayList子项泛型,此参数非null,那么@param dataClass必须为null*/
    public BaseNetModel parseData(String result, Class<?> dataClass, Class<?> itemClass) throws com.google.gson.JsonSyntaxException {
        // The first pass reads only the envelope and leaves data untyped, so success can be
        // checked before a target type is chosen.
        BaseNetModel netModel = mGson.fromJson(result, BaseNetModel.class);
        // Gson returns null for empty input. In that case the raw text becomes "data" and the
        // result counts as successful, with no typed pass.
        if (netModel == null) {
            netModel = new BaseNetModel();
            netModel.setData(result);
            netModel.success = true;
            return netModel;
        }
        // Failed responses are returned from the untyped first pass and are never re-parsed.
        if(netModel.isSuccess()){
            if (dataClass != null){
                // Re-parses the whole text as BaseNetModel<dataClass>; if both classes are given,
                // dataClass wins.
                ParameterizedType newType = $Gson$Types.newParameterizedTypeWithOwner(null, BaseNetModel.class, dataClass);
                netModel = mGson.fromJson(result,newType);
            }else if(itemClass != null){
                // Builds ArrayList<itemClass> and then BaseNetModel<ArrayList<itemClass>>, so for
                // itemClass X the data field becomes a list of X.
                ParameterizedType newItemType = $Gson$Types.newParameterizedTypeWithOwner(null,ArrayList.class,itemClass);
                ParameterizedType newType = $Gson$Types.newParameterizedTypeWithOwner(null, BaseNetModel.class,newItemType);
                netModel = mGson.fromJson(result,newType);
            }else {
                // With neither class given, data holds the whole response JSON text, not just its
                // data field.
                netModel.setData(result);
            }
        }
        return netModel;
    }

    /**
     * 传递参数
     */
    public static RequestBody convertToRequestBody(String description) {
        // Wraps a string as a text/plain body for a multipart form field.
        return RequestBody.create( MediaType.parse("text/plain"), description);
    }


    /**
     * 将文件变为MultipartBody.Part
     */
    public static MultipartBody.Part filesToMultipartBodyParts(File file) {
        // Uses the default part name multipartFiles.
        return filesToMultipartBodyParts("multipartFiles",file);
    }

    /**
     * 将文件变为MultipartBody.Part
     */
    public static MultipartBody.Part filesToMultipartBodyParts(String key,File file){
        //创建RequestBody 封装file
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //MultipartBody.Part  和后台约定好key 实际上就是表单的标签name
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }

    /** 将文件集合 批量变MultipartBody.Part 集合
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Every part shares the name multipartFiles and keeps the order of the input files; an
        // empty list gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            parts.add(filesToMultipartBodyParts(file));
        }
        return parts;
    }

    /**
     * Bitmap压缩为PNG并转为Base64字符串
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 40.
        bit.compress(Bitmap.CompressFormat.PNG, 40, bos);
        byte[] bytes = bos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded output.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


}
