/** Stand-in for OkGo 2.x (not served by any registry): chainable request over okhttp3, written from the app's calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return self();
    }

    /** isReplace (default true) replaces earlier values of key; false adds another value. Null values are left out. */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return self();
        List<String> values = params.get(key);
        if (values == null || isReplace == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue(), isReplace);
        return self();
    }

    /** The okhttp request: routed URL (see OkGo.route), common headers, own headers, tag. */
    public Request getRequest() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
        if (httpUrl == null) throw new IllegalArgumentException("unexpected url: " + url);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        if (tag != null) builder.tag(tag);
        return build(builder, OkGo.route(httpUrl));
    }

    /** Sets URL, method and body. */
    protected abstract Request build(Request.Builder builder, HttpUrl url);

    protected HttpUrl withQuery(HttpUrl httpUrl) {
        HttpUrl.Builder b = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        return b.build();
    }

    public Call getCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(getRequest());
    }

    /** Synchronous; must not run on the main thread. */
    public Response execute() throws IOException {
        return getCall().execute();
    }

    /** Asynchronous; the callback's methods run on the main thread, none after the call was cancelled. */
    public <T> void execute(final AbsCallback<T> callback) {
        final Call call;
        try {
            call = getCall();
        } catch (final RuntimeException e) {
            OkGo.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        // Only onError and onSuccess are called in this stub, whereas OkGo's own request also
        // calls the callback's onBefore before sending and onAfter once the call is done.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                error(callback, c, null, e);
            }

            @Override
            public void onResponse(final Call c, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.convertSuccess(response);
                    OkGo.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!c.isCanceled()) callback.onSuccess(result, c, response);
                        }
                    });
                } catch (Exception e) {
                    error(callback, c, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void error(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) callback.onError(call, response, e);
            }
        });
    }
}
