/*
 * Runs a one-off background check of whether the installed APK differs from the one last seen, and
 * looks up a downloaded update APK for an update response. The check hashes the installed APK and
 * stops when the hash matches the stored one. Otherwise it stores the new hash, recomputes a
 * second hash from a copy in the files dir and reads the apk_from meta value. It then sends
 * OooO0O0_2 events and reports and clears any stored install page time. The cache lookup maps a
 * response's diff or full md5 to a file path stored in SPUtil.
 */
package app.update.install;

import android.content.Context;
import android.text.TextUtils;

import com.upgrade2345.commonlib.utils.CommonUtil;
import com.upgrade2345.commonlib.utils.FileUtil;
import com.upgrade2345.commonlib.utils.LogUtils;
import com.upgrade2345.commonlib.utils.MD5;
import com.upgrade2345.commonlib.utils.SPUtil;
import com.upgrade2345.upgradecore.bean.UnityUpdateResponse;
import com.upgrade2345.upgradecore.statistics.OooO0O0_2;

import java.io.File;
import java.util.HashMap;

import apkcopy.ApkCopyHelper;

import apkmeta.ApkMetaReader;

public class InstalledApkChecker {

    public static final String KEY_INSTALLED_APK_MD5 = "key_installed_apk_md5";
    public static final String KEY_REMOVE_EXTRA_INSTALLED_APK_MD5 = "key_remove_extra_string_installed_apk_md5";
    public static final String REMOVE_EXTRA_PREFIX = "remove_extra_string_";

    public final static String KEY_INSTALL_PAGE_TIME = "key_install_page_time";
    public static final String TAG = "o0ooOOo";

    /**
     * Returns at once because all work runs on a new thread. Any Throwable is caught and printed
     * there, so callers never see a failure.
     */
    public static void checkInstalledApkChange() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long begin = System.currentTimeMillis();
                    LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() start");
                    File installFile = new File(CommonUtil.getInstalledApkPath());
                    String md5 = MD5.getFileMd5(installFile);
                    // An empty md5 ends the check without touching any stored value.
                    if (TextUtils.isEmpty(md5)) {
                        return;
                    }
                    String kStr = SPUtil.getValue(KEY_INSTALLED_APK_MD5, "");
                    // A matching hash means the installed APK is unchanged, which is what limits
                    // the events below to once per new APK.
                    if (md5.equals(kStr)) {
                        return;
                    }
                    LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() It's first time init from installed");
                    LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() " + KEY_INSTALLED_APK_MD5 + " : " + md5);
                    // The new hash is saved before the rest runs, so a later failure in this
                    // thread still stops the events from repeating on the next call.
                    SPUtil.setValue(KEY_INSTALLED_APK_MD5, md5);
                    // The old copy hash is cleared first so it can't outlive a failed copy below.
                    if (!TextUtils.isEmpty(SPUtil.getValue(KEY_REMOVE_EXTRA_INSTALLED_APK_MD5, ""))) {
                        SPUtil.remove(KEY_REMOVE_EXTRA_INSTALLED_APK_MD5);
                    }
                    Context context = CommonUtil.getContext();
                    // Without a context the copy and the events are skipped. The new hash stays
                    // stored, so they are not retried for this APK.
                    if (context == null) {
                        return;
                    }

                    // Temporary copy in the files dir; its md5 is stored, then the copy is deleted
                    String targetName = REMOVE_EXTRA_PREFIX + installFile.getName();
                    File targetFile = new File(context.getFilesDir(), targetName);
                    if (ApkCopyHelper.copyFile(installFile, targetFile)) {
                        md5 = MD5.getFileMd5(targetFile);
                        SPUtil.setValue(KEY_REMOVE_EXTRA_INSTALLED_APK_MD5, md5);
                        LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() " + KEY_REMOVE_EXTRA_INSTALLED_APK_MD5 + " : " + md5);

                    }
                    // Runs whether or not copyFile returned true.
                    if (targetFile.exists()) {
                        FileUtil.deleteFile(targetFile);
                    }

                    // Any value other than diff or full, including null, is reported as unknow.
                    String kVal = ApkMetaReader.getMetaValue(installFile, "apk_from");
                    if ("diff".equals(kVal)) {
                        LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() apk from diff");
                        OooO0O0_2.OooO00o(context, "app_upgrade_init_apk_from_diff");
                        OooO0O0_2.OooO0OO(context, "initapk","fromdiff",null);
                    } else if ("full".equals(kVal)) {
                        LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() apk from full");
                        OooO0O0_2.OooO00o(context, "app_upgrade_init_apk_from_full");
                        OooO0O0_2.OooO0OO(context, "initapk","fromfull",null);
                    } else {
                        LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() apk from unknow");
                        OooO0O0_2.OooO00o(context, "app_upgrade_init_apk_from_unknow");
                        OooO0O0_2.OooO0OO(context, "initapk","fromunknow",null);
                    }
                    // The success event goes out after the source event for every APK that reaches
                    // this point.
                    HashMap<String,String> eventMap = new HashMap<>();
                    eventMap.put("result","success");
                    OooO0O0_2.OooO0OO(context, "initapk","",eventMap);

                    // Zero means no install page time was recorded. The value is reset to zero
                    // after reporting, so it is reported at most once. 86400000 ms is one day.
                    long installPageTime = SPUtil.getValue(KEY_INSTALL_PAGE_TIME, 0L);
                    if (installPageTime != 0) {
                        OooO0O0_2.OooO0OO(context, "initapk","",null);
                        // Example: a time stored 3 hours ago gives 10800000 ms, which is below
                        // 86400000, so the within24hours event is sent as well.
                        if (System.currentTimeMillis() - installPageTime < 86400000L) {
                            HashMap<String,String> eventMap1 = new HashMap<>();
                            eventMap1.put("reason","within24hours");
                            OooO0O0_2.OooO0OO(context, "initapk","",eventMap1);
                        }
                        SPUtil.setValue(KEY_INSTALL_PAGE_TIME, 0L);
                    }

                    long now = System.currentTimeMillis();
                    long time = now - begin;
                    LogUtils.d(getTag(), "AsyncCheckInstalledApkChange() end  costTime: " + time);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same test as hasCachedApk: a path must be stored for the response and the file must exist.
     */
    public static boolean isApkDownloaded(UnityUpdateResponse res) {
        File apkFile = getCachedApkFile(res);
        return apkFile != null && apkFile.exists();
    }

    public static boolean hasCachedApk(UnityUpdateResponse res) {
        File apkFile = getCachedApkFile(res);
        return apkFile != null && apkFile.exists();
    }

    /**
     * Returns null for a null response, or when neither md5 has a non-empty stored path. A
     * returned file may not exist.
     */
    public static File getCachedApkFile(UnityUpdateResponse res) {
        if (res == null) {
            return null;
        }
        File apkFile = null;
        String md5;

        // A stored diff path wins over the full package path
        md5 = res.getDiff_file_md5();
        if (!TextUtils.isEmpty(md5)) {
            // SPUtil is keyed by the md5 itself, with the file path as the value.
            String apkPath = SPUtil.getValue(md5, "");
            if (!TextUtils.isEmpty(apkPath)) {
                return new File(apkPath);
            }
        }

        // Reached only when the diff md5 is empty or has no stored path.
        md5 = res.getMd5();
        if (!TextUtils.isEmpty(md5)) {
            String apkPath = SPUtil.getValue(md5, "");
            if (!TextUtils.isEmpty(apkPath)) {
                apkFile = new File(apkPath);
            }
        }

        return apkFile;
    }

    public static String getTag() {
        return TAG;
    }
}
