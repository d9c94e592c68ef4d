// Stand-in for the Douyin open SDK (not served): a topic sticker.
package com.bytedance.sdk.open.aweme.base.openentity;

public class HashtagSticker {
    public String name;
}
