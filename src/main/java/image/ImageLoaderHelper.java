/*
 * Loads an image through an image service looked up at call time; when the lookup yields null the
 * call does nothing.
 */
package image;

import android.content.Context;

import com.bytedance.sdk.open.aweme.core.OpenImageService;
import com.bytedance.sdk.open.aweme.core.OpenServiceManager;
import com.bytedance.sdk.open.aweme.core.image.LoadImageOptions;

public class ImageLoaderHelper {

    public static void loadImage(Context context, LoadImageOptions options) {
        OpenImageService service = OpenServiceManager.getInst().getService(OpenImageService.class);
        if (service == null) {
            return;
        }
        service.loadImage(context, options);
    }
}
