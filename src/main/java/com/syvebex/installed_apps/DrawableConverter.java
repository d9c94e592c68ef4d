/*
 * Turns a Drawable into PNG bytes through a static Companion instance. drawableToBitmap returns a
 * BitmapDrawable's own bitmap directly and draws any other drawable onto a new bitmap of its
 * intrinsic size. drawableToByteArray compresses that bitmap into an in-memory stream and closes
 * the stream on both the success and failure paths.
 */
package com.syvebex.installed_apps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;

public final class DrawableConverter {
    @NotNull
   public static final DrawableConverter.Companion Companion = new DrawableConverter.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public Companion() {
      }

      /**
       * The marker argument is ignored; this only delegates to the no-argument constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Bitmap drawableToBitmap(Drawable drawable) {
         if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            return bitmap;
         } else {
            // The bitmap uses the drawable's intrinsic size, so a 48x48 drawable yields a 48x48
            // ARGB_8888 bitmap of 48*48*4 = 9216 bytes.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the full canvas so the drawable fills the whole bitmap instead of
            // keeping earlier bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
         }
      }

      @NotNull
      public final byte[] drawableToByteArray(@NotNull Drawable drawable) {
         Bitmap bitmap = this.drawableToBitmap(drawable);
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

         byte[] bytes;
         try {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            bytes = outputStream.toByteArray();
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               // Closes the stream, keeping the original failure as the primary one
               CloseableKt.closeFinally(outputStream, e);
            }
         }

         // On success the stream is closed with no pending failure; bytes is always assigned here
         // because the failure path leaves by throwing.
         CloseableKt.closeFinally(outputStream, null);
         return bytes;
      }
   }
}
