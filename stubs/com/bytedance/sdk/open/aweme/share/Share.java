// Stand-in for the Douyin open SDK (not served): a share to Douyin and Douyin's answer, carried as intent extras between the two apps.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import java.util.ArrayList;

public class Share {
    public static final int TYPE_REQUEST = 3;
    public static final int TYPE_RESPONSE = 4;
    public static final String TYPE = "_bytedance_params_type";
    public static final String STATE = "_bytedance_params_state";

    public static class Request extends BaseReq {
        public boolean newShare;
        public ArrayList<String> mHashTagList;
        public int shareToType;
        public boolean shareToPublish;
        public MediaContent mMediaContent;
        public String mState;
        public MicroAppInfo mMicroAppInfo;
        public ShareParam shareParam;

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }

        public Bundle toBundle() {
            Bundle b = new Bundle();
            b.putInt(TYPE, TYPE_REQUEST);
            b.putString(STATE, mState);
            b.putInt("_aweme_open_sdk_params_share_to_type", shareToType);
            b.putBoolean("_aweme_open_sdk_params_share_to_publish", shareToPublish);
            b.putStringArrayList("_aweme_open_sdk_params_hashtags", mHashTagList);
            if (mMediaContent != null && mMediaContent.mMediaObject != null) {
                b.putStringArrayList("_aweme_open_sdk_params_media_paths", mMediaContent.mMediaObject.paths());
            }
            if (shareParam != null && shareParam.titleObject != null) {
                b.putString("_aweme_open_sdk_params_title", shareParam.titleObject.title);
            }
            if (mMicroAppInfo != null) b.putString("_aweme_open_sdk_params_micro_app_id", mMicroAppInfo.appId);
            return b;
        }
    }

    public static class Response extends BaseResp {
        public String state;

        public Response() {
        }

        public Response(Bundle b) {
            errorCode = b.getInt("_bytedance_params_error_code");
            subErrorCode = b.getInt("_bytedance_params_sub_error_code");
            errorMsg = b.getString("_bytedance_params_error_msg");
            state = b.getString(STATE);
        }

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }

        public Bundle toBundle() {
            Bundle b = new Bundle();
            b.putInt(TYPE, TYPE_RESPONSE);
            b.putInt("_bytedance_params_error_code", errorCode);
            b.putInt("_bytedance_params_sub_error_code", subErrorCode);
            b.putString("_bytedance_params_error_msg", errorMsg);
            b.putString(STATE, state);
            return b;
        }
    }
}
