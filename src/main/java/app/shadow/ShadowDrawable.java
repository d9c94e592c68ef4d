/*
 * Draws a rounded rectangle or circle filled with a solid color or a horizontal gradient, with a
 * blurred shadow under it, and installs it as a View background. The static apply methods fill a
 * Builder, build the drawable and set it on the view after switching the view to a software layer.
 * setBounds shrinks the drawing rectangle by the shadow radius and shifts it against the shadow
 * offset so the shadow fits inside the view. draw paints the shape twice on that rectangle, first
 * with the shadow paint, then with the fill paint.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * 类描述:通过setBackground动态设置 View的背景为自定义阴影Drawable
 */
public class ShadowDrawable extends Drawable {
    /**
     * Used in setBounds as the inset on every side, so the visible shape is 2*shadowRadius smaller
     * than the view in each dimension.
     */
    public int shadowRadius; //阴影半径
    public int shadowDx; //阴影的横坐标偏移量
    public int shadowDy; //阴影的纵坐标偏移量
    /**
     * Only SHAPE_RECTANGLE draws a rounded rectangle; every other value, not just SHAPE_OVAL,
     * draws a circle.
     */
    public int shape; //阴影形状 可以长方形(矩形) 或者圆形
    /**
     * One entry gives a solid fill; two or more become a left-to-right LinearGradient; null leaves
     * fillPaint with its default color.
     */
    public int[] colors; //存储渐变颜色
    public RectF bounds; //Drawable填充区域
    public Paint shadowPaint; //阴影画笔
    public Paint fillPaint; //Drawable背景画笔
    public int cornerRadius; //Drawable圆角半径

    //使用 setShape方法 设置图形为圆形
    public static final int SHAPE_OVAL = 2;
    //使用 setShape方法 设置图形为矩形
    public static final int SHAPE_RECTANGLE = 1;

