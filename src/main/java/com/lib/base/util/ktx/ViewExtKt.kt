package com.lib.base.util.ktx

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.annotation.FloatRange
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lib.base.ui.fragment.IRootView

/**
 * desc: common extend functions for View
 */

/**************************
 * common extend functions for View  start
 ***************************/

/**
 * change View visible status, 可见性改变的快捷调用
 *
 * usage:
 * <pre>
 *   SomeView.visible(true)
 * </pre>
 */
fun View.visible(isVisible: Boolean) {
    this.visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * change View visible status between VISIBLE and INVISIBLE
 */
fun View.visibleOrInvisible(isVisible: Boolean) {
    this.visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}


/**
 * get View's visible status, 获取View的可见性
 */
fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

/**
 * set View's gone visibility
 */
fun View.setGone() {
    this.visibility = View.GONE
}


fun View.isGone(): Boolean {
    return this.visibility == View.GONE
}

/**
 * setup View.invisibility
 */
fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}


fun View.isInVisible(): Boolean {
    return visibility == View.INVISIBLE
}

/**
 * show View to screen
 */
fun View.show() {
    this.visibility = View.VISIBLE
}


/**
 * setEnable and setAlpha for View
 *
 * @param enableAlphaValue 设置为enable状态的alpha值，默认为1f
 * @param noEnableAlphaValue 设置为非enable状态的alpha值，默认为0.5f
 *
 */

fun View?.applyEnabledAlpha(
    isEnable: Boolean,
    @FloatRange(from = 0.0, to = 1.0) enableAlphaValue: Float = 1.0f,
    @FloatRange(from = 0.0, to = 1.0) noEnableAlphaValue: Float = 0.5f,
) {
    // A null view is ignored by both helpers.
    if (isEnable) {
        this.enableWithAlpha(enableAlphaValue)
    } else {
        this.disableWithAlpha(noEnableAlphaValue)
    }
}


fun View?.enableWithAlpha(@FloatRange(from = 0.0, to = 1.0) aphaValue: Float = 1.0f) {
    if (this == null) return
    this.isEnabled = true
    this.alpha = aphaValue
}

fun View?.disableWithAlpha(@FloatRange(from = 0.0, to = 1.0) noEnableAlphaValue: Float = 0.5f) {
    if (this == null) return
    this.isEnabled = false
    this.alpha = noEnableAlphaValue
}

/**
 * View 渐现
 */
fun View.zoomIn(duration: Long = 100, maxScale: Float = 0.5f) {
    // Only INVISIBLE or GONE views animate in; a view that is already visible is left as it is.
    if (this.isVisible()) {
        return
    }
    // Alpha and scale are set before the view becomes visible, so its first frame is drawn small
    // and transparent rather than at full size.
    this.alpha = 0f
    this.scaleX = maxScale
    this.scaleY = maxScale
    this.visibility = View.VISIBLE
    this.animate().alpha(1f).scaleX(1f).scaleY(1f)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setDuration(duration)
        .start()
}

/**
 * View 渐隐
 */
fun View.zoomOut(duration: Long = 100, minScale: Float = 0.5f) {
    if (!this.isVisible()) {
        return
    }

    // Views that are already INVISIBLE or GONE are left unchanged.
    this.animate()
        .alpha(0f)
        .scaleX(minScale)
        .scaleY(minScale)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setDuration(duration)
        .withEndAction {
            // The view stays VISIBLE until the animation ends, so isVisible() is still true during
            // the fade. Alpha and scale stay at 0 and minScale afterwards; zoomIn resets them.
            this.setGone()
        }
        .start()
}

/**************************
 * common extend functions for View  end
 ***************************/

/**************************
 * common extend functions for activity  start
 ***************************/

/**
 * Activity 不为空且未结束、未销毁
 */
fun Activity?.dialogAlive(): Boolean {
    return this != null && !this.isFinishing && !this.isDestroyed
}

/**
 * 安全地结束仍存活的Activity
 */
