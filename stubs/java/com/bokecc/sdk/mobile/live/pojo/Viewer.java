/** Stand-in for the CC live SDK (not served by any registry): the viewer who logged in. */
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String id, name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
