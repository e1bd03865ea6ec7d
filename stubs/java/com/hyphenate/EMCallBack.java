/** Stand-in for the Hyphenate chat SDK (its served AAR cannot load on the JVM): the answer to a login. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
