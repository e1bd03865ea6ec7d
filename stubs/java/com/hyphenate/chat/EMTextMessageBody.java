/** Stand-in for the Hyphenate chat SDK (its served AAR cannot load on the JVM): a text message's content. */
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
