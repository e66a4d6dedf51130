/*
 * Maps a reply shaped like the sample payload in the Javadoc below into nested serializable beans.
 * Sign holds the result code, the message and a DataBean. DataBean holds point counts and a list
 * of IntegralProductsBean entries. The beans only store values; nothing here checks Code or
 * IsCansign, so callers test those themselves.
 */
package com.oblalix.model.user;

import java.io.Serializable;
import java.util.List;

public class Sign implements Serializable{

    /**
     * Code : 0
     * Data : {"Integral":3,"TotalIntegral":23,"IntegralProducts":[{"Integral":20,"ProductId":2099327314,"BounsValue":20},{"Integral":1000,"ProductId":286233417,"BounsValue":1000}],"MonthIntegral":19888,"IsCansign":0}
     * Message : 签到成功！
     */

    private int Code;
    /**
     * Stays null unless setData is called, so check it before reading nested values such as
     * getData().getIntegral().
     */
    private DataBean Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Static nested, so it can be created without a Sign instance; its field names keep the
     * capitalised keys of the sample letter for letter.
     */
    public static class DataBean implements Serializable {
        /**
         * Integral : 3
         * TotalIntegral : 23
         * IntegralProducts : [{"Integral":20,"ProductId":2099327314,"BounsValue":20},{"Integral":1000,"ProductId":286233417,"BounsValue":1000}]
         * MonthIntegral : 19888
         * IsCansign : 0
         */

        private int Integral;
        private int TotalIntegral;
        private int MonthIntegral;
        /**
         * An int flag, not a boolean; the sample carries 0, and no mapping to true or false
         * happens here.
         */
        private int IsCansign;
        /**
         * Null until set, so a missing list and an empty list are different cases for callers.
         */
        private List<IntegralProductsBean> IntegralProducts;

        public int getMonthIntegral() {
            return MonthIntegral;
        }

        public void setMonthIntegral(int monthIntegral) {
            // The parameter is lower-case, so this bare assignment targets the field; renaming the
            // parameter to MonthIntegral would make it assign to itself.
            MonthIntegral = monthIntegral;
        }

        public int getIsCansign() {
            return IsCansign;
        }

        public void setIsCansign(int IsCansign) {
            this.IsCansign = IsCansign;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        public int getTotalIntegral() {
            return TotalIntegral;
        }

        public void setTotalIntegral(int TotalIntegral) {
            this.TotalIntegral = TotalIntegral;
        }

        public List<IntegralProductsBean> getIntegralProducts() {
            return IntegralProducts;
        }

        public void setIntegralProducts(List<IntegralProductsBean> IntegralProducts) {
            this.IntegralProducts = IntegralProducts;
        }

        /**
         * One entry of the IntegralProducts list, also static nested and serializable, with all
         * three values held as ints.
         */
        public static class IntegralProductsBean implements Serializable {
            /**
             * Integral : 20
             * ProductId : 2099327314
             * BounsValue : 20
             */

            private int Integral;
            /**
             * Held as an int, so ids above 2,147,483,647 cannot be stored.
             */
            private int ProductId;
            /**
             * The spelling matches the payload key; renaming the field or its accessors changes
             * the key that a name-based mapper would look for.
             */
            private int BounsValue;

            public int getIntegral() {
                return Integral;
            }

            public void setIntegral(int Integral) {
                this.Integral = Integral;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getBounsValue() {
                return BounsValue;
            }

            public void setBounsValue(int BounsValue) {
                this.BounsValue = BounsValue;
            }
        }
    }
}
