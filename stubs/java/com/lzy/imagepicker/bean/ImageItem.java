/** Stand-in for lzy's imagepicker (not served by any registry): one picked image, as read from MediaStore. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    /** The file's absolute path. */
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    /** Seconds since the epoch. */
    public long addTime;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
