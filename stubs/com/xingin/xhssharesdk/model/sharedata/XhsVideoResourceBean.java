// Stand-in for the XHS share SDK (not served): the video of a note, a local path or a URL.
package com.xingin.xhssharesdk.model.sharedata;

public class XhsVideoResourceBean {
    public final String url;

    XhsVideoResourceBean(String url) {
        this.url = url;
    }

    public static XhsVideoResourceBean fromUrl(String url) {
        return new XhsVideoResourceBean(url);
    }
}
