/*
 * Relative directory names: one root folder and cache subfolders for images, logs, crashes and
 * updates.
 */
package com.oblalix.state;

public interface Paths {
    //根文件路径
    String ROOT_DIR="nbb/";
    interface CacheDirs {
        String IMG_CACHE="img_cache";
        String IMG="img";
        String LOG="log";
        String CRASH ="crash";
        String UPDATE="update";
    }
}
