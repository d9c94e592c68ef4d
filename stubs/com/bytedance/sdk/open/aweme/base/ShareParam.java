// Stand-in for the Douyin open SDK (not served): the title, stickers and daily-card colours of a share.
package com.bytedance.sdk.open.aweme.base;

public class ShareParam {
    public TitleObject titleObject;
    public float dailyScale;
    public StickersObject stickersObject;
    public int shareDailyBGBaseColor;
    public int shareDailyBGComplementaryColor;
}
