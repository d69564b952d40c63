/*
 * Builds one shared Api proxy on first use, with Gson reading the JSON bodies.
 */
package com.sytaren.plack.net;

import com.sytaren.plack.App;
import com.sytaren.plack.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The HTTP client on the backend's address, the setting base_url. */
public class RetrofitClient {

    private static Api api;

    /**
     * synchronized so that two threads calling at once still build only one proxy. App must
     * already have set the context.
     */
    public static synchronized Api getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api.class);
        }
        return api;
    }
}
