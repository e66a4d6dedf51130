package com.oblalix.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * Goods to exchange for points (OPT 611); code 1 means success. The key spend_scroe is spelt as
 * the server sends it.
 */
public class SignLuckInfo implements Serializable {
    private int code;
    private List<EntityGoodsBean> entityGoods;
    private List<VirtualGoodsBean> virtualGoods;

    public int getCode() {
        return code;
    }

    public List<EntityGoodsBean> getEntityGoods() {
        return entityGoods;
    }

    public List<VirtualGoodsBean> getVirtualGoods() {
        return virtualGoods;
    }

    /**
     * VirtualGoodsBean extends this class, so a field added here appears in both goods lists.
     */
    public static class EntityGoodsBean {
        private String image_url;
        private String name;
        /**
         * Renaming this to the usual spelling would no longer match the key, and the value would
         * stay 0.
         */
        private int spend_scroe;
        private String appSign;

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public int getSpend_scroe() {
            return spend_scroe;
        }

        public String getAppSign() {
            return appSign;
        }
    }

    /**
     * Virtual goods, with the same members as EntityGoodsBean.
     */
    public static class VirtualGoodsBean extends EntityGoodsBean {
    }
}
