/** Stand-in for the Hyphenate chat SDK (its served AAR cannot load on the JVM): told when the chat connection comes and goes. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** error 206: signed in on another device; 207: account removed. */
    void onDisconnected(int error);
}
