/*
 * Lets the user pick local JPEG or PNG images for feedback and returns them to the caller.
 * onCreate reads the intent extras and builds the grid adapter, then binds the views, then starts
 * loader 0. The loader queries MediaStore, and its callbacks turn each usable row into an
 * ImageItem for the adapter. Taps come back through onImageSelected. In multi-select mode they
 * toggle items in selectedItems, which drives the commit button label and the preview list; in
 * single-select mode the first tap finishes with that one item. The result goes back under
 * "select_result".
 */
package com.welvalor.sdk.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.welvalor.sdk.FeedbackSdk;
import com.welvalor.sdk.R;
import com.welvalor.sdk.adapter.ImageGridAdapter;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.model.ImageItem;
import com.welvalor.sdk.widget.ImageListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择
 */
public class ImageSelectActivity extends BaseActivity implements ImageGridAdapter.OnImageSelectListener {

    /**
     * Current selection: it is seeded from "origin_list", changed by toggleSelect, and sent back
     * as "select_result" by the commit button or a single-select tap.
     */
    public ArrayList<ImageItem> selectedItems = new ArrayList<>();
    /**
     * File URI strings of the selected images. This same list instance is handed to
     * PreviewClickListener, so syncSelectedPaths must refill it in place rather than replace it.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ImageGridAdapter adapter;

    public TextView commitView;
    public TextView tipsView;
    public GridView gridView;
    public boolean showCamera = false;
    /**
     * 1 means multi-select and 0 means single-select; any other value makes toggleSelect ignore
     * taps.
     */
    public int selectMode = 1;
    public int maxSelectCount = 4;

    /**
     * 加载本地图片文件的回调
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // The callbacks read these columns by array index (0 path, 1 name, 2 date, 3 MIME type, 4
        // size, 5 id), so reordering the array changes the query and the parsing.
        private final String[] columns = new String[] {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Loader<Cursor> cursorLoader = null;
            // Only loader id 0, the one loadImages starts, gets a loader; any other id returns
            // null.
            if (id == 0) {
                try {
                    // Keeps rows with size above zero whose MIME type is image/jpeg or image/png,
                    // newest DATE_ADDED first.
                    cursorLoader = new CursorLoader(ImageSelectActivity.this,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                            columns[4] + ">0 AND (" + columns[3] + "=? OR " + columns[3] + "=?) ",
                            new String[]{"image/jpeg", "image/png"},  columns[2] + " DESC");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null or empty cursor leaves the adapter's current items unchanged.
            if (data != null && data.getCount() > 0) {
                List<ImageItem> items = new ArrayList<>();
                data.moveToFirst();
                do {
                    String imagePath = data.getString(data.getColumnIndexOrThrow(columns[0]));
                    String imageName = data.getString(data.getColumnIndexOrThrow(columns[1]));
                    long imageTime = data.getLong(data.getColumnIndexOrThrow(columns[2]));
                    // Rows whose file path is empty or no longer exists on disk, or whose display
                    // name is empty, are skipped.
                    if (isValidImage(imagePath) && !TextUtils.isEmpty(imageName)) {
                        ImageItem imageItem = new ImageItem(imagePath, imageName, imageTime, null);
                        // A missing or non-numeric id only loses the thumbnail; the catch lets the
                        // item still be added.
                        try {
                            String imageId = data.getString(data.getColumnIndexOrThrow(columns[5]));
                            if (!TextUtils.isEmpty(imageId)) {
                                long imageIdLong = Long.parseLong(imageId);
                                // The content URI for the row's id, e.g. id 42 gives the external
                                // images URI with "/42" appended.
                                String thumbnailUrl = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        imageIdLong).toString();
                                imageItem.setThumbnailUrl(thumbnailUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        items.add(imageItem);
                    }
                } while (data.moveToNext());
                // The full list replaces the adapter's items once, after the whole cursor has been
                // walked.
                adapter.setItems(items);
            }
        }

        private boolean isValidImage(String path) {
            return !TextUtils.isEmpty(path) && new File(path).exists();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // DO NOTHING
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback_image_select);

        if (FeedbackSdk.getInstance().isTitleEnabled()) {
            initStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title));
            applyClipPadding(FeedbackSdk.getInstance().getTitleHeight());
        }

        // Order matters: readIntentExtras creates the adapter that initViews attaches to the grid,
        // and onLoadFinished fills that adapter after loadImages starts.
        readIntentExtras();
        initViews(savedInstanceState);
        loadImages();
    }

    /**
     * 读取界面传递的参数
     */
    public final void readIntentExtras() {
        ArrayList<ImageItem> originList = null;
        Intent intent = getIntent();
        if (intent != null) {
            showCamera = intent.getBooleanExtra("show_camera", false);
            selectMode = intent.getIntExtra("select_count_mode", 1);
            maxSelectCount = intent.getIntExtra("max_select_count", 4);
            originList = intent.getParcelableArrayListExtra("origin_list");
        }

        // The adapter is built here, not in initViews, so the camera flag, max count and
        // multi-select flag from the intent are already known.
        adapter = new ImageGridAdapter(this, showCamera, 3);
        adapter.setImageSelectListener(this);
        adapter.setMaxCount(maxSelectCount);
        adapter.setMultiSelect(selectMode == 1);

        // Previously chosen items are both copied into selectedItems and given to the adapter, so
        // the grid and the commit count start in agreement.
        if (originList != null && originList.size() > 0) {
            selectedItems.clear();
            selectedItems.addAll(originList);
            adapter.setSelectedItems(originList);
        }
    }

