/*
 * Holds a result as a plain serializable object graph: a success flag, an error string and a
 * DataBean payload that carries two record beans, NoviceBorrowBean and NoviceBorrow1Bean. Every
 * class stores values only through matching getter and setter pairs, and nothing here validates,
 * converts or computes, so each field keeps Java's default of 0, false or null until its setter
 * runs. The two record types share most field names but not all types: NoviceBorrowBean uses
 * double for account, accountYes and scales where the other uses int. Only NoviceBorrow1Bean has
 * verifyTime and a typed bills list of BillsBean entries, each with its own BorrowBean holding a
 * single $ref string. All classes implement Serializable and the nested ones are static, so an
 * instance can be written with Java serialization as long as every list in it, and each list
 * element, is serializable too.
 */
package com.oblalix.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * success, error and data are independent fields, and the class never ties a false success to a
 * non-null error or a null data. Readers must check each one themselves: a fresh instance reports
 * success false, error null and data null. No serialVersionUID is declared, so Java serialization
 * derives one from the class shape, and adding, removing or retyping a field here changes it.
 */
public class BorrowForNewCustomer implements Serializable {

    /**
     * Null until setData runs; a caller reading getData().getNoviceBorrow() needs a null check
     * first or it gets a NullPointerException.
     */
    private DataBean data;
    /**
     * May hold any string, including null or empty; the class gives it no meaning relative to
     * success.
     */
    private String error;
    /**
     * Primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean success;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every other
     * holder of this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Payload with two independent slots, one per record type; either, both or neither may be
     * null. As a static nested class it keeps no link to the enclosing BorrowForNewCustomer, so a
     * DataBean can be created, serialized and shared on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * The field names start with a capital letter while the accessors are getNoviceBorrow and
         * setNoviceBorrow. JavaBeans introspection decapitalizes these to the properties
         * noviceBorrow and noviceBorrow1, so a tool that maps by field name sees a different name
         * from one that maps by accessor.
         */
        private NoviceBorrowBean NoviceBorrow;
        /**
         * This slot holds a NoviceBorrow1Bean, not a NoviceBorrowBean; the two types differ in
         * field types and members, so values cannot move between the slots without conversion.
         */
        private NoviceBorrow1Bean NoviceBorrow1;

        public NoviceBorrowBean getNoviceBorrow() {
            return NoviceBorrow;
        }

        /**
         * Stores the given reference as is, including null, without copying it; a later change to
         * the passed object shows up through getNoviceBorrow.
         */
        public void setNoviceBorrow(NoviceBorrowBean NoviceBorrow) {
            this.NoviceBorrow = NoviceBorrow;
        }

        public NoviceBorrow1Bean getNoviceBorrow1() {
            return NoviceBorrow1;
        }

        public void setNoviceBorrow1(NoviceBorrow1Bean NoviceBorrow1) {
            this.NoviceBorrow1 = NoviceBorrow1;
        }

        /**
         * Record whose account, accountYes and scales are int, so they hold whole numbers only,
         * from -2,147,483,648 to 2,147,483,647. Besides the fields it shares with NoviceBorrowBean
         * it adds verifyTime and a typed bills list. Every int and long field starts at 0 and
         * every String at null, so a record with nothing set looks the same as one set to zero.
         */
        public static class NoviceBorrow1Bean implements Serializable {

            /**
             * Stored as int here but as double in NoviceBorrowBean; a value such as 1000.5 fits
             * there, but it cannot be stored in this field without losing the .5.
             */
            private int account;
            private int accountYes;
            /**
             * Kept as long rather than int, so values above 2,147,483,647 fit; the class attaches
             * no unit to it.
             */
            private long addTime;
            /**
             * Whole-number int; the class does no scaling, so the number's unit is decided
             * wherever it is set and read.
             */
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
             * The only double among this bean's fields; binary floating point stores a value such
             * as 0.1 approximately, so equality checks on it can fail after arithmetic.
             */
            private double guarantorMoney;
            private int id;
            private int integralProportion;
            private int isBlastAppreciation;
            /**
             * Like the other is-prefixed fields, this is an int, not a boolean: it accepts any int
             * value, not just 0 and 1, and the class maps none of them to true or false.
             */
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
             * Unlike the is-prefixed int fields, recommend is a real boolean with accessor
             * isRecommend, and it defaults to false.
             */
            private boolean recommend;
            private int repaymentAccount;
            private int repaymentYesAccount;
            private int repaymentYesInterest;
            /**
             * int here, double in NoviceBorrowBean; a fractional value such as 37.5 can only be
             * kept in the other bean.
             */
            private int scales;
            private int status;
            private int style;
            private int tenderTimes;
            private int timeLimit;
            private int type;
            private int validTime;
            /**
             * Present only in this record type; NoviceBorrowBean has no verifyTime, so code that
             * reads either DataBean slot cannot get this value from both.
             */
            private long verifyTime;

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

