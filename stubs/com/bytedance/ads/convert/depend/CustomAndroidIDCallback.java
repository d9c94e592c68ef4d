// Stand-in for the ByteDance conversion SDK (an ad SDK, not served): how the app hands it the Android id.
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
