/*
 * Base for builders of runtime permission requests. It keeps the checker, a result listener and
 * the permission names, and takes its context from the checker, so a null checker fails in the
 * constructor.
 */
package permission2;

import permission.callback.PermissionResultListener;

public abstract class PermissionBuilder<T extends PermissionChecker> extends PermissionRequestBase{

    public T checker;

    public PermissionResultListener listener;

    public String[] permissionNames;


    public PermissionBuilder(T checker) {
        super(checker.getContext());
        this.checker = checker;
    }

    public PermissionBuilder setListener(PermissionResultListener listener){
        this.listener = listener;
        return this;
    }

    public PermissionBuilder setPermissions(String... permissions){
        this.permissionNames = permissions;
        return this;
    }

}
