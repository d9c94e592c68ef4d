// Stand-in for the feedback SDK (not served): its picture picker: the gallery screen, with what is already picked and a limit.
package picker;

import android.app.Activity;
import android.content.Intent;
import com.welvalor.sdk.activity.ImageSelectActivity;
import com.welvalor.sdk.model.ImageItem;
import java.util.ArrayList;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private boolean showCamera;
    private int selectLimit = 4;
    private ArrayList<ImageItem> selected = new ArrayList<>();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setShowCamera(boolean show) {
        showCamera = show;
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public void clearSelectedImages() {
        selected = new ArrayList<>();
    }

    public void setSelectedImages(ArrayList<ImageItem> images) {
        selected = new ArrayList<>(images);
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageSelectActivity.class).putExtra("show_camera", showCamera)
                .putExtra("select_count_mode", 1).putExtra("max_select_count", selectLimit)
                .putParcelableArrayListExtra("origin_list", selected), requestCode);
    }
}
