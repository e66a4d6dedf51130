/*
 * Wraps the list of a project's images, each entry carrying just one URL; the list stays null when
 * the response has no such key.
 */
package com.oblalix.model.project;

import java.io.Serializable;
import java.util.List;

/**
 * Project images (OPT 313).
 */
public class ProjectImgInfo implements Serializable {
    private List<ListBidSubjectsBean> listBidSubjects;

    public List<ListBidSubjectsBean> getListBidSubjects() {
        return listBidSubjects;
    }

    public static class ListBidSubjectsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
