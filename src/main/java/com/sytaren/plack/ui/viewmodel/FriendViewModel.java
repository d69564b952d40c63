/*
 * Each method sends one request with the stored token and posts the answer to its own LiveData,
 * which the screens observe. The token is read when the call is made, so a call after a new login
 * uses the new session.
 */
package com.sytaren.plack.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sytaren.plack.APPConfig;
import com.sytaren.plack.net.ApiCallback;
import com.sytaren.plack.net.ApiResponse;
import com.sytaren.plack.net.RetrofitClient;
import com.sytaren.plack.net.res.QueryFriendRequestRes;

/** Friend requests and the account of the signed-in user, sent with its token. */
public class FriendViewModel extends ViewModel {

    public final MutableLiveData<ApiResponse<QueryFriendRequestRes>> queryFriendRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse<Object>> dealFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse<Object>> logoutUserLiveData = new MutableLiveData<>();

    /** pageNum 0 is the first page. */
    public void queryFriendRequest(int pageNum, int pageSize) {
        // Every page's answer goes to the same LiveData, so an observer sees only the latest page.
        RetrofitClient.getApi().queryFriendRequest(APPConfig.getToken(), pageNum, pageSize).enqueue(new ApiCallback<>(queryFriendRequestLiveData));
    }

    public void dealFriendRequest(long id, boolean accept) {
        // accept true accepts the request and false refuses it. The tests refuse by passing false.
        RetrofitClient.getApi().dealFriendRequest(APPConfig.getToken(), id, accept).enqueue(new ApiCallback<>(dealFriendLiveData));
    }

    /** Deletes the signed-in user's account. */
    public void logoutUser() {
        // The answer goes to logoutUserLiveData. Nothing here clears the stored user; that is left
        // to whoever observes the answer.
        RetrofitClient.getApi().logoutUser(APPConfig.getToken()).enqueue(new ApiCallback<>(logoutUserLiveData));
    }
}
