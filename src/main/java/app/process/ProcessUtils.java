/*
 * Finds the name of the running process and keeps it in the static processName cache.
 * getProcessNameCached is the entry point: it first tries getCurrentProcessName (platform API from
 * Android P, reflection on ActivityThread below it), then readProcessCmdline, which reads
 * /proc/<pid>/cmdline and, on any exception, falls back to findProcessName scanning
 * ActivityManager's running processes by pid. readProcessCmdline writes the cache itself, so
 * calling it directly also fills the cache.
 */
package app.process;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import app.media.check.AppUtils;

/**
 * 类描述:用来返回当前进程名的辅助类
 */
@SuppressWarnings("JavaReflectionMemberAccess")
public class ProcessUtils {

    /**
     * Shared between getProcessNameCached and readProcessCmdline; null or empty means not yet
     * resolved, so a failed lookup is tried again on the next call.
     */
    public static String processName; //当前进程名缓存不为空 直接返回
    
    /**
     * 获取当前进程名
     * 方式1:通过api Application.getProcessName()获得当前进程名
     * 方式2:通过反射获得ActivityThread classs对象 获得currentProcessName()方法 再反射运行方法获得当前进程名
     */
    @SuppressLint("PrivateApi")
    public static String getCurrentProcessName() {
        // From API 28 the platform returns the name directly; older versions need the hidden
        // ActivityThread method.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            //api28之后有系统API 直接返回
            return Application.getProcessName();
        }else {
            try {
                // The second argument false loads the class without running its static
                // initializers; any failure here or below is caught and yields the empty string.
                Class clz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                if(clz == null)
                    return "";

                Method method = clz.getDeclaredMethod("currentProcessName");
                if (method == null)
                    return "";
                method.setAccessible(true);
                // currentProcessName is static, so it is invoked with a null receiver.
                Object result = method.invoke(null);
                if (result instanceof String) {
                    return (String) result;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return "";
        }
    }


    /**
     * 通过 /proc/pid/cmdline 尝试获取进程名
     */
    public static String readProcessCmdline() {
        //直接通过 cat /proc/PID/cmdline 也能获取到进程名 先通过 android.os.Process.myPid() 获得pid 再通过pid获得进程名
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader =
                    new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
            // cmdline holds the arguments separated by NUL characters, and trim strips leading and
            // trailing characters up to U+0020, which includes a trailing NUL. An empty file makes
            // readLine return null, and the exception that follows also takes the fallback path.
            ProcessUtils.processName = cmdlineReader.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
            //若是不能文件访问的方式获得 再尝试通过 ActivityManager.getRunningAppProcesses() 寻找
            // 根据pid去轮询获得进程名
            ProcessUtils.processName = ProcessUtils.findProcessName(AppUtils.getContext(), android.os.Process.myPid());
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ProcessUtils.processName;
    }

    /**
     * 获取当前进程名 若缓存为空从进程中获取 若进程中为空从其他渠道再次获取
     */
    @SuppressLint("PrivateApi")
    public static String getProcessNameCached() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }else {
            // 这里使用了缓存
            synchronized (ProcessUtils.class) {
                // Checked again under the lock because another thread may have filled the cache
                // while this one waited.
                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }
                // 方式1:通过api/反射获得当前进程名 若无法获取则更换方式2
                processName = getCurrentProcessName();
                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }
                // 方式2: 通过文件的形式读取 /proc/pid/cmdline 拿到当前进程名 vivo设备跳过
                if (!"vivo".equalsIgnoreCase(Build.BOARD)) {
                    processName = readProcessCmdline();
                }
                return processName;
            }
        }
    }


    /**
     * 方式3:当以上方式获取不到进程时 尝试通过pid获得进程
     */
    public static String findProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfoList) {
                // Linear scan; the empty string comes back when the list is null or no entry has
                // this pid.
                if (runningAppProcessInfo.pid == pid) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return "";
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(){
        return AppUtils.getAdvertisingId().equals(getProcessNameCached());
    }
}
