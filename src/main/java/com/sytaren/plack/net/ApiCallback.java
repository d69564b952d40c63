/*
 * Bridges Retrofit's callback to a LiveData. Both outcomes go through deliver, which calls the
 * onResult hook first and then posts. postValue accepts calls from any thread and hands the value
 * to observers on the main thread.
 */
package com.sytaren.plack.net;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the backend's answer to a LiveData; an HTTP error or a failed connection becomes a failed
 * answer with a message.
 */
public class ApiCallback<T> implements Callback<ApiResponse<T>> {

    private final MutableLiveData<ApiResponse<T>> liveData;

    public ApiCallback(MutableLiveData<ApiResponse<T>> liveData) {
        this.liveData = liveData;
    }

    /** Called with the answer before it is posted. */
    protected void onResult(ApiResponse<T> response) {
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        // Retrofit gives a null body for a non-2xx status. For example, a 500 becomes a failed
        // answer whose message ends in 500.
        ApiResponse<T> body = response.body();
        deliver(body != null ? body : ApiResponse.error("服务器错误：" + response.code()));
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        deliver(ApiResponse.error("网络连接失败，请稍后重试"));
    }

    private void deliver(ApiResponse<T> response) {
        onResult(response);
        // With a null liveData only onResult sees the answer, which is how App's config request
        // uses it.
        if (liveData != null) liveData.postValue(response);
    }
}
