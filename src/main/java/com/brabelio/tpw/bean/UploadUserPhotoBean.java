package com.brabelio.tpw.bean;

/**
 * user/uploadPhoto reply. The upload's own code sits inside result; imgUrl is the stored head
 * picture path (shown after the image host).
 */
public class UploadUserPhotoBean {

    private String code;
    private String msg;
    private String imgUrl;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
