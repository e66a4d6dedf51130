/*
 * Retrofit declarations for the points activity: the lucky-gift list, sign-in data and a lucky
 * draw. Each posts the caller's map as form fields and reads a BaseEntity reply.
 */
package com.oblalix.api;

import com.oblalix.model.BaseEntity;
import com.oblalix.model.activity.Gift;
import com.oblalix.model.activity.GiftData;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityApi {

    @FormUrlEncoded
    @POST("accept/integralActivity/luckGiftList")
    Call<BaseEntity<List<Gift>>> getLuckGiftList(
            @FieldMap Map<String, String> paramMap);
    @FormUrlEncoded
    @POST("accept/integralActivity/sign")
    Call<BaseEntity<GiftData>> signData(
            @FieldMap Map<String, String> paramMap);//签到数据加载
    /**
     * Returns a single Gift, where getLuckGiftList returns a list of them.
     */
    @FormUrlEncoded
    @POST("accept/integralActivity/luckydraw")
    Call<BaseEntity<Gift>> luckydraw(@FieldMap Map<String, String> params);
}
