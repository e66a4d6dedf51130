/*
 * Runs one call and unwraps its BaseEntity envelope: the Builder collects context, call and
 * loading flag, and enqueue shows the optional dialog, runs the call and closes the dialog before
 * calling onSuccess or onError once.
 */
package com.oblalix.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.oblalix.api.body.ErrorBody;
import com.oblalix.model.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call of a BaseEntity and hands its payload (or the error) to an ApiCallback.
 */
public class ApiRequest<T> {

    private final Builder<T> builder;

    private ApiRequest(Builder<T> builder) {
        this.builder = builder;
    }

    public void enqueue(final ApiCallback<T> callback) {
        // A dialog needs an activity window, so it is shown only when requested and the context is
        // an Activity; otherwise loading is null and dismiss skips it.
        final ProgressDialog loading = builder.showLoading && builder.context instanceof Activity
                ? ProgressDialog.show(builder.context, null, "加载中...") : null;
        builder.call.enqueue(new Callback<BaseEntity<T>>() {
            @Override
            public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
                dismiss(loading);
                BaseEntity<T> body = response.body();
                if (body != null && body.success) {
                    callback.onSuccess(body.data);
                } else {
                    ErrorBody error = new ErrorBody();
                    // The HTTP status becomes the code, with 401 mapped to login expired; a null
                    // body or success false on a 200 therefore reports 200.
                    error.errorCode = response.code() == 401 ? ErrorBody.ERROR_CODE_LOGIN_EXPIRED : response.code();
                    callback.onError(error);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
                dismiss(loading);
                ErrorBody error = new ErrorBody();
                // onFailure covers no connection, timeouts and bodies the converter could not
                // read, all reported as network errors.
                error.errorCode = ErrorBody.ERROR_CODE_NETWORK_ERROR;
                callback.onError(error);
            }
        });
    }

    private static void dismiss(ProgressDialog loading) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public static class Builder<T> {

        private final Context context;
        private Call<BaseEntity<T>> call;
        private boolean showLoading;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The call to run; its payload type becomes the builder's.
         */
        @SuppressWarnings("unchecked")
        public <R> Builder<R> setCall(Call<BaseEntity<R>> call) {
            // Reuses this same object under the new payload type; the cast works only because
            // generics are erased, and context and showLoading carry over.
            Builder<R> builder = (Builder<R>) (Builder<?>) this;
            builder.call = call;
            return builder;
        }

        /**
         * Shows a progress dialog on the activity while the call runs.
         */
        public Builder<T> showLoading() {
            showLoading = true;
            return this;
        }

        public ApiRequest<T> build() {
            return new ApiRequest<>(this);
        }
    }
}