    public ShadowDrawable(int shape,
                           int[] colors,  //渐变颜色
                           int cornerRadius, //当前Drawable圆角角度
                           int shadowColor, //阴影颜色值 如 "#4D000000"
                           int shadowRadius, //阴影半径
                           int shadowDx, //阴影的横坐标偏移量
                           int shadowDy) { //阴影的纵坐标偏移量
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;

        // The paint's own color is fully transparent, so from this pass only the shadow layer set
        // below is visible.
        shadowPaint = new Paint();
        shadowPaint.setColor(0); //实质区域透明
        shadowPaint.setAntiAlias(true); //设置阴影圆滑
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor); //设置阴影
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)); //设置混合模式

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true); //设置圆滑
    }

    //给View设置一个Drawable作为背景
    public static void applyShadow(View view,
                                    int cornerRadius,
                                    int shadowColor,
                                    int shadowRadius,
                                    int shadowDx,
                                    int shadowDy) {
        //利用建造者模式融合多参数的构造方法
        ShadowDrawable shadowDrawable = new Builder()
                .setCornerRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setShadowDx(shadowDx)
                .setShadowDy(shadowDy)
                .build();
        //setShadowLayer阴影需要软件渲染模式
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     * Same as applyShadow but sets the single fill color through setColor2.
     */
    public static void applyShadowWithColor(View view,
                                             int color2,
                                             int cornerRadius,
                                             int shadowColor,
                                             int shadowRadius,
                                             int shadowDx,
                                             int shadowDy) {
        ShadowDrawable shadowDrawable = new Builder()
                .setColor2(color2)
                .setCornerRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setShadowDx(shadowDx)
                .setShadowDy(shadowDy)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     * shape takes SHAPE_RECTANGLE or SHAPE_OVAL; any value other than SHAPE_RECTANGLE draws a
     * circle.
     */
    public static void applyShadowWithShape(View view,int shape,
                                             int color2,
                                             int cornerRadius,
                                             int shadowColor,
                                             int shadowRadius,
                                             int shadowDx,
                                             int shadowDy) {
        ShadowDrawable shadowDrawable = new Builder()
                .setShape(shape)
                .setColor2(color2)
                .setCornerRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setShadowDx(shadowDx)
                .setShadowDy(shadowDy)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     * Applies the same software layer as the other helpers, for a drawable supplied by the caller.
     */
    public static void setLayerBackground(View view, Drawable drawable) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * The array is kept in the drawable as given, so later changes to it show on the next draw.
     */
    public static void applyShadowWithColors(View view,
                                              int[] colors,
                                              int cornerRadius,
                                              int shadowColor,
                                              int shadowRadius,
                                              int shadowDx,
                                              int shadowDy) {
        ShadowDrawable shadowDrawable = new Builder()
                .setColors(colors)
                .setCornerRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setShadowDx(shadowDx)
                .setShadowDy(shadowDy)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     * Reads bounds, which stays null until setBounds runs, so the drawable must receive bounds
     * before it is drawn. For a circle the radius is half the shorter side: a 164x64 rectangle at
     * (18,14) gives radius 32 centred at (100,46).
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (colors != null) {
            // A new LinearGradient is created on every draw; both ends use y = height/2, so it
            // runs horizontally, e.g. for bounds from x=18 to x=182 the first color sits at 18 and
            // the last at 182, clamped beyond.
            if (colors.length == 1) {
                //单色背景
                fillPaint.setColor(colors[0]);
            } else {
                //渐变色
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2,
                        colors, null, Shader.TileMode.CLAMP));
            }
        }

        // 每个Drawable绘制两层，第一层为阴影，颜色透明，所以我们看到的是第二层Drawable
        if (shape == SHAPE_RECTANGLE) {  //矩形背景
            //先绘制阴影
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            //合成圆角背景
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else { //圆形背景
            //先绘制阴影
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            //合成圆形背景
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the shadow paint takes the alpha; the fill paint is unaffected.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Like setAlpha, the filter reaches only the shadow pass, not the fill.
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Example with shadowRadius 18, shadowDx 0, shadowDy 4 and bounds (0,0,200,100): the
        // rectangle becomes (18,14,182,78), moved up by dy so the shadow, drawn 4 lower, still
        // fits.
        super.setBounds(left, top, right, bottom);
        //重新计算阴影范围 留出阴影空间
        bounds = new RectF(left + shadowRadius - shadowDx,
                top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx,
                bottom - shadowRadius - shadowDy);
    }

    public static class Builder {
        public int shape; //阴影形状
        public int[] colors; //填充渐变颜色
        public int cornerRadius; //当前Drawable圆角角度
        public int shadowColor; //阴影颜色值 如 "#4D000000"
        public int shadowRadius; //阴影半径
        public int shadowDx; //阴影的横坐标偏移量
        public int shadowDy; //阴影的纵坐标偏移量

        /**
         * Defaults are a rectangle, corner radius 12, shadow color #4D000000, shadow radius 18, no
         * offset and one transparent fill, so build() with no setters shows only the shadow.
         */
        public Builder() {
            shape = SHAPE_RECTANGLE;
            cornerRadius = 12;
            shadowColor = Color.parseColor("#4D000000");
            shadowRadius = 18;
            shadowDx = 0;
            shadowDy = 0;
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        //设置当前Drawable圆角角度
        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * The builder's colors array is passed by reference, so drawables built from one builder
         * share it.
         */
        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, cornerRadius,
                    shadowColor, shadowRadius, shadowDx, shadowDy);
        }

        //设置填充背景色
        public Builder setColor2(int color) {
            // Writes into element 0 of the current array: after setColors this changes the
            // caller's array, and before it the value is lost when setColors replaces the array.
            this.colors[0] = color;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setShadowDx(int shadowDx) {
            this.shadowDx = shadowDx;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowDy(int shadowDy) {
            this.shadowDy = shadowDy;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }
    }
}
