/*
 * Retrofit declaration that fetches every announcement; each map entry is sent as one form field,
 * and the reply is a BaseEntity wrapping a list of Affiche.
 */
package com.oblalix.api;

import com.oblalix.model.BaseEntity;
import com.oblalix.model.affiche.Affiche;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AfficheApi {

    /**
     * 公告列表
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("open/affiche/findAll")
    Call<BaseEntity<List<Affiche>>> getAllAffiche(@FieldMap Map<String, String> paramMap);

}
