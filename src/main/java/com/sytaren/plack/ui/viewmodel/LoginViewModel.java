/*
 * Sends the login, registration and code requests and posts each answer to a LiveData for the
 * screen. Both registration calls share registeredLiveData, so one observer handles either. login
 * stores the user before its answer is posted, so an observer that opens the main screen finds the
 * token already saved.
 */
package com.sytaren.plack.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sytaren.plack.APPConfig;
import com.sytaren.plack.net.ApiCallback;
import com.sytaren.plack.net.ApiResponse;
import com.sytaren.plack.net.RetrofitClient;

public class LoginViewModel extends ViewModel {

    public final MutableLiveData<ApiResponse<String>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse<Object>> registeredLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse<Object>> verificationLiveData = new MutableLiveData<>();

    /** On success the phone and the session's token are kept in APPConfig. */
    public void login(String phone, String password) {
        // Overrides onResult, which runs before the answer is posted, so saving happens first.
        RetrofitClient.getApi().login(phone, password).enqueue(new ApiCallback<String>(loginLiveData) {
            @Override
            protected void onResult(ApiResponse<String> response) {
                // The phone that was typed, not a value from the backend, is saved as the user
                // name. data is the session token.
                if (response.isSuccess()) APPConfig.saveUser(phone, response.getData());
            }
        });
    }

    public void registered(String phone, String password) {
        RetrofitClient.getApi().registered(phone, password).enqueue(new ApiCallback<>(registeredLiveData));
    }

    public void registeredByVerification(String phone, String password, String verification) {
        RetrofitClient.getApi().registeredByVerification(phone, password, verification).enqueue(new ApiCallback<>(registeredLiveData));
    }

    public void getVerification(String phone) {
        // The answer only says whether a code was sent. The code itself comes back later through
        // registeredByVerification.
        RetrofitClient.getApi().getVerification(phone).enqueue(new ApiCallback<>(verificationLiveData));
    }
}
