/** Stand-in for OkGo 2.x (not served by any registry): reads a response body as a string, written from the app's calls. */
package com.lzy.okgo.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringConvert {
    private static final StringConvert INSTANCE = new StringConvert();

    public static StringConvert create() {
        return INSTANCE;
    }

    public String convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
