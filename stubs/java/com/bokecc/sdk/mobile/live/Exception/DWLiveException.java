/** Stand-in for the CC live SDK (not served by any registry): a failed login or replay. */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
