/*
 * Retrofit declarations for investment projects, each sending the map's entries as form fields.
 * The first group posts to paths relative to the base URL (accept/project/... plus
 * open/project/welfareFind) and returns each payload inside BaseEntity: investors, one project,
 * promo images, income, the user's investments and welfare. The methods on /app/services start
 * with a slash, so Retrofit resolves them from the host root and ignores any path the base URL
 * carries.
 */
package com.oblalix.api;

import com.oblalix.model.BaseEntity;
import com.oblalix.model.project.Income;
import com.oblalix.model.project.MyInvest;
import com.oblalix.model.project.MyInvestInfo;
import com.oblalix.model.project.Project;
import com.oblalix.model.project.ProjectImg;
import com.oblalix.model.project.ProjectImgInfo;
import com.oblalix.model.project.ProjectRankInfo;
import com.oblalix.model.project.Welfare;
import com.oblalix.model.project.WelfareInfo;
import com.oblalix.model.user.Investor;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * findProject and getWelfare both return BaseEntity<Project>, so one model class is filled from
 * two endpoints; the second is described as giving only welfare and deadline. The four
 * /app/services methods share one URL and HTTP method and differ only in return type. The server
 * therefore picks the operation from paramMap's fields alone, and a wrong field set gets a reply
 * parsed into the wrong Info class.
 */
public interface ProjectApi {

    /**
     * 投资人列表
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/project/findAllInvestor")
    Call<BaseEntity<List<Investor>>> findAllInvestor(@FieldMap Map<String, String> paramMap);

    /**
     * 应化项目详情
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/project/find")
    Call<BaseEntity<Project>> findProject(@FieldMap Map<String, String> paramMap);

    /**
     * 获取应化宣传片列表
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/project/getImages")
    Call<BaseEntity<List<ProjectImg>>> getImages(@FieldMap Map<String, String> paramMap);

    /**
     * 供应链收益数据
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/project/investIncome")
    Call<BaseEntity<Income>> getInvestIncome(@FieldMap Map<String, String> paramMap);

    /**
     * 我的投资列表
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/project/list")
    Call<BaseEntity<List<MyInvest>>> getMyInvestList(@FieldMap Map<String, String> paramMap);

    /**
     * 投资福利列表
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/project/welfareList")
    Call<BaseEntity<List<Welfare>>> getMyWelfareList(@FieldMap Map<String, String> paramMap);

    /**
     * 根据项目id查询项目福利、截止时间
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("open/project/welfareFind")
    Call<BaseEntity<Project>> getWelfare(@FieldMap Map<String, String> paramMap);

    /**
     * 我的标的_新
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<MyInvestInfo> getYFMyInvestInfo(@FieldMap Map<String, String> paramMap);

    /**
     * 投资福利_新
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<WelfareInfo> getYFWelfareInfo(@FieldMap Map<String, String> paramMap);

    /**
     * 获取应化宣传片列表_新
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<ProjectImgInfo> postYFProjectImg(@FieldMap Map<String, String> paramMap);
    /**
     * 投资排行
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<ProjectRankInfo> postYFProjectRank(@FieldMap Map<String, String> paramMap);
}
