// Stand-in for Umeng's common SDK (not served): the pre-init, which only keeps the key and channel; Umeng
// collects nothing before its full init, which this app never runs.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static volatile String appKey;
    public static volatile String channel;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }
}
