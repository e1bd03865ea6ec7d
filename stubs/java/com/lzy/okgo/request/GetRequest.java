/** Stand-in for OkGo 2.x (not served by any registry): GET request with its params in the query, written from the app's calls. */
package com.lzy.okgo.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder, HttpUrl url) {
        return builder.url(withQuery(url)).get().build();
    }
}