    /**
     * 初始化界面元素
     */
    public final void initViews(Bundle savedInstanceState) {
        commitView = findViewById(R.id.feedback_select_image_commit);
        tipsView = findViewById(R.id.feedback_preview_text);
        gridView = findViewById(R.id.feedback_select_image_grid_view);
        gridView.setAdapter(adapter);
        findViewById(R.id.feedback_select_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Commit and preview controls exist only in multi-select mode; single-select returns
        // straight from toggleSelect.
        if (selectMode == 1) {
            // 多选
            updateCommitButton();
            commitView.setVisibility(View.VISIBLE);
            commitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Committing with nothing selected reports RESULT_CANCELED instead of an empty
                    // list.
                    if (selectedItems != null && selectedItems.size() > 0) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("select_result", selectedItems);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                }
            });
            tipsView.setVisibility(View.VISIBLE);
            updatePreviewState();
            if (selectedPaths == null) {
                tipsView.setEnabled(false);
            } else {
                // Preview opens at the first selected image and sees later selection changes
                // through the shared selectedPaths list.
                tipsView.setOnClickListener(new PreviewClickListener(this, selectedPaths, 0));
            }
        } else {
            // 单选
            commitView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载本地图片文件
     */
    public final void loadImages() {
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    /**
     * 更新提交按钮文字
     */
    public final void updateCommitButton() {
        // Single-select hides the commit button, so there is no label to update.
        if (selectMode == 0) {
            return ;
        }
        String format = getString(R.string.feedback_select_image_commit_text);
        if (selectedItems != null) {
            int selectCount = selectedItems.size();
            // The string resource takes the selected count and the limit, e.g. 2 chosen of 4 gives
            // format(…, 2, 4); the button is enabled only when at least one item is chosen.
            commitView.setText(String.format(Locale.getDefault(), format, selectCount, maxSelectCount));
            if (selectCount == 0) {
                commitView.setEnabled(false);
            } else {
                commitView.setEnabled(true);
            }
        } else {
            commitView.setText(String.format(Locale.getDefault(), format, 0, maxSelectCount));
            commitView.setEnabled(false);
        }
    }

    /**
     * 点击预览图片
     */
    public class PreviewClickListener implements View.OnClickListener {

        public List<String> paths;
        public int position;
        public Context context;

        public PreviewClickListener(Context context, List<String> paths, int position) {
            this.paths = paths;
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // An empty path list opens no dialog.
            if (paths != null && paths.size() > 0) {
                ImageListDialog dialog = new ImageListDialog(context);
                dialog.setPaths(paths);
                dialog.setPosition(position);
                dialog.showPreview();
            }
        }
    }

    /**
     * 每次图片选取变化时更新
     */
    public final void syncSelectedPaths() {
        // Rebuilds the list from scratch on every call, so removed items drop out; items with an
        // empty path are left out.
        if (selectedItems != null) {
            selectedPaths.clear();
            for (ImageItem item : selectedItems) {
                String path = item.getPath();
                if (!TextUtils.isEmpty(path)) {
                    selectedPaths.add(Uri.fromFile(new File(path)).toString());
                }
            }
        }
    }

    @Override
    public void updateSelectTips() {
        String tips = getString(R.string.feedback_select_tips_text);
        showToast(String.format(Locale.getDefault(), tips, maxSelectCount));
    }

    @Override
    public void onImageSelected(int position, ImageItem item) {
        // With a camera cell, grid position 0 is that cell and goes to onCameraClick instead of
        // toggling a selection.
        if (adapter.hasCameraItem()) {
            // 第一项是拍照
            if (position == 0) {
                onCameraClick();
            } else {
                toggleSelect(item);
                updateCommitButton();
                updatePreviewState();
            }
        } else {
            toggleSelect(item);
            updateCommitButton();
            updatePreviewState();
        }
    }

    /**
     * 点击拍照按钮
     */
    public final void onCameraClick() {

    }

    /**
     * 点击选择项
     * @param item 所选项
     */
    public final void toggleSelect(ImageItem item) {
        if (item != null) {
            if (selectMode == 1) {
                // Membership and removal rely on ImageItem equality, so a second tap on an item
                // selects it and a third deselects it.
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }
            } else if (selectMode == 0) {
                // Single-select replaces any earlier choice with this one item and returns it at
                // once.
                selectedItems.clear();
                selectedItems.add(item);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("select_result", selectedItems);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 更新预览按钮显示状态
     */
    public final void updatePreviewState() {
        // The paths are refreshed only while something is selected; on an empty selection, preview
        // is disabled and the old paths are left as they were.
        if (selectedItems != null && selectedItems.size() > 0) {
            tipsView.setEnabled(true);
            syncSelectedPaths();
        } else {
            tipsView.setEnabled(false);
        }
    }
}
