/*
 * Shows a feedback form: a content box with a live "N/200" counter, up to four image slots, an
 * optional contact section, and a commit button. Settings are read from the FeedbackSdk singleton
 * when the view is built. Images come in through setImageItems. A background thread compresses
 * them, they are uploaded on the UI thread, and each result is matched back to its item by id;
 * slot redraws are batched through a 250 ms delayed refresh. submit only checks the input and
 * builds a parameter Bundle, which it passes to EditFeedbackCallback; the view does not send the
 * feedback itself.
 */
package com.welvalor.sdk.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welvalor.sdk.FeedbackSdk;
import com.welvalor.sdk.R;
import com.welvalor.sdk.request.FeedbackCallback2;
import com.welvalor.sdk.request.FeedbackRequest;
import com.welvalor.sdk.permission.PermissionHelper;
import com.welvalor.sdk.permission.PermissionHelper.PermissionCallback;
import com.welvalor.sdk.model.ImageItem;
import com.welvalor.sdk.model.UploadResult;
import com.welvalor.sdk.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.ImagePicker;

import app.media.check.ClickThrottle;
import common.CommonUtils;
import feedback.settings.ImageCompressUtils;

public class EditFeedbackView extends LinearLayout {

    /**
     * Comes from FeedbackSdk.getInstance() in init. The titles, hints, contact numbers and minimum
     * content length are all read from it.
     */
    public FeedbackSdk config;
    public TextView headTitleView;
    public TextView pictureCountView;
    public EditText contentEditText;
    public TextView leftTipsView;
    public TextView commitButton;
    public TextView pictureTitleView;

    public EditText contactEditText;
    public TextView wechatNumberView;
    public View contactLayout;
    public View contactDividerView;
    public TextView contactTitleView;
    public TextView qqNumberView;

    /**
     * Holds the four slot views in on-screen order, filled in init. The slot's index is the
     * position passed to bindImageItem, so this order decides which image shows in which slot.
     */
    public final ArrayList<View> imageViews = new ArrayList<>();

    public String wechatNumber;
    public String qqNumber;
    /**
     * Passed to CommonUtils.openQq when the QQ row is tapped. It is kept apart from qqNumber,
     * which is the text shown and the value copied to the clipboard.
     */
    public String qqContactValue;

    public EditFeedbackCallback editFeedbackCallback;
    public String extend;
    public String extendTwo;

    /**
     * Used as the host for the permission request on the add-image slot and for the denial
     * message. It must be set through setActivity before the user taps that slot.
     */
    public FragmentActivity activity;

    public EditFeedbackView(Context context) {
        super(context);
        init(context);
    }

    public EditFeedbackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditFeedbackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setActivity(FragmentActivity activity) {
        // Stored only; nothing is checked here. addImageClickListener passes this activity to
        // PermissionHelper.
        this.activity = activity;
    }

    /**
     * 设置扩展字段
     *
     * @param extend 扩展字段
     */
    public void setExtend(String extend) {
        // Copied into the submit Bundle, with null sent as an empty string.
        this.extend = extend;
    }

    /**
     * 设置扩展二字段
     *
     * @param extendTwo 扩展二字段
     */
    public void setExtendTwo(String extendTwo) {
        // Like extend, it is copied into the submit Bundle and null becomes an empty string.
        this.extendTwo = extendTwo;
    }

    /**
     * @param action 是否来自问题反馈
     */
    public void setFromProblemsAction(boolean action) {
        // Also picks the upload request's mode in uploadImages and which message submit shows for
        // empty or too-short content.
        problemMode = action;
        if (commitButton != null) {
            commitButton.setText(R.string.feedback_commit);
        }
        // Passed to the config getters as 1 or 0. When a getter returns empty text,
        // setTextOrDefault puts in the matching string resource instead.
        int modeValue = problemMode ? 1 : 0;
        if (headTitleView != null) {
            int defRes = modeValue != 0 ? R.string.feedback_problem_question_and_advice_text : R.string.feedback_question_and_advice_text;
            setTextOrDefault(headTitleView, config.getContentTitle(modeValue), defRes);
        }

        if (pictureTitleView != null) {
            int defRes = R.string.feedback_pictures_title_text;
            setTextOrDefault(pictureTitleView, config.getPictureTitle(modeValue), defRes);
        }

        if (contactTitleView != null) {
            int defRes = R.string.feedback_contact_title_text;
            setTextOrDefault(contactTitleView, config.getContactTitle(modeValue), defRes);
        }
    }

