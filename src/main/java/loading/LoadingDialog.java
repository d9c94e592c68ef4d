package loading;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A spinner over the activity that the user cannot cancel.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    public static LoadingDialog show(Activity activity) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        return dialog;
    }
}
