package com.oblalix.net;

import com.oblalix.api.body.ErrorBody;

/**
 * Result of an ApiRequest: the unwrapped payload, or the error.
 */
public interface ApiCallback<T> {

    /**
     * data can be null when the server reports success without a payload.
     */
    void onSuccess(T data);

    void onError(ErrorBody error);
}
