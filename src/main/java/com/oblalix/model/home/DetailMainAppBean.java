/*
 * Holds one aggregate of values as plain fields behind get/set pairs, with nested static classes
 * for the grouped parts. There is no logic: every getter returns its field as stored and every
 * setter overwrites it, so any checking or conversion happens in the caller. The outer class
 * points to a single BorrowBean, to the three lists and to five verify holders, and each
 * BorrowTendersBean in turn points to a BorrowBeanX that carries only a reference string. Every
 * class implements Serializable, so a filled instance can be written with Java object
 * serialization as one graph.
 */
package com.oblalix.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java computes one from each
 * class's structure. Adding, removing or retyping a field changes that value, and streams written
 * before the change then fail to deserialize with InvalidClassException. Unset object fields read
 * back as null, int and long fields as 0, and boolean fields as false.
 */
public class DetailMainAppBean implements Serializable {

    /**
     * A single nested object rather than a list. It stays null until setBorrow is called, so
     * callers reading its fields need a null check first.
     */
    private BorrowBean borrow;
    private String businessType;
    private String error;
    /**
     * A primitive, so an instance that never had setSuccess called reports false, and it cannot be
     * told apart from one explicitly set to false.
     */
    private boolean success;
    /**
     * Five fields, each with its own nested type. Types 1 to 3 wrap one content string, and types
     * 4 and 5 have no fields, so for those two only the null or non-null state of the field
     * carries any information.
     */
    private VerifyType1Bean verifyType1;
    private VerifyType2Bean verifyType2;
    private VerifyType3Bean verifyType3;
    private VerifyType4Bean verifyType4;
    private VerifyType5Bean verifyType5;
    /**
     * Typed lists whose element classes are nested below. The field holds whatever list the caller
     * passed in, possibly null, and nothing here creates an empty default.
     */
    private List<BorrowConfigsBean> borrowConfigs;
    private List<BorrowTendersBean> borrowTenders;
    /**
     * A wildcard element type, so the compiler does not constrain what the list holds. Readers get
     * elements only as Object and must cast them, and no typed element except null can be added
     * through this reference.
     */
    private List<?> welfares;

    /**
     * Returns the stored object itself, not a copy, so changes made through the returned bean are
     * visible to every holder of this instance.
     */
    public BorrowBean getBorrow() {
        return borrow;
    }

