/*
 * Retrofit declarations that load home-screen data. Banners, latest debts and latest projects come
 * from relative paths inside BaseEntity, and three calls on /app/services return HomeInfo,
 * ProjectInfo and ProjectDetailInfo without the wrapper. Each method posts the caller's map as
 * form fields.
 */
package com.oblalix.api;

import com.oblalix.model.BaseEntity;
import com.oblalix.model.HomeInfo;
import com.oblalix.model.debt.Debt;
import com.oblalix.model.home.Banner;
import com.oblalix.model.project.Project;
import com.oblalix.model.project.ProjectDetailInfo;
import com.oblalix.model.project.ProjectInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The three /app/services paths begin with a slash, so Retrofit resolves them against the host
 * root and drops any path in the base URL. Because they share one URL and HTTP method, the fields
 * in paramMap alone decide whether the home page, the project list or one project's detail comes
 * back.
 */
public interface HomeApi {

    /**
     * 首页数据
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("open/ad/findAll")
    Call<BaseEntity<List<Banner>>> getHomeBanner(@FieldMap Map<String, String> paramMap);

    /**
     * 最新借款
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("open/debt/list")
    Call<BaseEntity<List<Debt>>> getDebtList(@FieldMap Map<String, String> paramMap);

    /**
     * 最新应化项目列表
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("open/project/list")
    Call<BaseEntity<List<Project>>> getProjectList(@FieldMap Map<String, String> paramMap);
    /**
     * 新首页
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<HomeInfo> postYFHome(@FieldMap Map<String, String> paramMap);
    /**
     * 新最新应化项目列表
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<ProjectInfo> postYFProject(@FieldMap Map<String, String> paramMap);
    /**
     * 最新应化项目详情
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<ProjectDetailInfo> postYFProjectDetail(@FieldMap Map<String, String> paramMap);
}
