// Stand-in for the feedback SDK (not served): the gallery grid: a tap selects or unselects a picture, up to the limit.
package com.welvalor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.welvalor.sdk.R;
import com.welvalor.sdk.model.ImageItem;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    public interface OnImageSelectListener {
        void updateSelectTips();

        void onImageSelected(int position, ImageItem item);
    }

    private final Context context;
    private final boolean showCamera;
    private List<ImageItem> items = new ArrayList<>();
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private OnImageSelectListener listener;
    private int maxCount = 4;
    private boolean multiSelect = true;

    public ImageGridAdapter(Context context, boolean showCamera, int columns) {
        this.context = context;
        this.showCamera = showCamera;
    }

    public void setImageSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /** What is already selected; from then on the adapter follows the taps. */
    public void setSelectedItems(ArrayList<ImageItem> selected) {
        this.selected = new ArrayList<>(selected);
        notifyDataSetChanged();
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean hasCameraItem() {
        return showCamera;
    }

    public int getCount() {
        return items.size() + (showCamera ? 1 : 0);
    }

    public ImageItem getItem(int position) {
        return showCamera ? (position == 0 ? null : items.get(position - 1)) : items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.feedback_item_image_grid, parent, false);
        ImageItem item = getItem(position);
        ImageView image = view.findViewById(R.id.feedback_item_image);
        TextView check = view.findViewById(R.id.feedback_item_image_check);
        if (item != null) Glide.with(context).load(item.getPath()).centerCrop().into(image);
        check.setVisibility(item != null && multiSelect && selected.contains(item) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            if (listener == null) return;
            if (item != null && multiSelect && !selected.contains(item) && selected.size() >= maxCount) {
                listener.updateSelectTips();
                return;
            }
            if (item != null && multiSelect && !selected.remove(item)) selected.add(item);
            listener.onImageSelected(position, item);
            notifyDataSetChanged();
        });
        return view;
    }
}
