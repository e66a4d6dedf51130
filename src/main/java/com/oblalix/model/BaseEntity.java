package com.oblalix.model;

import java.io.Serializable;

/**
 * Wrapper of the path-specific endpoints: {"success":true,"data":...}. Callers read the public
 * fields directly; isSuccess() serves the raw-typed callers.
 */
public class BaseEntity<T> implements Serializable {
    /**
     * When false, ApiRequest does not pass data on and reports an error instead.
     */
    public boolean success;
    public T data;

    public boolean isSuccess() {
        return success;
    }
}
