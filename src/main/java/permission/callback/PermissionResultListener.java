/*
 * Defines the listener for runtime permission results, which receives granted and denied lists.
 */
package permission.callback;

import android.content.Context;

import com.galdetix.epermission.callback.PermissionExecutor;

import java.util.List;

/**
 * 权限注册/请求结果监听
 */

public abstract class PermissionResultListener {


    /**
     * 权限请求结果回调
     *
     * @param grantedList 授权通过的权限列表
     * @param deniedList  授权失败的权限列表
     */
    public abstract void onResult(List<String> grantedList, List<String> deniedList);

    /**
     * 所有权限已被拒绝, 或拒绝了"不再询问"
     */
    public abstract void onDenied(List<String> deniedList);

    /**
     * Like PermissionCallback's hook this defaults to false, but it also receives a permission
     * list along with the executor to resume with.
     */
    public boolean interceptRequest(Context context, List<String> undefinedPermissions, PermissionExecutor resumption) {
        return false;
    }
}
