/*
 * Retrofit declaration that asks the server for the app's Version; the map's entries go out as
 * form fields, and the reply comes back wrapped in BaseEntity.
 */
package com.oblalix.api;

import com.oblalix.model.BaseEntity;
import com.oblalix.model.app.Version;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppApi {

    /**
     * 获取app版本
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("open/version/getVersion")
    Call<BaseEntity<Version>> getVersion(@FieldMap Map<String, String> paramMap);
}
