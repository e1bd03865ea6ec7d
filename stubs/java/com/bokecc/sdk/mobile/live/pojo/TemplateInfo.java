/** Stand-in for the CC live SDK (not served by any registry): which panels the room shows, "1" for shown and "0" for hidden. */
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String chatView, pdfView, qaView;

    public TemplateInfo(String chatView, String pdfView, String qaView) {
        this.chatView = chatView;
        this.pdfView = pdfView;
        this.qaView = qaView;
    }

    public String getChatView() {
        return chatView;
    }

    public String getPdfView() {
        return pdfView;
    }

    public String getQaView() {
        return qaView;
    }
}
