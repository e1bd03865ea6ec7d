/** Stand-in for lzy's imagepicker (not served by any registry): only the crop frame's shapes, which the picker's settings name. */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
