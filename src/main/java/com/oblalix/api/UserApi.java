/*
 * Retrofit declarations for account features: login, points and the points draw, unread messages,
 * assets, coupons and interest coupons, profile, avatar, invitations, rewards and fund serials.
 * Each method posts the caller's map as form-encoded fields, and Retrofit throws if the map, or
 * any key or value in it, is null. Relative paths such as accept/... hang off the base URL. The
 * /app/services methods start with a slash, so Retrofit resolves them from the host root and they
 * all hit one URL; only the fields in paramMap tell the server which operation is meant.
 */
package com.oblalix.api;

import com.google.gson.JsonObject;
import com.oblalix.model.BaseEntity;
import com.oblalix.model.coupon.Bonus;
import com.oblalix.model.coupon.BonusInfo;
import com.oblalix.model.coupon.Coupon;
import com.oblalix.model.coupon.CouponInfo;
import com.oblalix.model.fund.Serials;
import com.oblalix.model.reward.ApplyReward;
import com.oblalix.model.reward.InviteReward;
import com.oblalix.model.reward.InviteRewardTotal;
import com.oblalix.model.user.InviteUser;
import com.oblalix.model.user.InviteUserInfo;
import com.oblalix.model.user.MyUserInfoNew;
import com.oblalix.model.user.PersonInfo;
import com.oblalix.model.user.Sign;
import com.oblalix.model.user.SignLuckInfo;
import com.oblalix.model.user.UserAssetInfo;
import com.oblalix.model.user.UserInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reply shapes differ by method, and callers must match them. login hands back Gson's JsonObject
 * to be read by field name, and isOpenHuifu a raw BaseEntity whose payload is bound to no model.
 * myintegral, postSignLuck and the postYF calls return their model directly without BaseEntity;
 * the rest return a typed BaseEntity. getUserInfo and postYFUserInfo both yield UserInfo, read
 * once inside the wrapper and once as the whole body. The unread-message count arrives as a String
 * and has to be parsed.
 */
public interface UserApi {

    /**
     * 用户登录接口
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<JsonObject> login(@FieldMap Map<String, String> paramMap);

    /**
     * 用户登录接口
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<BaseEntity<MyUserInfoNew>> postUserLogin(@FieldMap Map<String, String> paramMap);

    /**
     * 积分页面
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("integral/myintegral")
    Call<Sign> myintegral(@FieldMap Map<String, String> paramMap);

    /**
     * 积分抽奖
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<SignLuckInfo> postSignLuck(@FieldMap Map<String, String> paramMap);

    /**
     * 查询未读消息个数
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/msg/getUnReadCount")
    Call<BaseEntity<String>> getUnReadMsgCount(@FieldMap Map<String, String> paramMap);

    /**
     * 获取用户信息明细
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/account/getUserAssetInfo")
    Call<BaseEntity<UserAssetInfo>> getUserAssetInfo(@FieldMap Map<String, String> paramMap);

    /**
     * 绑定优惠券(使用)
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/assignCoupon")
    Call<BaseEntity<String>> assignCoupon(@FieldMap Map<String, String> paramMap);

    /**
     * 可用优惠券
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/account/commonCouponList")
    Call<BaseEntity<List<Coupon>>> getCouponList(@FieldMap Map<String, String> paramMap);

    /**
     * 可用提息券
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/account/findAllCoupon")
    Call<BaseEntity<List<Bonus>>> getBonusList(@FieldMap Map<String, String> paramMap);
    /**
     * 可用提息券_新
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<BonusInfo> postYFBonusInfo(@FieldMap Map<String, String> paramMap);
    /**
     * 可用优惠券_新
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<CouponInfo> postYFCouponInfo(@FieldMap Map<String, String> paramMap);
    /**
     * 获取个人信息
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/getUserInfo")
    Call<BaseEntity<UserInfo>> getUserInfo(@FieldMap Map<String, String> paramMap);


    /**
     * 查询用户是否开通汇付天下托管
     *
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/isOpenHuifu")
    Call<BaseEntity> isOpenHuifu(@FieldMap Map<String, String> paramMap);

    /**
     * 修改头像
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/uploadavatar")
    Call<BaseEntity<String>> uploadAvatar(@FieldMap Map<String, String> paramMap);

    /**
     * 获取邀请的好友列表
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/inviteUserList")
    Call<BaseEntity<List<InviteUser>>> getInviteUserList(@FieldMap Map<String, String> paramMap);
    /**
     * 个人信息
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<PersonInfo> postYFPerson(@FieldMap Map<String, String> paramMap);
    /**
     * 账户信息 (OPT 251)
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<UserInfo> postYFUserInfo(@FieldMap Map<String, String> paramMap);
    /**
     * 获取邀请的好友列表
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/app/services")
    Call<InviteUserInfo> postYFInviteUserInfo(@FieldMap Map<String, String> paramMap);
    /**
     * 申请奖励
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/applyReward")
    Call<BaseEntity<String>> applyReward(@FieldMap Map<String, String> paramMap);

    /**
     * 申请详情
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/applyRewardDetail")
    Call<BaseEntity<ApplyReward>> getApplyRewardDetail(@FieldMap Map<String, String> paramMap);

    /**
     * 邀请统计
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/inviteReward")
    Call<BaseEntity<InviteRewardTotal>> getInviteRewardTotal(@FieldMap Map<String, String> paramMap);

    /**
     * 邀请奖励列表
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/user/inviteRewardList")
    Call<BaseEntity<List<InviteReward>>> getInviteRewardList(@FieldMap Map<String, String> paramMap);

    /**
     * 资金流水
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("accept/account/findAllFundSerials")
    Call<BaseEntity<List<Serials>>> getAllFundSerials(@FieldMap Map<String, String> paramMap);

    /**
     * Like postUserLogin, yields MyUserInfoNew inside BaseEntity, but from a relative accept/user
     * path under the base URL rather than the shared /app/services one. Its map parameter is named
     * map instead of paramMap, which changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("accept/user/getAssetMultipleInfo")
    Call<BaseEntity<MyUserInfoNew>> postAssetMultipleInfo(@FieldMap Map<String, String> map);
}