fun Activity?.finishClean() {
    if (this != null && !this.isFinishing && !this.isDestroyed) {
        try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun <T : View> Activity.findView(viewId: Int): T = findViewById<View>(viewId) as T


/**
 * 获取 与Activity 生命周期绑定的ViewModel
 */
fun <T : ViewModel> ComponentActivity.getAppViewModel(modelClass: Class<T>): T {
    // Repeated calls with the same class return the same instance from the activity's store.
    return ViewModelProvider(this).get(modelClass)
}


/**
 * 与Activity 生命周期绑定的ViewModel，懒加载
 */
fun <VB : ViewModel> ComponentActivity.lazyActivityViewModel(modelClass: Class<VB>): Lazy<VB> =
    lazy {
        // The provider is built on first access, so the value must not be read before the activity
        // is attached.
        ViewModelProvider(this).get(modelClass)
    }

/**
 * 与Fragment 绑定的ViewModel
 */
fun <VM : ViewModel> Fragment.lazyViewModels(modelClass: Class<VM>): Lazy<VM> =
    lazy {
        ViewModelProvider(this).get(modelClass)
    }


/**
 * 与Activity 生命周期绑定的ViewModel
 */
fun <VM : ViewModel> Fragment.lazyActivityViewModel(vm: Class<VM>): Lazy<VM> =
    lazy {
        // Scoped to the host activity, so fragments asking for the same class share one instance.
        // requireActivity() throws if the fragment is not attached.
        ViewModelProvider(this.requireActivity()).get(vm)
    }


/**************************
 * common extend functions for activity  end
 ***************************/

/**************************
 * common extend functions for View in Activity, Fragment, Dialog, or other View  start
 ***************************/


/**
 * 获取EditText中Text的内容
 */
fun EditText?.getText(): String {
    // Returns an empty string when the view or its text is null.
    return this?.text?.toString() ?: ""
}

/**
 * 关闭Dialog，成功返回true
 */
fun Dialog.finishClean(): Boolean {
    // Any throwable from dismiss() is printed and reported as false, never rethrown.
    return try {
        dismiss()
        true
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}

/**
 * 显示Dialog，成功返回true
 */
fun Dialog.showSafely(): Boolean {
    return try {
        show()
        true
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}

/**
 * 从Dialog中获取View
 */
fun <T : View> Dialog.findView(id: Int): T {
    return this.findViewById<View>(id) as T
}

/**
 * 从View中获取View
 */
fun <T : View> View.viewFindById(id: Int): T {
    return this.findViewById<View>(id) as T
}

/**
 * 从自定义View中获取View
 */
fun <T : View> IRootView.findViewById(id: Int): T? {
    return this.rootView()?.findViewById(id)
}

/**
 * layout中的控件绑定
 */
fun <T : View> Activity.bindView(id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/**
 * 从View中获取View
 */
fun <T : View> View.bindView(id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/**
 *Dialog相关
 */
fun <T : View> Dialog.bindView(id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/**
 *自定义View相关
 */
fun <T : View> IRootView.bindView(id: Int): Lazy<T?> = lazy { rootView()?.findViewById<T>(id) }

/**
 * 滚动到ScrollView底部
 */
fun ScrollView?.scrollToEnd(isSmooth: Boolean = false) {
    if (this == null) return
    // getChildAt(0) below needs at least one child.
    if (childCount <= 0) return
    if (isSmooth) {
        // Target offset is the content height minus the viewport, e.g. 1200 - 800 = 400. If the
        // content fits, or nothing has been measured yet (height 0), it is not positive and no
        // scroll happens.
        val offset = getChildAt(0).measuredHeight - height
        if (offset > 0) {
            smoothScrollTo(0, offset)
        }
    } else {
        // Jumps straight to the bottom, with no animation.
        fullScroll(View.FOCUS_DOWN)
    }
}

/**************************
 * common extend functions for View in Activity, Fragment, Dialog, or other View  end
 ***************************/
