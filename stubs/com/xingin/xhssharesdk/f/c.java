// Stand-in for the XHS share SDK's tracker uploader interface (not served): uploads a batch of encoded events.
package com.xingin.xhssharesdk.f;

import app.upload.UploadResult;
import java.util.ArrayList;

public interface c<T> {
    UploadResult a(ArrayList events);
}