    public void setEditFeedbackCallback(EditFeedbackCallback editFeedbackCallback) {
        this.editFeedbackCallback = editFeedbackCallback;
    }

    /**
     * True when the form is used for problem reports, as set by setFromProblemsAction. It is false
     * until that method is called.
     */
    public boolean problemMode;

    /**
     * 代码中设置的图片数据
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Joins the server URLs of the images with commas, skipping items that have no URL yet. For
     * example, URLs "a", "" and "b" give "a,b". No images, or only failed ones, give an empty
     * string.
     */
    private String getUploadImageList() {
        String uploadImageList = "";
        if (imageItems != null && imageItems.size() > 0) {
            for (ImageItem imageItem : imageItems) {
                if (TextUtils.isEmpty(imageItem.getFileUrl())) {
                    continue;
                }
                if (TextUtils.isEmpty(uploadImageList)) {
                    uploadImageList += imageItem.getFileUrl();
                } else {
                    uploadImageList += "," + imageItem.getFileUrl();
                }
            }
        }
        return uploadImageList;
    }

    public final void init(Context context) {
        // The config must be read before any view setup, because the hints, contact numbers and
        // title defaults below all come from it.
        this.config = FeedbackSdk.getInstance();
        setOrientation(VERTICAL);
        // Inflates into this LinearLayout, so every findViewById below finds views inside this
        // widget.
        inflate(context, R.layout.feedback_edit_feedback_view, this);


        qqNumber = config.getQqNumber();
        wechatNumber = config.getWechatNumber();
        qqContactValue = config.getQqContactValue();

        headTitleView = findViewById(R.id.feedback_content_head_title_view);
        leftTipsView = findViewById(R.id.feedback_content_left_tips_text_view);
        contentEditText = findViewById(R.id.feedback_content_edit_text);
        pictureTitleView = findViewById(R.id.feedback_upload_picture_title_view);
        pictureCountView = findViewById(R.id.feedback_pictures_upload_count_text_view);
        contactTitleView = findViewById(R.id.feedback_contact_us_title_view);
        contactEditText = findViewById(R.id.feedback_contact_edit_text);

        wechatNumberView = findViewById(R.id.feedback_contact_wechat_number_text_view);
        contactLayout = findViewById(R.id.feedback_contact_us_layout);
        contactDividerView = findViewById(R.id.feedback_contact_divider_view);
        qqNumberView = findViewById(R.id.feedback_contact_qq_number_text_view);


        commitButton = findViewById(R.id.commit_button);


        // init ui
        if (!TextUtils.isEmpty(config.getContentHint())) {
            contentEditText.setHint(config.getContentHint());
        } else {
            // With no configured hint, the default hint is formatted with the minimum content
            // length. That number may be over 200, which submit caps.
            String emptyText = getStringFormatted(R.string.feedback_edit_hint_q_and_a_text, config.getMinContentLength());
            contentEditText.setHint(emptyText);
        }


        // The contact hint is only replaced when one is configured; otherwise the layout's own
        // hint stays.
        if (!TextUtils.isEmpty(config.getContactHint())) {
            contactEditText.setHint(config.getContactHint());
        }

        // Needs qqNumber and wechatNumber, which are read above, and the contact views, which are
        // found above.
        updateContactLayout();

        // Sets the counter to "0/200" with the normal colour before any text is typed.
        updateTextCount(0);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int limit;
                // An empty or null Editable counts as length 0. The counter shows the raw length,
                // before trimming.
                if (!TextUtils.isEmpty(editable)) {
                    limit = editable.length();
                } else {
                    limit = 0;
                }
                updateTextCount(limit);
            }
        });



        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too soon after the last one are dropped, so a double tap cannot
                // call submit twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                submit();
            }
        });


        imageViews.clear();
        imageViews.add(findViewById(R.id.feedback_show_image_item_1));
        imageViews.add(findViewById(R.id.feedback_show_image_item_2));
        imageViews.add(findViewById(R.id.feedback_show_image_item_3));
        imageViews.add(findViewById(R.id.feedback_show_image_item_4));

        // Draws the count label and the slots for the starting empty list: slot 0 shows the add
        // button and slots 1 to 3 are hidden.
        updateImageCountText();
        refreshImageViews(false);
    }

    public final void updateContactLayout() {
        // The whole contact block is hidden when neither number is set. The divider shows only
        // when both are set, and each row appears only when its own number is present.
        if (TextUtils.isEmpty(qqNumber) && TextUtils.isEmpty(wechatNumber)) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(wechatNumber) && !TextUtils.isEmpty(qqNumber)) {
                contactDividerView.setVisibility(View.VISIBLE);
            } else {
                contactDividerView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wechatNumber)) {
                contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setVisibility(View.VISIBLE);
                wechatNumberView.setText(wechatNumber);
                contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the WeChat number and shows a message, so the user can paste it
                        // into the other app.
                        CommonUtils.copyToClipboard(getContext(), wechatNumber);
                        showMessage(getStringSafe(R.string.feedback_clipboard_text));
                    }
                });
            } else {
                contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(qqNumber)) {
                contactLayout.findViewById(R.id.feedback_qq_contact_layout).setVisibility(View.VISIBLE);
                qqNumberView.setText(qqNumber);
                contactLayout.findViewById(R.id.feedback_qq_contact_layout).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tries to open QQ with qqContactValue first. Only when openQq returns
                        // false is the QQ number copied and the message shown.
                        if (!CommonUtils.openQq(getContext(), qqContactValue)) {
                            CommonUtils.copyToClipboard(getContext(), qqNumber);
                            showMessage(getStringSafe(R.string.feedback_clipboard_text));
                        }
                    }
                });
            } else {
                contactLayout.findViewById(R.id.feedback_qq_contact_layout).setVisibility(View.GONE);
            }
        }
    }

    public void reset() {
        if (imageItems != null) {
            // Clears the list in place, so the object that was passed to setImageItems is emptied
            // too.
            imageItems.clear();
        }
        contentEditText.setText("");
        contactEditText.setText("");
        updateImageCountText();
        // Passes true so no image is loaded. With the list now empty, slot 0 becomes the add
        // button and the other slots are hidden.
        refreshImageViews(true);
    }

    public final void submit() {
        // Submitting is blocked while any image is waiting or uploading, so the URL list cannot
        // leave out images that are still in progress.
        if (hasUploadingImages()) {
            showMessage(getStringSafe(R.string.feedback_uploading_images_tips_text));
            return;
        }
        String content = contentEditText.getText().toString();
        // The empty check uses the text before trimming. Text made only of spaces passes here but
        // fails the length check below unless the minimum is 0.
        if (TextUtils.isEmpty(content)) {
            if (problemMode) {
                showMessage(getStringSafe(R.string.feedback_commit_empty_problem_tips_text));
            } else {
                showMessage(getStringSafe(R.string.feedback_commit_empty_content_tips_text));
            }
            return;
        }
        content = content.trim();

        // The configured minimum is capped at 200, the same size the counter shows. For example, a
        // config value of 300 becomes 200, and trimmed text "ab" against a minimum of 5 shows the
        // too-short message.
        int lessLimit = config.getMinContentLength();// 数量
        if (lessLimit > 200) {
            lessLimit = 200;
        }
        if (content.length() < lessLimit) {
            if (problemMode) {
                showMessage(getStringFormatted(R.string.feedback_problem_commit_less_content_tips_text, lessLimit));
            } else {
                showMessage(getStringFormatted(R.string.feedback_commit_less_content_tips_text, lessLimit));
            }
            return;
        }

        String contact = contactEditText.getText().toString().trim();

        // Only images that were uploaded successfully add a URL. Failed images are left out
        // without a warning.
        String imageUrlList = getUploadImageList();

        // 所有检查完成
        String extendValue = extend == null ? "" : extend;
        String extendTwoValue = extendTwo == null ? "" : extendTwo;
        // The null arguments and the empty-string defaults for the extend fields go straight to
        // FeedbackRequest.buildParams. Nothing is sent from here: with no callback set, the Bundle
        // is dropped.
        Bundle bundle = FeedbackRequest.buildParams(content, contact, null, extendValue, extendTwoValue, imageUrlList, null);
        if (editFeedbackCallback != null) {
            editFeedbackCallback.onFeedbackSubmit(bundle);
        }
    }

    public void openPicker() {
        // Configures the shared ImagePicker singleton: no camera, at most 4 images, to match the
        // four slots, and the current images preselected. The selection is cleared first so it
        // does not keep images from an earlier use.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(4);
        imagePicker.clearSelectedImages();
        if (imageItems != null && imageItems.size() > 0) {
            imagePicker.setSelectedImages(imageItems);
        }
        // The view does not launch the picker itself. The configured picker is handed to the
        // callback.
        if (editFeedbackCallback != null) {
            editFeedbackCallback.onImagesPicked(imagePicker);
        }
    }

    /**
     * Connects the view to its host. onImagesPicked receives the configured picker, and
     * onFeedbackSubmit receives the checked parameter Bundle.
     */
    public interface EditFeedbackCallback {
        void onImagesPicked(ImagePicker builder);

        void onFeedbackSubmit(Bundle bundle);
    }

    /**
     * Attached only to the slot that shows the add button. Permission is requested through the
     * stored activity, and the picker opens only once permission is granted.
     */
    public View.OnClickListener addImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PermissionHelper.requestPermissions(activity, new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionList) {
                    openPicker();
                }

                @Override
                public void onDenied(List<String> allPermissions, List<String> deniedPermissions) {
                    // With no activity set, a denial shows nothing.
                    if (activity != null) {
                        showMessage(activity.getString(R.string.feedback_permission_tips));
                    }
                }
            });
        }
    };

    public final int getColorSafe(@ColorRes int colorRes) {
        // Returns 0 when there are no resources or the lookup throws, so callers get an all-zero
        // colour instead of an exception.
        int value = 0;
        try {
            if (getResources() != null) {
                value = getResources().getColor(colorRes);
            }
        } catch (Exception ignored) {
            // ignored
        }
        return value;
    }

    public final String getStringFormatted(@StringRes int stringRes, Object... args) {
        // Returns null when formatting or the lookup fails. showMessage ignores null and
        // updateImageCountText shows an empty label in that case.
        String value = null;
        try {
            if (getResources() != null) {
                value = getResources().getString(stringRes, args);
            }
        } catch (Exception ignored) {
            // ignored
        }
        return value;
    }

    public final String getStringSafe(@StringRes int stringRes) {
        // Like getStringFormatted, failures give null, and showMessage then shows nothing.
        String value = null;
        try {
            if (getResources() != null) {
                value = getResources().getString(stringRes);
            }
        } catch (Exception ignored) {
            // ignored
        }
        return value;
    }

    public final void uploadImages() {
        if (imageItems != null && imageItems.size() > 0) {
            for (final ImageItem imageItem : imageItems) {
                // Only items reported as waiting are sent. Uploaded, failed or already uploading
                // items are skipped, so calling this again does not send an item twice.
                if (imageItem.isWaitUpload()) {
                    // 实际上要上传
                    imageItem.setStatus(1);
                    imageItem.setProgress(15);
                    // Uses the compressed file when compressImages produced one. Otherwise it uses
                    // the original path, for example when compression failed or is not finished.
                    String targetFilePath = imageItem.getCompressPath();// 压缩后的文件
                    if (TextUtils.isEmpty(targetFilePath)) {
                        targetFilePath = imageItem.getPath();
                    }

                    // The item id goes with the request and comes back in each callback. Results
                    // are then applied by id, because the list or the item's slot may change while
                    // the upload runs.
                    FeedbackRequest.uploadImage(getContext(), targetFilePath, problemMode, imageItem.getId(), new FeedbackCallback2() {
                        @Override
                        public void onSuccess(long itemId, String response) {
                            UploadResult result = UploadResult.parse(response);
                            // A reply that cannot be parsed, or that does not report success, is
                            // handled the same way as a network failure.
                            if (result != null && result.isSuccess()) {
                                // success
                                applyUploadResult(itemId, String.valueOf(result.getData()));
                            } else {
                                applyUploadResult(itemId, null);
                            }

                        }

                        @Override
                        public void onFailure(long itemId, Throwable throwable) {
                            applyUploadResult(itemId, null);
                        }
                    });
                }
            }
        }
    }

    public final void compressImages() {
        // Takes a snapshot copy so the background loop does not walk the live list. The items
        // themselves are shared, and the compressed paths written here are seen by uploadImages on
        // the UI thread.
        final ArrayList<ImageItem> compressItems = new ArrayList<>(imageItems);
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (imageItems) {
                    for (ImageItem imageItem : compressItems) {
                        if (imageItem.isWaitUpload()) {
                            // 实际上要上传
                            String filePath = imageItem.getUriString();

                            // Items with no URI string are compressed from their file path; items
                            // with one are compressed from the parsed URI below. Both branches run
                            // the same two-step size logic.
                            if (TextUtils.isEmpty(filePath)) {

                                File targetFile = ImageCompressUtils.compressFile(getContext(), imageItem.getPath(), 600, 600);
                                if (targetFile != null) {
                                    // A first result over 200 * 1024 = 204800 bytes is compressed
                                    // again with 300 by 300 and the larger file is deleted. For
                                    // example, a 250 KB first result is replaced by the second
                                    // file. If that second step returns null, no compressed path
                                    // is stored and the upload uses the original.
                                    if (targetFile.length() > 200 * 1024) {//200k
                                        File targetFile2 = ImageCompressUtils.compressFile(getContext(), imageItem.getPath(), 300, 300);
                                        if (targetFile2 != null) {
                                            imageItem.setCompressPath(targetFile2.getAbsolutePath());
                                        }
                                        CommonUtils.deleteFile(targetFile.getAbsolutePath());
                                    } else {
                                        imageItem.setCompressPath(targetFile.getAbsolutePath());
                                    }
                                }

                                continue;
                            }


                            // Reached only when the item has a URI string; the file-path branch
                            // above ends with continue.
                            Uri fileUri = Uri.parse(filePath);
                            File targetFile = ImageCompressUtils.compressUri(getContext(), fileUri, 600, 600);
                            if (targetFile != null) {
                                if (targetFile.length() > 200 * 1024) {//200k
                                    File targetFile2 = ImageCompressUtils.compressUri(getContext(), fileUri, 300, 300);
                                    if (targetFile2 != null) {
                                        imageItem.setCompressPath(targetFile2.getAbsolutePath());
                                    }
                                    CommonUtils.deleteFile(targetFile.getAbsolutePath());
                                } else {
                                    imageItem.setCompressPath(targetFile.getAbsolutePath());
                                }
                            }
                        }
                    }
                }

                // Brings control back to the view's thread, because the uploads and the slot
                // binding touch views. It runs after every item has been tried, even if some could
                // not be compressed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadImages();
                        refreshImageViews(false);
                    }
                });
            }
        }).start();
    }

    public final void updateTextCount(int length) {
        if (leftTipsView != null) {
            TypedValue overTyped = resolveThemeAttr(R.attr.feedbackContentOverColor);
            // Each colour comes from a theme attribute, or from a colour resource when the theme
            // does not define it.
            int overTextColor = overTyped != null ? overTyped.data : getColorSafe(R.color.feedback_red_color);
            TypedValue normalTyped = resolveThemeAttr(R.attr.feedbackInnerTitleRightTextColor);
            int normalTextColor = normalTyped != null ? normalTyped.data : getColorSafe(R.color.feedback_common_text_light_color);
            // The colour switches at 200 characters: 199 gives the normal colour and 200 or more
            // gives the over-limit colour. Typing is not blocked here.
            leftTipsView.setTextColor(length < 200 ? normalTextColor : overTextColor);
            String show = String.valueOf(length);
            leftTipsView.setText(show + "/200");
        }
    }

    public final TypedValue resolveThemeAttr(int attr) {
        TypedValue value = new TypedValue();
        if (getContext() != null && getContext().getTheme() != null) {
            // Returns null when the theme cannot resolve the attribute, and callers fall back to a
            // colour resource.
            if (!getContext().getTheme().resolveAttribute(attr, value, true)) {
                return null;
            }
            return value;
        }
        return null;
    }

    public final void showMessage(String content) {
        // Null or empty text is ignored, so the failed resource lookups above never show an empty
        // toast.
        if (getContext() != null && !TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateImageCountText() {
        if (pictureCountView != null) {
            int imageCount = imageItems == null ? 0 : imageItems.size();
            // Formats the current image count with a maximum of 4, the number of slots.
            String imageCountLabel = getStringFormatted(R.string.feedback_pictures_count_text, imageCount, 4);
            pictureCountView.setText(imageCountLabel != null ? imageCountLabel : "");
        }
    }

    public final boolean hasUploadingImages() {
        if (imageItems != null && imageItems.size() > 0) {
            for (ImageItem imageItem : imageItems) {
                // True while any item is waiting for upload or uploading. submit uses it as a
                // guard.
                if (imageItem.isWaitUpload() || imageItem.isUploading()) {
                    return true;
                }
            }
        }
        return false;
    }

    // 延迟刷新图片显示
    public Runnable refreshRunnable = new Runnable() {
        // Redraws all slots without clearing, reloading each image.
        public void run() {
            refreshImageViews(false);
        }
    };

    public final void scheduleRefresh() {
        // Removing the pending run first batches redraws: several upload results or removals
        // within 250 ms lead to one refresh, 250 ms after the last request.
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, 250);
    }

    public final void removeImage(long itemId) {
        if (imageItems != null && imageItems.size() > 0) {
            for (int i = 0; i < imageItems.size(); i++) {
                ImageItem imageItem = imageItems.get(i);
                // Matches by id, not by position, and stops after the first match. The count label
                // is updated even when no item matches.
                if (imageItem.getId() == itemId) {
                    imageItems.remove(imageItem);
                    scheduleRefresh();
                    break;
                }
            }
            updateImageCountText();// 更新计数
        }
    }

    /**
     * 刷新图片显示
     *
     */
    public final void refreshImageViews(boolean clear) {
        // Every slot is bound on each refresh, so slots after the last image are reset to the add
        // button or hidden.
        if (imageViews != null && imageViews.size() > 0) {
            int imageSize = imageItems != null ? imageItems.size() : 0;
            for (int i = 0; i < imageViews.size(); i++) {
                View imageItemView = imageViews.get(i);
                bindImageItem(imageItemView, i, imageSize, clear);
            }
        }
    }

    public final void applyUploadResult(long itemId, String fileUrl) {
        if (imageItems != null && imageItems.size() > 0) {
            for (ImageItem item : imageItems) {
                if (item.getId() == itemId) {
                    // An empty URL means failure: progress 0 and status 3. A non-empty URL means
                    // success: the URL is stored, with progress 100 and status 2. That URL is what
                    // getUploadImageList later sends.
                    if (TextUtils.isEmpty(fileUrl)) {
                        // 上传失败
                        item.setProgress(0);
                        item.setStatus(3);
                    } else {
                        item.setFileUrl(fileUrl);
                        item.setProgress(100);
                        item.setStatus(2);
                    }
                    // 删除缓存的压缩文件
                    CommonUtils.deleteFile(item.getCompressPath());
                    item.setCompressPath(null);
                    // The slots are redrawn through the delayed refresh, not right away, so a
                    // burst of results leads to one redraw.
                    scheduleRefresh();
                    break;
                }
            }
        }
    }

    public final void bindImageItem(View itemView, int position, int imageSize, boolean clear) {
        // Slots that are not ViewGroups are skipped without any change.
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup itemGroup = (ViewGroup) itemView;

        ImageView imageView = itemView.findViewById(R.id.feedback_show_image_image);
        ProgressBar bar = itemView.findViewById(R.id.feedback_show_image_progress);
        View deleteButton = itemView.findViewById(R.id.feedback_show_image_close);


        // Each slot plays one of three roles. Slots before the image count show images, the slot
        // equal to the count shows the add button, and later slots are hidden. For example, with 2
        // images, slots 0 and 1 show images, slot 2 shows the add button and slot 3 is hidden.
        // With 4 images there is no add slot.
        if (position < imageSize) {
            itemGroup.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(null);
            ImageItem imageItem = imageItems.get(position);
            // The listener captures the item's id rather than the slot position, so a tap still
            // removes the right item after the list changes.
            deleteButton.setOnClickListener(new ImageDeleteClickListener(imageItem.getId()));

            // When clear is true the image is not loaded and the slot keeps whatever it showed
            // before.
            if (!clear) {
                RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.feedback_empty_default_image)
                        .error(R.drawable.feedback_empty_default_image)
                        .centerCrop()
                        .transform(new RoundedCorners(10));
                // Prefers the URI string and falls back to the file path, in the same order
                // compressImages uses.
                String imageSource = TextUtils.isEmpty(imageItem.getUriString()) ? imageItem.getPath() : imageItem.getUriString();
                ImageLoader.loadImage(getContext(), imageSource, requestOptions, imageView);
            }
            if (imageItem.isWaitUpload() || imageItem.isUploading()) {
                // 等待上传或上传中
                bar.setVisibility(View.VISIBLE);
                // The delete button is hidden while an upload is pending, so an item cannot be
                // removed while it is still uploading.
                deleteButton.setVisibility(View.INVISIBLE);
                bar.setProgress(imageItem.getProgress());
            } else {
                if (imageItem.isUploadSuccess()) {
                    bar.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    // Any item that is not waiting, uploading or uploaded, such as one whose
                    // upload failed, shows the default image but stays deletable.
                    bar.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.feedback_empty_default_image);
                }
            }
        } else if (position == imageSize) {
            itemGroup.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.feedback_add_image_default);
            bar.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(addImageClickListener);
            // The add slot must not keep a delete listener from the image it showed before.
            deleteButton.setOnClickListener(null);
        } else {
            itemGroup.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(null);
            deleteButton.setOnClickListener(null);
        }
    }


    public class ImageDeleteClickListener implements View.OnClickListener {

        public long itemId;

        public ImageDeleteClickListener(long itemId) {
            this.itemId = itemId;
        }

        @Override
        public void onClick(View v) {
            // Calls removeImage, which updates the count right away and redraws the slots after
            // the delay.
            removeImage(itemId);
        }
    }

    public final void setTextOrDefault(TextView textView, String textValue, @StringRes int defRes) {
        if (textView == null) {
            return;
        }
        // Null or empty text uses the string resource; a null TextView is ignored.
        if (!TextUtils.isEmpty(textValue)) {
            textView.setText(textValue);
        } else {
            textView.setText(defRes);
        }
    }

    public void setImageItems(ArrayList<ImageItem> imageItems) {
        // A null or empty list is ignored completely, so the images cannot be cleared this way.
        // Use reset for that.
        if (imageItems != null && imageItems.size() > 0) {
            if (this.imageItems != null && this.imageItems.size() > 0) {
                // 之前有图片数据
                for (ImageItem imageItem : imageItems) {
                    // Matching uses ImageItem.indexOf equality. A new item that equals a current
                    // one takes data from it through copyFrom, so an image already in the list
                    // carries its earlier data into the new list.
                    int indexOf = this.imageItems.indexOf(imageItem);
                    if (indexOf >= 0) {
                        imageItem.copyFrom(this.imageItems.get(indexOf));
                    }
                }
                // The passed list itself is stored, not a copy, so later changes made by the
                // caller reach this view.
                this.imageItems = imageItems;
            } else {
                this.imageItems = imageItems;
            }
            updateImageCountText();// 更新计数
            // Every item that is still waiting is compressed and then uploaded; the slots are
            // redrawn when compression finishes.
            compressImages();//压缩后会自动上传
        }
    }

    public void setCommitEnabled(boolean enabled) {
        if (commitButton != null) {
            // The host calls this around sending, for example with false while a request runs. The
            // label switches between the commit text and the in-progress text.
            commitButton.setEnabled(enabled);
            if (enabled) {
                commitButton.setText(R.string.feedback_commit);
            } else {
                commitButton.setText(R.string.feedback_is_commit);
            }
        }
    }

}
