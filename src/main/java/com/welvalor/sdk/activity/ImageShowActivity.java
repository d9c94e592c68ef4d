/*
 * Full-screen pager for previewing a list of image URLs, started through start with the list and a
 * starting index. onCreate reads the extras into imageUrls and position. initViews then wires the
 * ViewPager, whose inner adapter inflates one NetworkImageView page per URL straight from
 * imageUrls. Page changes update the "n / total" indicator, and tapping any page closes the
 * screen.
 */
package com.welvalor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvalor.sdk.R;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.widget.NetworkImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片预览界面
 */
public class ImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Stays null when the intent carries no list or an empty one; the adapter and indicator then
     * treat the count as 0.
     */
    public List<String> imageUrls;

    public ViewPager viewPager;
    public TextView indicatorView;
    public int position;

    /**
     * Nothing is launched for a null or empty list.
     */
    public static void start(Context context, ArrayList<String> urlList, int position) {
        if (urlList != null && urlList.size() > 0) {
            Intent intent = new Intent(context, ImageShowActivity.class);
            intent.putStringArrayListExtra("extra_image_urls", urlList);
            intent.putExtra("extra_show_position", position);
            context.startActivity(intent);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_image_view_layout);

        setFullScreen();
        readIntentExtras();
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 读取界面传递过来的数据
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            setImageUrls(intent.getStringArrayListExtra("extra_image_urls"));
            setPosition(intent.getIntExtra("extra_show_position", 0));
        }
    }

    /**
     * 更新页码指示
     * @param position 当前选中下标
     */
    public final void updateIndicator(int position) {
        if (indicatorView != null) {
            int totalSize = imageUrls == null ? 0 : imageUrls.size();
            // Shows a 1-based page number with the total, e.g. index 2 of 5 URLs gives (3, 5).
            indicatorView.setText(String.format(Locale.getDefault(), this.getString(R.string.feedback_image_view_count_text), (position + 1), totalSize));
        }
    }

    /**
     * 初始化界面元素
     */
    public final void initViews(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.feedback_image_view_view_pager);
        indicatorView = findViewById(R.id.feedback_image_view_indicator);
        // The indicator starts at the first page; after that, onPageSelected keeps it current.
        updateIndicator(0);
        viewPager.setOnPageChangeListener(this);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, this);
        viewPager.setAdapter(adapter);
        // An out-of-range start index is ignored and the pager stays on page 0.
        if (position >= 0 && imageUrls != null && position < imageUrls.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    public final void setFullScreen() {
        Window window = getWindow();
        // 设置全屏模式
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置图片地址列表
     */
    public void setImageUrls(List<String> urls) {
        // Null or empty input keeps the previous list.
        if (urls != null && urls.size() > 0) {
            this.imageUrls = urls;
        }
    }

    /**
     * 设置显示的图片所在下标
     */
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // DO NOTHING
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // DO NOTHING
    }

    /**
     * Reads the outer activity's imageUrls directly, so its count and pages follow that field.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public Context context;
        public WeakReference<ImageShowActivity> activityRef;

        public ImagePagerAdapter(Context context, ImageShowActivity container) {
            this.context = context;
            activityRef = new WeakReference<>(container);
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the inflated view returned by instantiateItem, so identity
            // comparison is enough.
            return arg0.equals(arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.feedback_image_view_page_item,
                    container, false);
            NetworkImageView imageView = view.findViewById(R.id.feedback_image_view_page_image_view);
            imageView.setStatusViews(view.findViewById(R.id.feedback_image_view_page_loading_bar),
                    view.findViewById(R.id.feedback_image_view_page_failed_view));
            // 加载图片
            if (imageUrls != null) {
                // Loading state and failure state are shown through the two status views
                // registered just above.
                imageView.setImageUrl(imageUrls.get(position));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click closes the activity held by the weak reference, if it is still
                    // reachable.
                    if (activityRef != null) {
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem so pages that are scrolled away do not
            // stay in the container.
            container.removeView((View) object);
        }
    }

}
