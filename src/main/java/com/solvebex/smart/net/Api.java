/*
 * Declares the HTTP endpoints Retrofit builds into calls for login, device pairing, elevators,
 * notices, app updates, file transfer and tasks. Paths with no leading slash resolve below the
 * base URL's path, while paths starting with a slash keep only the base URL's host. Each Single
 * emits one result or an error, and the caller runs each Call itself.
 */
package com.solvebex.smart.net;

import com.google.gson.JsonElement;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.AppPackage;
import com.solvebex.smart.model.BindDeviceRequest;
import com.solvebex.smart.model.BindProduct;
import com.solvebex.smart.model.DeleteNoticeRequest;
import com.solvebex.smart.model.DeviceStatus;
import com.solvebex.smart.model.Elevator;
import com.solvebex.smart.model.FirstLoginRequest;
import com.solvebex.smart.model.LoginWithAccountRequest;
import com.solvebex.smart.model.LoginWithIdRequest;
import com.solvebex.smart.model.LoginWithPhoneRequest;
import com.solvebex.smart.model.Notice;
import com.solvebex.smart.model.PageResponse;
import com.solvebex.smart.model.PageResult;
import com.solvebex.smart.model.SendPinRequest;
import com.solvebex.smart.model.TaskCountResponse;
import com.solvebex.smart.model.TaskDetail;
import com.solvebex.smart.model.TaskSummary;
import com.solvebex.smart.model.User;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit service; each call returns a Single of ApiResult, except the file transfers,
 * which use a plain Call.
 */
public interface Api {
    /**
     * Secure WebSocket addresses, one per environment; as interface fields they are implicitly
     * public static final, and none of the HTTP methods here use them.
     */
    String METEOR_URL = "wss://app.example/ai-meteor/websocket";
    String METEOR_URL_DEV = "wss://dev.app.example/ai-meteor/websocket";
    String METEOR_URL_TEST = "wss://test.app.example/ai-meteor/websocket";

    /**
     * The login variants post a JSON body with an explicit Content-Type header, and each one maps
     * the result's data to User.
     */
    @POST("ls/v1/user/login")
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<User>> loginWithAccount(@Body LoginWithAccountRequest request);

    @POST("ls/v1/user/loginAuto")
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<User>> loginWithId(@Body LoginWithIdRequest request);

    @POST("ls/v1/user/loginPhone")
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<User>> loginWithPhone(@Body LoginWithPhoneRequest request);

    /**
     * With Object as the data type, Gson parses the payload generically, into maps, lists or
     * primitives, rather than into a model class.
     */
    @POST("ls/v1/user/firstLogin")
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<Object>> firstLogin(@Body FirstLoginRequest request);

    @POST("ls/v1/user/sendSecurityCode")
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<Object>> sendPin(@Body SendPinRequest request);

    /**
     * The leading slash resolves this path from the host root, unlike the ls/v1 user paths. The
     * data comes back as a raw JsonElement tree.
     */
    @POST("/media/v1/app/pair/bind")
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<JsonElement>> bindDevice(@Body BindDeviceRequest request);

    /**
     * Uses the same request type as bind.
     */
    @POST("/media/v1/app/pair/unbind")
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<Object>> unbindDevice(@Body BindDeviceRequest request);

    // 获取已绑定设备详情
    @GET("/media/v1/app/pair/getDevice/{id}")
    Single<ApiResult<BindProduct>> getDevice(@Path("id") String id);

    /**
     * Retrofit leaves out a null keyword, so a null keyword sends only page and size. The int page
     * and size parameters cannot be null, so both are always sent.
     */
    @GET("/media/v1/app/pair/pageElevator")
    Single<ApiResult<PageResponse<Elevator>>> pageElevator(
            @Query("page") int page,
            @Query("size") int size,
            @Query("keyword") String keyword
    );

    /**
     * Same endpoint as getDeviceStatus1, but returns the data as an untyped JsonElement.
     */
    @GET("/media/v1/app/pair/getDeviceStatus/")
    Single<ApiResult<JsonElement>> getDeviceStatus(@Query("deviceId") String deviceId);

    /**
     * Maps the same response into DeviceStatus.
     */
    @GET("/media/v1/app/pair/getDeviceStatus/")
    Single<ApiResult<DeviceStatus>> getDeviceStatus1(@Query("deviceId") String deviceId);
    //下载
    @Headers("LoggingBody: false")
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);


    //获取内容长度
    @Headers("LoggingBody: false")
    @HEAD
    Call<Void> head(@Url String fileUrl);

    //断点下载
    @Headers("LoggingBody: false")
    @Streaming
    @GET
    Call<ResponseBody> resumeDownload(@Url String fileUrl, @Header("If-Match") String etag, @Header("Range") String range);


    /**
     * Takes no parameters and maps the response to AppPackage.
     */
    @GET("ls/v1/user/getCurrentVersion")
    Single<ApiResult<AppPackage>> getLatestApp();


    /**
     * Returns one page of notices, with page and size always sent as query values.
     */
    @GET("media/v1/common/deviceResource/pageNoticeUpdate")
    Single<ApiResult<PageResult<Notice>>> getNoticeList(
            @Query("page") int page,
            @Query("size") int size
    );

    @HTTP(method = "DELETE", path = "media/v1/common/deviceResource/deleteNotice", hasBody = true)
    @Headers({"Content-Type: application/json"})
    Single<ApiResult<Object>> deleteNotice(
            @Body DeleteNoticeRequest request
    );

    // 任务中心统计
    @GET("media/v1/app/task/getTaskCount")
    Single<ApiResult<TaskCountResponse>> getTaskCount();

    // 待办任务列表
    @GET("media/v1/app/task/page")
    Single<ApiResult<PageResult<TaskSummary>>> getTasks(
            @Query("page") int page,
            @Query("size") int size
    );

    // 待办任务详情
    @GET("media/v1/app/task/getDetail")
    Single<ApiResult<TaskDetail>> getTaskDetail(
            @Query("page") int page,
            @Query("size") int size,
            @Query("id") String id,
            @Query("status") Integer status
    );
}
