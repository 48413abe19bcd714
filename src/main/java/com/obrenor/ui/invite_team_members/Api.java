/*
 * Retrofit declarations for two form-encoded POST calls, "invitation" and "get_user_by_id", each
 * sending team_code and user_id fields and returning the raw ResponseBody, so callers parse the
 * reply themselves.
 */
package com.obrenor.ui.invite_team_members;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {
    String BASE_URL = "https://chatservice.example/app/api/";

    @FormUrlEncoded
    @POST("invitation")
    Call<ResponseBody> invitation(
            @Field("team_code") String team_code,
            @Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("get_user_by_id")
    Call<ResponseBody> getUserById(
            @Field("team_code") String team_code,
            @Field("user_id") String user_id);


}
