/** Stand-in for the CC live SDK (not served by any registry): the room logged into; dvr 1 allows seeking back in the live stream. */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;
    private final int dvr;

    public RoomInfo(String id, int dvr) {
        this.id = id;
        this.dvr = dvr;
    }

    public String getId() {
        return id;
    }

    public int getDvr() {
        return dvr;
    }
}
