// Stand-in for the ByteDance conversion SDK (an ad SDK, not served): how the app hands it the OAID.
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}
