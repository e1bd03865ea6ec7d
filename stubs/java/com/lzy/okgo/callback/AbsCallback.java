/** Stand-in for OkGo 2.x (not served by any registry): base of request callbacks, run on the main thread, written from the app's calls. */
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Turns a successful (2xx) response into the result; runs on okhttp's background thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Failure, non-2xx response (response non-null) or a conversion error. */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed" + (response != null ? " with HTTP " + response.code() : ""), e);
    }
}
