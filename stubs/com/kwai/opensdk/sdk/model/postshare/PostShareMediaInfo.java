// Stand-in for the Kuaishou open SDK (not served): the media of a post.
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;
import java.util.Map;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets = new ArrayList<>();
    public String mTag;
    public boolean mDisableFallback;
    public String mExtraInfo;
    public Map<String, Object> mMediaInfoMap;
}
