/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Call that the caller must
 * enqueue or execute, with paths relative to the base URL the Retrofit instance is built with.
 * Plain reads send query parameters, login sends a form-encoded body and register sends multipart
 * parts. The JSON POSTs serialise model objects as bodies, so their field names are the wire
 * names.
 */
package com.rallevik.dragonsformcpe.connection;

import com.rallevik.dragonsformcpe.connection.response.ResponseCode;
import com.rallevik.dragonsformcpe.connection.response.ResponseCommentAdd;
import com.rallevik.dragonsformcpe.connection.response.ResponseCommentList;
import com.rallevik.dragonsformcpe.connection.response.ResponseDevice;
import com.rallevik.dragonsformcpe.connection.response.ResponseHome;
import com.rallevik.dragonsformcpe.connection.response.ResponseInfo;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;
import com.rallevik.dragonsformcpe.connection.response.ResponseNewsDetails;
import com.rallevik.dragonsformcpe.connection.response.ResponseTopic;
import com.rallevik.dragonsformcpe.model.CommentBody;
import com.rallevik.dragonsformcpe.model.DeviceInfo;
import com.rallevik.dragonsformcpe.model.SearchBody;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The backend's calls: reads are GETs with query parameters, writes and the news search are POSTs.
 * Pages start at 1.
 */
public interface API {

    /** Topics and featured items. */
    @GET("api/home")
    Call<ResponseHome> getHome();

    /** One page of news matching the body's text, topic, type and sort. */
    @POST("api/news")
    Call<ResponseNews> getListNewsAdv(@Body SearchBody body);

    /**
     * id is a News.id; the reply carries the item together with its topics, gallery and related
     * items.
     */
    @GET("api/news/details")
    Call<ResponseNewsDetails> getNewsDetails(@Query("id") long id);

    /** query null = all topics. */
    @GET("api/topics")
    Call<ResponseTopic> getListTopic(@Query("page") int page, @Query("count") int count, @Query("q") String query);

    /** Every topic, by name. */
    @GET("api/topics/names")
    Call<ResponseTopic> getListTopicName();

    /**
     * Returns a page of count comments for one News.id; count_total in the reply tells the caller
     * when to stop paging.
     */
    @GET("api/comments")
    Call<ResponseCommentList> getListComment(@Query("page") int page, @Query("count") int count, @Query("news_id") long newsId);

    /**
     * CommentBody's field names (news_id, user_id, comment) become the JSON keys.
     */
    @POST("api/comments/add")
    Call<ResponseCommentAdd> addComment(@Body CommentBody body);

    /**
     * Sent as an application/x-www-form-urlencoded body with exactly these three named pairs.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<ResponseCode> login(@Field("email") String email, @Field("password") String password, @Field("signature") String signature);

    /** New account (id 0) or profile update; avatar may be null. */
    @Multipart
    @POST("api/register")
    Call<ResponseCode> register(@Part MultipartBody.Part avatar, @PartMap Map<String, RequestBody> params);

    /**
     * DeviceInfo's fields become JSON keys; RegisterCallback reads the status of the reply.
     */
    @POST("api/device")
    Call<ResponseDevice> registerDevice(@Body DeviceInfo info);

    @GET("api/info")
    Call<ResponseInfo> getInfo();
}
