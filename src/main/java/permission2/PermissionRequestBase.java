/*
 * Shared base for request objects, acting as the library's request listener and executor. execute
 * launches PermissionActivity with this object, and cancel routes to the subclass's onDenied.
 */
package permission2;

import android.content.Context;

import com.galdetix.epermission.PermissionActivity;
import com.galdetix.epermission.callback.PermissionExecutor;
import com.galdetix.epermission.callback.RequestListener;

public abstract class PermissionRequestBase implements RequestListener, PermissionExecutor {

        /**
         * Request code that both settings requests pass when opening a screen for result.
         */
        public static final int REQUEST_CODE = 1;

        public Context context;

        public PermissionRequestBase(Context context) {
            this.context = context;
        }

        public abstract void start();

        @Override
        public void cancel() {
            onDenied();
        }

        @Override
        public void execute() {
            PermissionActivity.start(context, this);
        }

        public abstract void onDenied();
    }