            public int getIsBlastAppreciation() {
                return isBlastAppreciation;
            }

            public void setIsBlastAppreciation(int isBlastAppreciation) {
                this.isBlastAppreciation = isBlastAppreciation;
            }

            /**
             * Returns the raw int; callers that want a yes or no must pick their own test, since 1
             * and 2 are both just ints here.
             */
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

            /**
             * Uses the is prefix because the field is a primitive boolean, which under JavaBeans
             * rules makes recommend a readable and writable property.
             */
            public boolean isRecommend() {
                return recommend;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
            }

            public int getRepaymentAccount() {
                return repaymentAccount;
            }

            public void setRepaymentAccount(int repaymentAccount) {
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

            public int getScales() {
                return scales;
            }

            public void setScales(int scales) {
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

            public long getVerifyTime() {
                return verifyTime;
            }

            public void setVerifyTime(long verifyTime) {
                this.verifyTime = verifyTime;
            }

            /**
             * List<BillsBean> lets callers read elements as BillsBean without a cast, unlike the
             * List<?> in NoviceBorrowBean. For Java serialization of this record to succeed, the
             * list implementation passed in must itself be serializable.
             */
            private List<BillsBean> bills;

            /**
             * Returns the same list object that was set, or null if none was; adding or removing
             * through it changes this record's bills directly.
             */
            public List<BillsBean> getBills() {
                return bills;
            }

            /**
             * Takes the list by reference, with no copy and no null check, so the caller can still
             * change it afterwards.
             */
            public void setBills(List<BillsBean> bills) {
                this.bills = bills;
            }

            /**
             * One entry of the bills list. Its period, status and id are separate from the fields
             * of the same names on the enclosing record, and its nested BorrowBean holds only a
             * string, not any of that record's fields.
             */
            public static class BillsBean implements Serializable {

                /**
                 * Null until setBorrow runs; calling getBorrow().get$ref() on an entry without one
                 * throws a NullPointerException.
                 */
                private BorrowBean borrow;
                /**
                 * long like addTime on the parent, so large values fit; this class sets no unit.
                 */
                private long createTime;
                private int id;

                /**
                 * overDue and overdue are two separate boolean fields with separate accessors,
                 * isOverDue and isOverdue. Setting one leaves the other unchanged, so an entry can
                 * report true through one and false through the other.
                 */
                private boolean overDue;
                private boolean overdue;
                /**
                 * int count with default 0; nothing here ties it to either overdue flag, so 3 days
                 * with both flags false is a state the class allows.
                 */
                private int overdueDays;
                private int overdueFine;
                private int period;
                /**
                 * repaymentCorpus and repaymentInterest are stored separately and never summed
                 * here; a total such as 800 + 40 = 840 has to be computed by the caller.
                 */
                private int repaymentCorpus;
                private int repaymentInterest;
                /**
                 * long like createTime; the class does not compare the two or check their order.
                 */
                private long repaymentTime;
                /**
                 * Separate from the status field of the enclosing record; changing one does not
                 * update the other.
                 */
                private int status;

                public BorrowBean getBorrow() {
                    return borrow;
                }

                public void setBorrow(BorrowBean borrow) {
                    this.borrow = borrow;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public boolean isOverDue() {
                    return overDue;
                }

                public void setOverDue(boolean overDue) {
                    this.overDue = overDue;
                }

                public boolean isOverdue() {
                    return overdue;
                }

                public void setOverdue(boolean overdue) {
                    this.overdue = overdue;
                }

                public int getOverdueDays() {
                    return overdueDays;
                }

                public void setOverdueDays(int overdueDays) {
                    this.overdueDays = overdueDays;
                }

                public int getOverdueFine() {
                    return overdueFine;
                }

                public void setOverdueFine(int overdueFine) {
                    this.overdueFine = overdueFine;
                }

                public int getPeriod() {
                    return period;
                }

                public void setPeriod(int period) {
                    this.period = period;
                }

                public int getRepaymentCorpus() {
                    return repaymentCorpus;
                }

                public void setRepaymentCorpus(int repaymentCorpus) {
                    this.repaymentCorpus = repaymentCorpus;
                }

                public int getRepaymentInterest() {
                    return repaymentInterest;
                }

                public void setRepaymentInterest(int repaymentInterest) {
                    this.repaymentInterest = repaymentInterest;
                }

                public long getRepaymentTime() {
                    return repaymentTime;
                }

                public void setRepaymentTime(long repaymentTime) {
                    this.repaymentTime = repaymentTime;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Holds a single string and nothing else; it does not reference the enclosing
                 * BillsBean or the record, so it adds no cycle to the serialized graph.
                 */
                public static class BorrowBean implements Serializable {
                    /**
                     * A dollar sign is a legal Java identifier character, so $ref is an ordinary
                     * field name; the class gives the string no structure and does not resolve it.
                     */
                    private String $ref;

                    /**
                     * Under JavaBeans naming, the pair get$ref and set$ref yields the property
                     * name $ref, the same as the field.
                     */
                    public String get$ref() {
                        return $ref;
                    }

                    /**
                     * Accepts any string, including null or empty, and stores it unchanged.
                     */
                    public void set$ref(String $ref) {
                        this.$ref = $ref;
                    }
                }
            }
        }

        /**
         * Record type for the noviceBorrow slot. It repeats most of NoviceBorrow1Bean's fields but
         * has no verifyTime, keeps bills as List<?> and uses double for account, accountYes and
         * scales. The two classes are not linked, so a field change in one does not carry over to
         * the other.
         */
        public static class NoviceBorrowBean implements Serializable {

            /**
             * double here, so fractional values fit, such as 1000.5; casting that to the int field
             * of NoviceBorrow1Bean drops the fraction and gives 1000.
             */
            private double account;
            private double accountYes;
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
            private double guarantorMoney;
            private int id;
            private int integralProportion;
            private int isBlastAppreciation;
            /**
             * int rather than boolean, as in NoviceBorrow1Bean; any int is accepted and returned
             * as is.
             */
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
             * Primitive boolean defaulting to false, the same type as in NoviceBorrow1Bean.
             */
            private boolean recommend;
            private int repaymentAccount;
            private int repaymentYesAccount;
            private int repaymentYesInterest;
            /**
             * double here but int in NoviceBorrow1Bean; 37.5 is kept exactly here, while a cast to
             * int would give 37.
             */
            private double scales;
            private int status;
            private int style;
            private int tenderTimes;
            private int timeLimit;
            private int type;
            private int validTime;
            /**
             * Wildcard element type: the setter takes a list of any element type and the getter
             * hands elements back only as Object. Readers must check and cast each element, since
             * unlike in NoviceBorrow1Bean nothing here says they are BillsBean.
             */
            private List<?> bills;

            /**
             * Returns the double unchanged; callers that display or compare it choose their own
             * rounding.
             */
            public double getAccount() {
                return account;
            }

            public void setAccount(double account) {
                this.account = account;
            }

            public double getAccountYes() {
                return accountYes;
            }

            public void setAccountYes(double accountYes) {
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

            public int getRepaymentAccount() {
                return repaymentAccount;
            }

            public void setRepaymentAccount(int repaymentAccount) {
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

            /**
             * int with default 0; the class does not check it against addTime or any other field.
             */
            public int getValidTime() {
                return validTime;
            }

            public void setValidTime(int validTime) {
                this.validTime = validTime;
            }

            /**
             * Returns the same list object that was set, or null; its elements come back as
             * Object.
             */
            public List<?> getBills() {
                return bills;
            }

            /**
             * Stored by reference with no copy or type check; a list of any element type, or null,
             * is accepted.
             */
            public void setBills(List<?> bills) {
                this.bills = bills;
            }
        }
    }
}
