/*
 * Declares the backend HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method builds a Call that is sent only when the caller executes or
 * enqueues it. The endpoint paths are relative, so they resolve against the base URL the Retrofit
 * instance was built with. GET methods put their arguments in the query string, and form-encoded
 * POSTs put them in the request body. The response body is converted into the parser or model type
 * named in each Call.
 */
package com.app.jaapandroid.NetworkAPI;

import com.app.jaapandroid.JapParser;
import com.app.jaapandroid.OtpParser;
import com.app.jaapandroid.QuoteParser;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.SettingParser;
import com.app.jaapandroid.countParser;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.BaseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIInterface {

    @FormUrlEncoded
    @POST("login.php")
    Call<OtpParser> getLogin(@Field("email") String email, @Field("password") String password);

    @GET("getotp.php")
    Call<AppUsers> getOTP(@Query("phone") String mobileNo);

    @GET("verifyotp.php")
    Call<OtpParser> verifyOTP(@Query("phone") String mobileNo, @Query("otp") String otp);

    @GET("getJap.php")
    Call<JapParser> getJaap();

    @GET("get_count.php")
    Call<countParser> count();

    /**
     * Although this records a count, it is a GET, so the user, jaap and count values all travel as
     * query parameters. The count is passed as text, so callers convert numbers themselves.
     */
    @GET("add_count.php")
    Call<AppUsers> insertJap(@Query("user_id") String userId, @Query("jaap_id") String jaapId, @Query("count") String count);

    /**
     * A multipart method needs every parameter to be a part. The user id is a named RequestBody,
     * while the unnamed image Part must carry its own form name and filename.
     */
    @Multipart
    @POST("user_pic.php")
    Call<BaseModel> uploadPic(@Part("user_id") RequestBody userId,
                              @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("signup.php")
    Call<AppUsers> signup(@Field("username") String userName, @Field("name") String userFullName, @Field("phone") String userPhone, @Field("city") String userCity, @Field("email") String userEmail, @Field("country") String userCountry, @Field("password") String userPassword);


    @GET("logout.php")
    Call<BaseModel> logout(@Query("token") String api_token);

    @GET("user_wise_mantra.php")
    Call<ReportParser> userWiseJaap(@Query("userid") String userId);

    @GET("report_1.php")
    Call<ReportParser> reportJapWiseCount(@Query("jaap_id") String jaapId);

    /**
     * Overloads the method above by argument count but targets a different endpoint, adding a date
     * range as startdate and enddate query values.
     */
    @GET("report_2.php")
    Call<ReportParser> reportJapWiseCount(@Query("jaap_id") String jaapId, @Query("startdate") String startDate,@Query("enddate") String enddate);

    @GET("report_3.php")
    Call<QuoteParser> getQuote();

    @GET("report_4.php")
    Call<ReportParser> getReport(@Query("jaap_id") String jaapId);

    @GET("setting.php")
    Call<SettingParser> getBadgeSettings(@Query("token") String token);

    @FormUrlEncoded
    @POST("update_profile.php")
    Call<OtpParser> updateProfile(@Field("username") String userName, @Field("name") String userFullName, @Field("phone") String userPhone, @Field("city") String userCity, @Field("email") String userEmail, @Field("country") String userCountry, @Field("password") String userPassword, @Field("userID") String userID);
}
