/*
 * Gathers a user's User, UserDetail and BankInfo objects with summary money and status figures
 * into one serializable bean, and renders every field in toString. Values are only stored: code,
 * balance, totalAssets and the rest are not checked against each other. The nested objects are
 * held by the references passed to their setters, so later changes to those objects show through
 * here.
 */
package com.oblalix.model.user;

import com.oblalix.model.bank.BankInfo;

import java.io.Serializable;

public class UserInfo implements Serializable {
    //用户详情
    private User user;
    /**
     * Like user and bankInfo, this is null until its setter runs; toString prints null for any
     * unset object field.
     */
    private UserDetail userDetail;
    private BankInfo bankInfo;

    //用户资金信息统计
    private double balance;//資金賬戶餘額
    /**
     * The boolean getter takes the is prefix, so the accessor is isHasUserUnreadMsg.
     */
    private boolean hasUserUnreadMsg;
    private String msg;//投資人的登入日期
    private double totalAssets;//投資人目前總資產
    private String tel;
    private double noReceive;//可提現金額
    private String name;
    private int totalUserRedPacket;//紅包數量
    /**
     * A count held as a String, so it is not summed or compared as a number here.
     */
    private String record; // 投資總次數
    /**
     * Stored as given and not enforced; an unset instance reads 0, the same value the note gives
     * for a failed get.
     */
    private int code; // 1表示成功 0 表示 get操作异常
    private double freeze; // 被冻结的金额
    private String photo;
    private double totalIncome;// 总收益
    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isHasUserUnreadMsg() {
        return hasUserUnreadMsg;
    }

    public void setHasUserUnreadMsg(boolean hasUserUnreadMsg) {
        this.hasUserUnreadMsg = hasUserUnreadMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getNoReceive() {
        return noReceive;
    }

    public void setNoReceive(int noReceive) {
        this.noReceive = noReceive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalUserRedPacket() {
        return totalUserRedPacket;
    }

    public void setTotalUserRedPacket(int totalUserRedPacket) {
        this.totalUserRedPacket = totalUserRedPacket;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in field order. String fields are wrapped in single
        // quotes, numbers and booleans are not, and nested objects appear through their own
        // toString or as null. The output also includes tel, name and photo.
        return "UserInfo{" +
                "user=" + user +
                ", userDetail=" + userDetail +
                ", bankInfo=" + bankInfo +
                ", balance=" + balance +
                ", hasUserUnreadMsg=" + hasUserUnreadMsg +
                ", msg='" + msg + '\'' +
                ", totalAssets=" + totalAssets +
                ", tel='" + tel + '\'' +
                ", noReceive=" + noReceive +
                ", name='" + name + '\'' +
                ", totalUserRedPacket=" + totalUserRedPacket +
                ", record='" + record + '\'' +
                ", code=" + code +
                ", freeze=" + freeze +
                ", photo='" + photo + '\'' +
                ", totalIncome=" + totalIncome +
                '}';
    }
}
