package com.free.fullmovie.network;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The callback shape the app's clients share: success with the body of a successful answer,
 * failure with an Error naming the HTTP code or the network problem.
 */
public abstract class ApiCallback<T> implements retrofit2.Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(response.body());
        } else {
            failure(new Error("HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(new Error(t.getMessage()));
    }

    public abstract void success(T body);

    public abstract void failure(Error error);
}