    public void setBorrow(BorrowBean borrow) {
        this.borrow = borrow;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Uses the "is" prefix because the field is a primitive boolean, which the JavaBeans
     * convention maps to the property name "success".
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public VerifyType1Bean getVerifyType1() {
        return verifyType1;
    }

    public void setVerifyType1(VerifyType1Bean verifyType1) {
        this.verifyType1 = verifyType1;
    }

    public VerifyType2Bean getVerifyType2() {
        return verifyType2;
    }

    public void setVerifyType2(VerifyType2Bean verifyType2) {
        this.verifyType2 = verifyType2;
    }

    public VerifyType3Bean getVerifyType3() {
        return verifyType3;
    }

    public void setVerifyType3(VerifyType3Bean verifyType3) {
        this.verifyType3 = verifyType3;
    }

    public VerifyType4Bean getVerifyType4() {
        return verifyType4;
    }

    public void setVerifyType4(VerifyType4Bean verifyType4) {
        this.verifyType4 = verifyType4;
    }

    public VerifyType5Bean getVerifyType5() {
        return verifyType5;
    }

    public void setVerifyType5(VerifyType5Bean verifyType5) {
        this.verifyType5 = verifyType5;
    }

    /**
     * Returns the live list reference. Adding to or removing from it changes this bean's contents
     * directly, and if the list was never set the result is null, not an empty list.
     */
    public List<BorrowConfigsBean> getBorrowConfigs() {
        return borrowConfigs;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list by the caller also
     * show up here. Passing null clears the field.
     */
    public void setBorrowConfigs(List<BorrowConfigsBean> borrowConfigs) {
        this.borrowConfigs = borrowConfigs;
    }

    public List<BorrowTendersBean> getBorrowTenders() {
        return borrowTenders;
    }

    public void setBorrowTenders(List<BorrowTendersBean> borrowTenders) {
        this.borrowTenders = borrowTenders;
    }

    /**
     * The result is typed List<?>, so each element comes back as Object, and a cast is needed to
     * use it as any specific type.
     */
    public List<?> getWelfares() {
        return welfares;
    }

    /**
     * Accepts a list of any element type, because List<?> matches every parameterized List. That
     * also means no element type is recorded or checked at this point.
     */
    public void setWelfares(List<?> welfares) {
        this.welfares = welfares;
    }

    /**
     * Holds the same single content field as VerifyType2Bean and VerifyType3Bean. Because they are
     * separate classes, an instance of one cannot be assigned where another is expected, even
     * though their shape is identical.
     */
    public static class VerifyType1Bean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class VerifyType2Bean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class VerifyType3Bean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Declares no fields or methods. Serializing an instance writes only its class descriptor, and
     * any two instances hold the same (empty) state.
     */
    public static class VerifyType4Bean implements Serializable {
    }

    public static class VerifyType5Bean implements Serializable {
    }

    /**
     * Carries many numeric values as int and only a few as double or long. An int field holds
     * whole numbers up to 2147483647, so fractional amounts must be converted by the caller before
     * they are stored in one.
     */
    public static class BorrowBean implements Serializable {

        private int account;
        private int accountYes;
        /**
         * The only long field in this class. It can hold values beyond the int range that the
         * other numeric fields are limited to.
         */
        private long addTime;
        private int apr;
        private int award;
        private String bidNo;
        private int borrowManageFee;
        private int borrowManageRate;
        private int borrowTimeType;
        private String borrowUse;
        private String content;
        private int flowCount;
        private int flowMoney;
        private int flowYesCount;
        private int funds;
        private int guaranteeFee;
        private int guaranteeRate;
        /**
         * A double, unlike most money-like fields in this class, so it keeps fractional values as
         * binary floating point. Those values can show rounding when added or compared for exact
         * equality.
         */
        private double guarantorMoney;
        private int id;
        private int integralProportion;
        /**
         * These "is"-named flags are int, not boolean. The setters store any int value as given
         * and do not limit it to 0 or 1, so callers must decide themselves which values count as
         * set.
         */
        private int isBlastAppreciation;
        private int isNovice;
        private int isSendCashCoupon;
        private int isSendInterestCoupon;
        private int isSendRed;
        private int isTest;
        private int isTransfer;
        private int lowestAccount;
        private int lowestSingleLimit;
        private int mostAccount;
        private int mostSingleLimit;
        private String name;
        private int oldAccount;
        private int partAccount;
        private int period;
        private int productType;
        /**
         * The only boolean in BorrowBean, so its accessor is isRecommend, while the int flags
         * above use getIs... accessors.
         */
        private boolean recommend;
        /**
         * A double, while the repaymentYes fields below are int. Combining them in arithmetic
         * promotes the int values to double, and the result must be narrowed explicitly to be
         * stored back into an int field.
         */
        private double repaymentAccount;
        private int repaymentYesAccount;
        private int repaymentYesInterest;
        private double scales;
        private int status;
        private int style;
        private int tenderTimes;
        private int timeLimit;
        private int type;
        private int validTime;
        /**
         * A wildcard list with no declared element type. If this bean is serialized, every element
         * must itself be Serializable, or writeObject throws NotSerializableException.
         */
        private List<?> bills;

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public int getAccountYes() {
            return accountYes;
        }

        public void setAccountYes(int accountYes) {
            this.accountYes = accountYes;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public int getApr() {
            return apr;
        }

        public void setApr(int apr) {
            this.apr = apr;
        }

        public int getAward() {
            return award;
        }

        public void setAward(int award) {
            this.award = award;
        }


        public String getBidNo() {
            return bidNo;
        }

        public void setBidNo(String bidNo) {
            this.bidNo = bidNo;
        }

        public int getBorrowManageFee() {
            return borrowManageFee;
        }

        public void setBorrowManageFee(int borrowManageFee) {
            this.borrowManageFee = borrowManageFee;
        }

        public int getBorrowManageRate() {
            return borrowManageRate;
        }

        public void setBorrowManageRate(int borrowManageRate) {
            this.borrowManageRate = borrowManageRate;
        }

        public int getBorrowTimeType() {
            return borrowTimeType;
        }

        public void setBorrowTimeType(int borrowTimeType) {
            this.borrowTimeType = borrowTimeType;
        }

        public String getBorrowUse() {
            return borrowUse;
        }

        public void setBorrowUse(String borrowUse) {
            this.borrowUse = borrowUse;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getFlowCount() {
            return flowCount;
        }

        public void setFlowCount(int flowCount) {
            this.flowCount = flowCount;
        }

        public int getFlowMoney() {
            return flowMoney;
        }

        public void setFlowMoney(int flowMoney) {
            this.flowMoney = flowMoney;
        }

        public int getFlowYesCount() {
            return flowYesCount;
        }

        public void setFlowYesCount(int flowYesCount) {
            this.flowYesCount = flowYesCount;
        }

        public int getFunds() {
            return funds;
        }

        public void setFunds(int funds) {
            this.funds = funds;
        }

        public int getGuaranteeFee() {
            return guaranteeFee;
        }

        public void setGuaranteeFee(int guaranteeFee) {
            this.guaranteeFee = guaranteeFee;
        }

        public int getGuaranteeRate() {
            return guaranteeRate;
        }

        public void setGuaranteeRate(int guaranteeRate) {
            this.guaranteeRate = guaranteeRate;
        }

        public double getGuarantorMoney() {
            return guarantorMoney;
        }

        public void setGuarantorMoney(double guarantorMoney) {
            this.guarantorMoney = guarantorMoney;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIntegralProportion() {
            return integralProportion;
        }

        public void setIntegralProportion(int integralProportion) {
            this.integralProportion = integralProportion;
        }

        /**
         * Because the getter is named getIsBlastAppreciation, bean introspection reports the
         * property as "isBlastAppreciation", keeping the "is" in the name.
         */
        public int getIsBlastAppreciation() {
            return isBlastAppreciation;
        }

        public void setIsBlastAppreciation(int isBlastAppreciation) {
            this.isBlastAppreciation = isBlastAppreciation;
        }

        public int getIsNovice() {
            return isNovice;
        }

        public void setIsNovice(int isNovice) {
            this.isNovice = isNovice;
        }

        public int getIsSendCashCoupon() {
            return isSendCashCoupon;
        }

        public void setIsSendCashCoupon(int isSendCashCoupon) {
            this.isSendCashCoupon = isSendCashCoupon;
        }

        public int getIsSendInterestCoupon() {
            return isSendInterestCoupon;
        }

        public void setIsSendInterestCoupon(int isSendInterestCoupon) {
            this.isSendInterestCoupon = isSendInterestCoupon;
        }

        public int getIsSendRed() {
            return isSendRed;
        }

        public void setIsSendRed(int isSendRed) {
            this.isSendRed = isSendRed;
        }

        public int getIsTest() {
            return isTest;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
        }

        public int getIsTransfer() {
            return isTransfer;
        }

        public void setIsTransfer(int isTransfer) {
            this.isTransfer = isTransfer;
        }

        public int getLowestAccount() {
            return lowestAccount;
        }

        public void setLowestAccount(int lowestAccount) {
            this.lowestAccount = lowestAccount;
        }

        public int getLowestSingleLimit() {
            return lowestSingleLimit;
        }

        public void setLowestSingleLimit(int lowestSingleLimit) {
            this.lowestSingleLimit = lowestSingleLimit;
        }

        public int getMostAccount() {
            return mostAccount;
        }

        public void setMostAccount(int mostAccount) {
            this.mostAccount = mostAccount;
        }

        public int getMostSingleLimit() {
            return mostSingleLimit;
        }

        public void setMostSingleLimit(int mostSingleLimit) {
            this.mostSingleLimit = mostSingleLimit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOldAccount() {
            return oldAccount;
        }

        public void setOldAccount(int oldAccount) {
            this.oldAccount = oldAccount;
        }

        public int getPartAccount() {
            return partAccount;
        }

        public void setPartAccount(int partAccount) {
            this.partAccount = partAccount;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public double getRepaymentAccount() {
            return repaymentAccount;
        }

        public void setRepaymentAccount(double repaymentAccount) {
            this.repaymentAccount = repaymentAccount;
        }

        public int getRepaymentYesAccount() {
            return repaymentYesAccount;
        }

        public void setRepaymentYesAccount(int repaymentYesAccount) {
            this.repaymentYesAccount = repaymentYesAccount;
        }

        public int getRepaymentYesInterest() {
            return repaymentYesInterest;
        }

        public void setRepaymentYesInterest(int repaymentYesInterest) {
            this.repaymentYesInterest = repaymentYesInterest;
        }

        public double getScales() {
            return scales;
        }

        public void setScales(double scales) {
            this.scales = scales;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getTenderTimes() {
            return tenderTimes;
        }

        public void setTenderTimes(int tenderTimes) {
            this.tenderTimes = tenderTimes;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }

        public List<?> getBills() {
            return bills;
        }

        public void setBills(List<?> bills) {
            this.bills = bills;
        }
    }

    /**
     * Holds paired lowest/most bounds as separate ints. The setters never compare a pair, so an
     * instance can hold a lowest value larger than its most value, and any range check is left to
     * the code that reads them.
     */
    public static class BorrowConfigsBean implements Serializable {

        private String cname;
        private int dayManageFee;
        /**
         * The three booleans here (enable, review, trail) default to false, so an unset config
         * reads as disabled for all three.
         */
        private boolean enable;
        private int id;
        private String identify;
        /**
         * Read together with mostAccount below. Nothing in this class guarantees lowestAccount <=
         * mostAccount.
         */
        private int lowestAccount;
        /**
         * The lowest/most APR and award pairs follow the same rule as the account pair: each value
         * is stored independently and no ordering between a pair is enforced.
         */
        private int lowestApr;
        private int lowestAwardApr;
        private int lowestAwardFunds;
        private int manageFee;
        private int mostAccount;
        private int mostApr;
        private int mostAwardApr;
        private int mostAwardFunds;
        private String name;
        private String nature;
        private String remark;
        private boolean review;
        private boolean trail;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getDayManageFee() {
            return dayManageFee;
        }

        public void setDayManageFee(int dayManageFee) {
            this.dayManageFee = dayManageFee;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public int getLowestAccount() {
            return lowestAccount;
        }

        public void setLowestAccount(int lowestAccount) {
            this.lowestAccount = lowestAccount;
        }

        public int getLowestApr() {
            return lowestApr;
        }

        public void setLowestApr(int lowestApr) {
            this.lowestApr = lowestApr;
        }

        public int getLowestAwardApr() {
            return lowestAwardApr;
        }

        public void setLowestAwardApr(int lowestAwardApr) {
            this.lowestAwardApr = lowestAwardApr;
        }

        public int getLowestAwardFunds() {
            return lowestAwardFunds;
        }

        public void setLowestAwardFunds(int lowestAwardFunds) {
            this.lowestAwardFunds = lowestAwardFunds;
        }

        public int getManageFee() {
            return manageFee;
        }

        public void setManageFee(int manageFee) {
            this.manageFee = manageFee;
        }

        public int getMostAccount() {
            return mostAccount;
        }

        public void setMostAccount(int mostAccount) {
            this.mostAccount = mostAccount;
        }

        public int getMostApr() {
            return mostApr;
        }

        public void setMostApr(int mostApr) {
            this.mostApr = mostApr;
        }

        public int getMostAwardApr() {
            return mostAwardApr;
        }

        public void setMostAwardApr(int mostAwardApr) {
            this.mostAwardApr = mostAwardApr;
        }

        public int getMostAwardFunds() {
            return mostAwardFunds;
        }

        public void setMostAwardFunds(int mostAwardFunds) {
            this.mostAwardFunds = mostAwardFunds;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isReview() {
            return review;
        }

        public void setReview(boolean review) {
            this.review = review;
        }

        public boolean isTrail() {
            return trail;
        }

        public void setTrail(boolean trail) {
            this.trail = trail;
        }
    }

    /**
     * Holds the values of one entry in the outer class's borrowTenders list. Its borrow field uses
     * BorrowBeanX rather than BorrowBean, so the entry does not embed the full set of BorrowBean
     * values.
     */
    public static class BorrowTendersBean implements Serializable {

        private int account;
        private long addTime;
        private int envelopeMoney;
        private String envelopes;
        private String freezeOrdId;
        private String freezeTrxId;
        private String fullstatus;
        /**
         * Typed as BorrowBeanX, which has only a $ref string. Reading loan fields from a tender
         * therefore takes a separate lookup that this class does not perform.
         */
        private BorrowBeanX borrow;
        private int id;
        /**
         * Stored as a double, whereas money and the wait... amounts are int, so this field alone
         * keeps fractional interest values.
         */
        private double interest;
        private int interestRatesApr;
        private int money;
        private double repaymentAccount;
        private int repaymentYesAccount;
        private int repaymentYesInterest;
        private int status;
        private String tenderBilNo;
        private int tenderType;
        private int waitAccount;
        private int waitInterest;
        /**
         * A wildcard list, read back as Object elements, that is stored and returned without
         * copying, like the other list fields.
         */
        private List<?> billInvests;

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        /**
         * Returns the BorrowBeanX holder, not a BorrowBean, so only get$ref is available on the
         * result.
         */
        public BorrowBeanX getBorrow() {
            return borrow;
        }

        public void setBorrow(BorrowBeanX borrow) {
            this.borrow = borrow;
        }

        public int getEnvelopeMoney() {
            return envelopeMoney;
        }

        public void setEnvelopeMoney(int envelopeMoney) {
            this.envelopeMoney = envelopeMoney;
        }

        public String getFreezeOrdId() {
            return freezeOrdId;
        }

        public void setFreezeOrdId(String freezeOrdId) {
            this.freezeOrdId = freezeOrdId;
        }

        public String getFreezeTrxId() {
            return freezeTrxId;
        }

        public void setFreezeTrxId(String freezeTrxId) {
            this.freezeTrxId = freezeTrxId;
        }

        public String getFullstatus() {
            return fullstatus;
        }

        public void setFullstatus(String fullstatus) {
            this.fullstatus = fullstatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public int getInterestRatesApr() {
            return interestRatesApr;
        }

        public void setInterestRatesApr(int interestRatesApr) {
            this.interestRatesApr = interestRatesApr;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public double getRepaymentAccount() {
            return repaymentAccount;
        }

        public void setRepaymentAccount(double repaymentAccount) {
            this.repaymentAccount = repaymentAccount;
        }

        public int getRepaymentYesAccount() {
            return repaymentYesAccount;
        }

        public void setRepaymentYesAccount(int repaymentYesAccount) {
            this.repaymentYesAccount = repaymentYesAccount;
        }

        public int getRepaymentYesInterest() {
            return repaymentYesInterest;
        }

        public void setRepaymentYesInterest(int repaymentYesInterest) {
            this.repaymentYesInterest = repaymentYesInterest;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTenderBilNo() {
            return tenderBilNo;
        }

        public void setTenderBilNo(String tenderBilNo) {
            this.tenderBilNo = tenderBilNo;
        }

        public int getTenderType() {
            return tenderType;
        }

        public void setTenderType(int tenderType) {
            this.tenderType = tenderType;
        }

        public int getWaitAccount() {
            return waitAccount;
        }

        public void setWaitAccount(int waitAccount) {
            this.waitAccount = waitAccount;
        }

        public int getWaitInterest() {
            return waitInterest;
        }

        public void setWaitInterest(int waitInterest) {
            this.waitInterest = waitInterest;
        }

        public String getEnvelopes() {
            return envelopes;
        }

        public void setEnvelopes(String envelopes) {
            this.envelopes = envelopes;
        }

        public List<?> getBillInvests() {
            return billInvests;
        }

        public void setBillInvests(List<?> billInvests) {
            this.billInvests = billInvests;
        }

        /**
         * Holds a single string and nothing else. Two tenders whose $ref strings are equal carry
         * identical state in this class, even though this class keeps no reference to the object
         * the path points to.
         */
        public static class BorrowBeanX implements Serializable {

            // JSON "$ref" reference path standing in for a repeated object
            private String $ref;

            /**
             * '$' is a legal character in Java identifiers, so the accessor names keep it. Bean
             * introspection derives the property name "$ref" from get$ref and set$ref.
             */
            public String get$ref() {
                return $ref;
            }

            public void set$ref(String $ref) {
                this.$ref = $ref;
            }
        }

    }
}
