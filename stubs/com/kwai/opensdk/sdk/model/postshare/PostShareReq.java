// Stand-in for the Kuaishou open SDK (not served): what every post request carries: its media, the third party's extra info and a mini program.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;
import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.postshare.plc.MiniProgramPlcBindInfo;

public abstract class PostShareReq extends BaseReq {
    public PostShareMediaInfo mediaInfo = new PostShareMediaInfo();
    public String thirdExtraInfo;
    public MiniProgramPlcBindInfo mPlcBindInfo;

    @Override
    public String getCommand() {
        return getClass().getEnclosingClass().getSimpleName();
    }

    @Override
    public void toBundle(Bundle b) {
        super.toBundle(b);
        b.putStringArrayList("kwai_media_assets", mediaInfo.mMultiMediaAssets);
        b.putString("kwai_tag", mediaInfo.mTag);
        b.putBoolean("kwai_disable_fallback", mediaInfo.mDisableFallback);
        if (mPlcBindInfo != null) {
            b.putString("kwai_plc_app_id", mPlcBindInfo.appId);
            b.putString("kwai_plc_path", mPlcBindInfo.path);
            b.putString("kwai_plc_title", mPlcBindInfo.title);
        }
    }
}
