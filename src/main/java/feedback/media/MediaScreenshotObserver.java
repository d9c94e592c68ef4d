/*
 * Watches the external images collection in MediaStore and reports each change to a
 * caller-supplied callback. startObserving registers one ContentObserver on a main-looper Handler
 * and stores it in the observer field; calling it again while that field is set does nothing.
 * stopObserving unregisters the observer and clears the field. For each change with a non-null
 * Uri, the call goes from handleUri to onMediaChanged to fetchScreenshotPaths, and the callback
 * receives the Uri's string form. Two query helpers scan a content Uri for rows whose file path,
 * or whose name or relative path, contains "screenshot" in any case; the change path does not use
 * them.
 */
package feedback.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Watches external images in the media store and hands changed entries to a callback. */
public final class MediaScreenshotObserver {

  /**
   * Supplies the ContentResolver for the queries, for registering and for unregistering.
   */
  @NotNull public final Context context;

  /**
   * Receives one string per handled change, which is the changed Uri as text.
   */
  @NotNull public final Function1<String, Unit> callback;

  /**
   * Set only while an observer is registered; startObserving reads it to avoid registering twice.
   */
  @Nullable public ContentObserver observer;

  public MediaScreenshotObserver(
      @NotNull Context context,
      @NotNull Function1<? super String, Unit> callback) {

    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.context = context;
    // An unchecked cast narrows the wildcard type so the field can be invoked directly with a
    // String.
    this.callback = (Function1<String, Unit>) callback;
  }

  /**
   * Static bridge that the anonymous ContentObserver calls to reach onMediaChanged on the outer
   * instance.
   */
  public static final void handleUri(MediaScreenshotObserver observer, Uri uri) {
    observer.onMediaChanged(uri);
  }

  public final List<String> queryScreenshotPaths(Uri rootUri) {

    List<String> screenshotPaths = new ArrayList<>();
    // Only the DATA column, which holds the file path, is read.
    String[] projection = new String[]{MediaStore.Images.Media.DATA};
    Cursor cursor = context.getContentResolver().query(rootUri, projection, null, null, null);
    if (cursor != null) {
      Closeable closeable = (Closeable)cursor;
      Throwable failure = null;

      try {
        Cursor rows = (Cursor)closeable;
        int columnIndex = rows.getColumnIndex(MediaStore.Images.Media.DATA);

        while(rows.moveToNext()) {
          String path = rows.getString(columnIndex);
          // A row with a null path throws here; the catch block records and rethrows the error,
          // and the finally block still closes the cursor.
          Intrinsics.checkNotNull(path);
          // Case-insensitive match, so a path under "Pictures/Screenshots" is kept.
          if (StringsKt.contains(path, "screenshot", true)) {
            screenshotPaths.add(path);
          }
        }

        Unit unit = Unit.INSTANCE;
      } catch (Throwable error) {
        failure = error;
        throw error;
      } finally {
        // Closes the cursor; if closing fails after an earlier error, that failure is added to the
        // original error as suppressed.
        CloseableKt.closeFinally(closeable, failure);
      }
    }

    return screenshotPaths;
  }

  public final List<String> queryScreenshotNames(Uri rootUri) {

    List<String> screenshotPaths = new ArrayList<>();
    String[] projection = new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH};
    Cursor cursor = context.getContentResolver().query(rootUri, projection, null, null, null);
    if (cursor != null) {
      Closeable closeable = (Closeable)cursor;
      Throwable failure = null;

      try {
        Cursor rows = (Cursor)closeable;
        int pathIndex = rows.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH);
        int nameIndex = rows.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);

        while(rows.moveToNext()) {
          String name = rows.getString(nameIndex);
          String path = rows.getString(pathIndex);
          Intrinsics.checkNotNull(name);
          Intrinsics.checkNotNull(path);
          // A row matches when either the name or the relative path contains the keyword. For
          // example, "IMG_1.png" under "Pictures/Screenshots/" matches, and the list receives
          // "IMG_1.png": a display name, not a path.
          boolean matchesKeyword =
              (StringsKt.contains(name, "screenshot", true)
                  || StringsKt.contains(path, "screenshot", true));
          if (matchesKeyword) {
            screenshotPaths.add(name);
          }
        }

        Unit unit = Unit.INSTANCE;
      } catch (Throwable error) {
        failure = error;
        throw error;
      } finally {
        CloseableKt.closeFinally(closeable, failure);
      }
    }

    return screenshotPaths;
  }

  /**
   * Any exception from o0O000Oo_2.OooOO0O is swallowed, and the result of
   * CollectionsKt.emptyList() is returned instead.
   */
  public final List<String> fetchScreenshotPaths(Uri uri) {

    List paths;
    try {
      // A one-element list holding the Uri as text.
      paths = CollectionsKt.listOf(uri.toString());
    } catch (Exception e) {
      paths = CollectionsKt.emptyList();
    }

    return paths;
  }

  public final void onMediaChanged(Uri uri) {
    List<String> paths = fetchScreenshotPaths(uri);
    // Nothing is reported when the list is empty, which is the fallback result after an exception.
    if (!((Collection)paths).isEmpty()) {
      // The last element; for the one-element list this is the Uri string itself.
      callback.invoke(CollectionsKt.last(paths));
    }
  }

  public final ContentObserver registerObserver(ContentResolver contentResolver) {
    // Binding the Handler to the main looper makes onChange, and so the callback, run on the main
    // thread.
    Handler handler = new Handler(Looper.getMainLooper());
    ContentObserver observer = new ContentObserver(handler) {

      @Override
      public void onChange(boolean selfChange, @Nullable Uri uri) {
        super.onChange(selfChange, uri);
        // Change notices that carry no Uri are ignored.
        if (uri != null) {
          handleUri(MediaScreenshotObserver.this, uri);
        }
      }

    };
    // Passing true for notifyForDescendants also reports changes to individual image rows below
    // the collection Uri.
    contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        true, observer);
    return observer;
  }

  public final void startObserving() {
    if (observer == null) {
      ContentResolver contentResolver = context.getContentResolver();
      Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
      observer = registerObserver(contentResolver);
    }
  }

  public final void stopObserving() {
    // Copied to a local so that the null check and the unregister call use the same reference.
    ContentObserver contentObserver = observer;
    if (contentObserver != null) {
      context.getContentResolver().unregisterContentObserver(contentObserver);
    }
    // Cleared even if no observer was registered, so stop is harmless before start, and start can
    // register again afterwards.
    observer = null;
  }

}
