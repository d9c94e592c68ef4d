/*
 * Geometry helpers for RectF: an offset that cancels movement on an axis when the rect already
 * sits at a bound in that direction, and a conversion to an integer Rect.
 */
package app.filesearch;

import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RectFUtilsKt {
    // Offsets the rect, dropping a movement that would push an edge past its bound.
    public static final void offsetClamped(@NotNull RectF rect, float dx, float dy, @Nullable Float minLeft, @Nullable Float minTop, @Nullable Float maxRight, @Nullable Float maxBottom) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        // Bounds are tested against the current position only, before moving. With left 3, minLeft
        // 0 and dx -5, left still moves to -2. With left 0 and the same dx, the horizontal move is
        // cancelled. A null bound never blocks, and dy is judged on its own below.
        if(dx <= 0.0f && minLeft != null && rect.left <= minLeft.floatValue() || dx > 0.0f && maxRight != null && rect.right >= maxRight.floatValue()) {
            dx = 0.0f;
        }
        if(dy <= 0.0f && minTop != null && rect.top <= minTop.floatValue() || dy > 0.0f && maxBottom != null && rect.bottom >= maxBottom.floatValue()) {
            dy = 0.0f;
        }
        rect.offset(dx, dy);
    }

    public static void offsetClamped$default(RectF rect, float dx, float dy, Float minLeft, Float minTop, Float maxRight, Float maxBottom, int mask, Object unused) {
        // Mask bits 4, 8, 16 and 32 mark minLeft, minTop, maxRight and maxBottom as omitted. Each
        // omitted bound defaults to null, meaning no limit.
        if((mask & 4) != 0) {
            minLeft = null;
        }
        if((mask & 8) != 0) {
            minTop = null;
        }
        if((mask & 16) != 0) {
            maxRight = null;
        }
        if((mask & 0x20) != 0) {
            maxBottom = null;
        }
        RectFUtilsKt.offsetClamped(rect, dx, dy, minLeft, minTop, maxRight, maxBottom);
    }

    @NotNull
    public static final Rect toRect(@NotNull RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        // The int casts truncate toward zero, so 1.9 becomes 1 and -1.9 becomes -1. Nothing is
        // rounded or widened to cover the float rect.
        return new Rect(((int)rect.left), ((int)rect.top), ((int)rect.right), ((int)rect.bottom));
    }
}
