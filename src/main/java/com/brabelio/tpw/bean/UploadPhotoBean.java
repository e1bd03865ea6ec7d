package com.brabelio.tpw.bean;

/**
 * Reply to common/uploadPhoto. imgUrl (top level, protocol-relative) is where the uploaded
 * picture or voice clip is served.
 */
public class UploadPhotoBean {

    private String code;
    private String msg;
    private String imgUrl;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
