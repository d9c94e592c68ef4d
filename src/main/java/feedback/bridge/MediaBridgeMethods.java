/*
 * Defines the string names of the bridge's methods and sorts some of them into four groups:
 * general, permission, asset-list and asset-data. MethodChecker classifies a name by checking
 * which group contains it. The asset-list and asset-data groups are shared static arrays, while
 * the general and permission groups are rebuilt inside each check. A name that is in none of the
 * four groups counts as unknown, and that includes declared names such as getThumb or
 * deleteWithIds.
 */
package feedback.bridge;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MediaBridgeMethods {

  @NotNull
  public static final String LOG = "log";
  @NotNull
  public static final String OPEN_SETTING = "openSetting";
  @NotNull
  public static final String FORCE_OLD_API = "forceOldApi";
  @NotNull
  public static final String CLEAR_FILE_CACHE = "clearFileCache";
  @NotNull
  public static final String SYSTEM_VERSION = "systemVersion";
  @NotNull
  public static final String RELEASE_MEMORY_CACHE = "releaseMemoryCache";
  @NotNull
  public static final String IGNORE_PERMISSION_CHECK = "ignorePermissionCheck";
  @NotNull
  public static final String GET_PERMISSION_STATE = "getPermissionState";

  @NotNull
  public static final String REQUEST_PERMISSION_EXTEND = "requestPermissionExtend";
  @NotNull
  public static final String PRESENT_LIMITED = "presentLimited";

  @NotNull
  public static final String FETCH_PATH_PROPERTIES = "fetchPathProperties";
  @NotNull
  public static final String GET_ASSET_LIST_PAGED = "getAssetListPaged";
  @NotNull
  public static final String GET_ASSET_PATH_LIST = "getAssetPathList";
  @NotNull
  public static final String GET_ASSET_LIST_RANGE = "getAssetListRange";
  @NotNull
  public static final String GET_ASSET_COUNT_FROM_PATH = "getAssetCountFromPath";
  @NotNull
  public static final String GET_ASSETS_BY_RANGE = "getAssetsByRange";
  @NotNull
  public static final String GET_ASSET_COUNT = "getAssetCount";

  @NotNull
  public static final String GET_FULL_FILE = "getFullFile";
  @NotNull
  public static final String REQUEST_CACHE_ASSETS_THUMB = "requestCacheAssetsThumb";
  @NotNull
  public static final String GET_THUMB = "getThumb";
  @NotNull
  public static final String CANCEL_CACHE_REQUESTS = "cancelCacheRequests";

  @NotNull
  public static final String ASSET_EXISTS = "assetExists";
  @NotNull
  public static final String GET_MEDIA_URL = "getMediaUrl";

  @NotNull
  public static final String GET_ORIGIN_BYTES = "getOriginBytes";
  @NotNull
  public static final String FETCH_ENTITY_PROPERTIES = "fetchEntityProperties";
  @NotNull
  public static final String NOTIFY = "notify";

  @NotNull
  public static final String GET_LAT_LNG_ANDROID_Q = "getLatLngAndroidQ";

  @NotNull
  public static final String DELETE_WITH_IDS = "deleteWithIds";
  @NotNull
  public static final String MOVE_TO_TRASH = "moveToTrash";
  @NotNull
  public static final String COPY_ASSET = "copyAsset";
  @NotNull
  public static final String SAVE_IMAGE = "saveImage";
  @NotNull
  public static final String SAVE_IMAGE_WITH_PATH = "saveImageWithPath";
  @NotNull
  public static final String SAVE_VIDEO =  "saveVideo";
  @NotNull
  public static final String MOVE_ASSET_TO_PATH = "moveAssetToPath";
  @NotNull
  public static final String REMOVE_NO_EXISTS_ASSETS = "removeNoExistsAssets";
  @NotNull
  public static final String GET_COLUMN_NAMES = "getColumnNames";

  /**
   * The seven names that isAssetListMethod accepts; membership is all that matters, so their order
   * has no effect.
   */
  @NotNull
  public static final String[] ASSET_LIST_METHODS =
      new String[]{FETCH_PATH_PROPERTIES, GET_ASSET_PATH_LIST, GET_ASSET_LIST_PAGED,
          GET_ASSET_COUNT_FROM_PATH, GET_ASSET_LIST_RANGE, GET_ASSET_COUNT, GET_ASSETS_BY_RANGE};
  /**
   * The three names that isAssetDataMethod accepts.
   */
  @NotNull
  public static final String[] ASSET_DATA_METHODS =
      new String[]{GET_LAT_LNG_ANDROID_Q, GET_FULL_FILE, GET_ORIGIN_BYTES};

  /**
   * Shared checker instance; MethodChecker keeps no fields, so one instance can serve every
   * caller.
   */
  @NotNull
  public static final MediaBridgeMethods.MethodChecker CHECKER =
      new MediaBridgeMethods.MethodChecker();

  @NotNull
  public static final String[] getAssetListMethods() {
    return ASSET_LIST_METHODS;
  }

  @NotNull
  public static final String[] getAssetDataMethods() {
    return ASSET_DATA_METHODS;
  }

  /**
   * Classifies a method name by membership in the groups above, using exact, case-sensitive string
   * equality.
   */
  public static final class MethodChecker {

    public final boolean isAssetListMethod(@NotNull String method) {
      // ArraysKt.contains scans the array with equals, so "GetAssetCount" does not match while
      // "getAssetCount" does.
      return ArraysKt.contains(MediaBridgeMethods.getAssetListMethods(), method);
    }

    public final boolean isAssetDataMethod(@NotNull String method) {
      return ArraysKt.contains(MediaBridgeMethods.getAssetDataMethods(), method);
    }

    public final boolean isGeneralMethod(@NotNull String method) {
      Intrinsics.checkNotNullParameter(method, "method");
      // A fresh array of the eight general names is built on every call.
      return ArraysKt.contains(new String[]{MediaBridgeMethods.LOG,
          MediaBridgeMethods.OPEN_SETTING, MediaBridgeMethods.FORCE_OLD_API,
          MediaBridgeMethods.SYSTEM_VERSION, MediaBridgeMethods.CLEAR_FILE_CACHE,
          MediaBridgeMethods.RELEASE_MEMORY_CACHE, MediaBridgeMethods.IGNORE_PERMISSION_CHECK,
          MediaBridgeMethods.GET_PERMISSION_STATE}, method);
    }

    public final boolean isPermissionMethod(@NotNull String method) {
      Intrinsics.checkNotNullParameter(method, "method");
      // Only requestPermissionExtend and presentLimited count as permission methods.
      return ArraysKt.contains(new String[]{MediaBridgeMethods.REQUEST_PERMISSION_EXTEND,
          MediaBridgeMethods.PRESENT_LIMITED}, method);
    }

    public final boolean isUnknownMethod(@NotNull String method) {
      Intrinsics.checkNotNullParameter(method, "method");
      // Checks stop at the first group that matches. For example, "getThumb" is in no group, so
      // all four checks fail and the result is true.
      return !this.isGeneralMethod(method) && !this.isPermissionMethod(method) &&
          !this.isAssetListMethod(method) &&
          !this.isAssetDataMethod(method);
    }
  }
}
