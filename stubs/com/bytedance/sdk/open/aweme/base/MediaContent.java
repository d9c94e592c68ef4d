// Stand-in for the Douyin open SDK (not served): the media of a share.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class MediaContent {
    public IMediaObject mMediaObject;

    public interface IMediaObject {
        ArrayList<String> paths();
    }
}
