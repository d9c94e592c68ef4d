// Stand-in for the feedback SDK (not served): the preview of picked pictures: the full-screen pager at a position.
package com.welvalor.sdk.widget;

import android.content.Context;
import com.welvalor.sdk.activity.ImageShowActivity;
import java.util.ArrayList;
import java.util.List;

public class ImageListDialog {
    private final Context context;
    private List<String> paths = new ArrayList<>();
    private int position;

    public ImageListDialog(Context context) {
        this.context = context;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void showPreview() {
        ImageShowActivity.start(context, new ArrayList<>(paths), position);
    }
}
