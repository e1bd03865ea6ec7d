/*
 * Creates Socket.IO client sockets and records each one in a shared static list, so a single call
 * can later disconnect all of them and empty the list.
 */
package com.bokecc.sdk.mobile.live.util;

import android.text.TextUtils;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SocketIOPool {
    /**
     * Sockets made by getSocketIO, kept until disconnectAll removes them.
     */
    private static List<Socket> sockets = new ArrayList<Socket>();

    public static Socket getSocketIO(String url, IO.Options options) throws URISyntaxException {
        Socket socket = null;
        // An empty or null url creates nothing and returns null.
        if (!TextUtils.isEmpty(url)) {
            socket = IO.socket(url, options);
            sockets.add(socket);
        }
        return socket;
    }

    public static void disConnectSocket() {
        disconnectAll();
    }

    private static void disconnectAll() {
        Iterator<Socket> iterator = sockets.iterator();
        while (iterator.hasNext()) {
            Socket socket = iterator.next();
            socket.disconnect();
            iterator.remove();
        }
    }
}
