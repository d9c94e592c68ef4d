// Stand-in for the XHS share SDK (not served): a picture of a note, a local path or a URL.
package com.xingin.xhssharesdk.model.sharedata;

public class XhsImageResourceBean {
    public final String url;

    XhsImageResourceBean(String url) {
        this.url = url;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }
}
