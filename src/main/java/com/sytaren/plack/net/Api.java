/*
 * Declares the backend's HTTP endpoints for Retrofit, relative to the base URL that RetrofitClient
 * sets. Every call answers the ApiResponse envelope. The friend and account calls send the token
 * returned by login in a "token" header, while login, registration and code sending send form
 * fields.
 */
package com.sytaren.plack.net;

import com.sytaren.plack.net.res.ConfigRes;
import com.sytaren.plack.net.res.QueryFriendRequestRes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    /**
     * Fetched once by App at start, and it sends no token.
     */
    @GET("config")
    Call<ApiResponse<ConfigRes>> getConfig();

    /** Answers the token of the new session. */
    @FormUrlEncoded
    @POST("user/login")
    Call<ApiResponse<String>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * Registers without a code. registeredByVerification adds the code that getVerification had
     * sent.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<ApiResponse<Object>> registered(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/registerByCode")
    Call<ApiResponse<Object>> registeredByVerification(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/sendCode")
    Call<ApiResponse<Object>> getVerification(@Field("phone") String phone);

    /**
     * Posts to user/delete carrying only the token header, with no body fields.
     */
    @POST("user/delete")
    Call<ApiResponse<Object>> logoutUser(@Header("token") String token);

    /**
     * pageNum and pageSize go as query parameters. The tests read page 0 with size 30.
     */
    @GET("friend/requests")
    Call<ApiResponse<QueryFriendRequestRes>> queryFriendRequest(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("friend/deal")
    Call<ApiResponse<Object>> dealFriendRequest(@Header("token") String token, @Field("id") long id, @Field("accept") boolean accept);
}
