package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.R;

/**
 * A dialog whose message, button texts and listeners, optional embedded view and height all come
 * from a Builder; it reads the builder through the builder's static getters, in onCreate for
 * content and in onStart for window size.
 */
public class CustomDialog extends Dialog {

    /**
     * The builder is held by reference, so any setter called on it before the dialog is first
     * shown is still picked up when onCreate and onStart read it.
     */
    public Builder builder;

    public CustomDialog(Builder builder) {
        // A null builder fails here with a NullPointerException from the context getter, before
        // the builder field is assigned.
        super(Builder.getContext(builder), R.style.custom_dialog);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because every findViewById below looks up views inside
        // it.
        setContentView(R.layout.openplatform_open_custom_dialog);
        // TextUtils.isEmpty is true for both null and "", so an unset message leaves the layout's
        // own text in place; the button texts below follow the same rule.
        if (!TextUtils.isEmpty(Builder.getMessage(builder))) {
            TextView contentTv = findViewById(R.id.content_tv);
            contentTv.setText(Builder.getMessage(builder));
        }
        TextView confirm = findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(Builder.getPositiveText(builder))) {
            confirm.setText(Builder.getPositiveText(builder));
        }
        // With no listener set, this class attaches no click handler, so a tap on confirm runs
        // nothing here and is not dismissed by this code.
        if (Builder.getPositiveListener(builder) != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button reports 1 as its button id
                    Builder.getPositiveListener(builder).onClick(CustomDialog.this, 1);
                }
            });
        }
        TextView cancel = findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(Builder.getNegativeText(builder))) {
            cancel.setText(Builder.getNegativeText(builder));
        }
        if (Builder.getNegativeListener(builder) != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button reports 0 as its button id
                    Builder.getNegativeListener(builder).onClick(CustomDialog.this, 0);
                }
            });
        }

        // In single-button mode the cancel button and its divider are hidden, although the
        // negative text and listener were already applied to that hidden button.
        if (Builder.isSingleButton(builder)) {
            findViewById(R.id.vertical_divide).setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        // An embedded view takes the message's place: it fills the frame, the frame is shown, and
        // the message text is hidden, so setMessage has no visible effect here. A view that
        // already has a parent makes addView throw IllegalStateException.
        if (Builder.getContentView(builder) != null) {
            FrameLayout contentFl = findViewById(R.id.content_fl);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentFl.addView(Builder.getContentView(builder), params);
            contentFl.setVisibility(View.VISIBLE);
            TextView contentTv = findViewById(R.id.content_tv);
            contentTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Worked case: setHeight(600) gives a 600-pixel window, while the default 0 or any
        // negative value gives WRAP_CONTENT. Width always wraps content and the window is centred.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                if (Builder.getHeight(builder) > 0) {
                    params.height = Builder.getHeight(builder);
                } else {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
        }
        super.onStart();
    }

    /**
     * Only delegates to Dialog.show, which runs onCreate on the first showing and onStart on each
     * showing.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Gathers dialog settings through chained setters, each returning this. Because create passes
     * the builder itself rather than a copy, one builder can back several dialogs that all see its
     * latest values.
     */
    public static class Builder {

        public Context context;

        public String negativeText;

        public DialogInterface.OnClickListener negativeListener;

        public String positiveText;

        public DialogInterface.OnClickListener positiveListener;

        public String message;

        /**
         * Height in pixels; any value up to zero means wrap content.
         */
        public int height;

        /**
         * False shows both buttons.
         */
        public boolean singleButton = false;

        public View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getPositiveText(Builder builder) {
            return builder.positiveText;
        }

        public static DialogInterface.OnClickListener getPositiveListener(Builder builder) {
            return builder.positiveListener;
        }

        public static DialogInterface.OnClickListener getNegativeListener(Builder builder) {
            return builder.negativeListener;
        }

        public static String getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        public static boolean isSingleButton(Builder builder) {
            return builder.singleButton;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        /**
         * Each call returns a new dialog that shares this builder.
         */
        public CustomDialog create() {
            return new CustomDialog(this);
        }

        /**
         * The view is added to the dialog in onCreate, so it must not already be attached
         * elsewhere by then.
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener l) {
            negativeListener = l;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public Builder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener l) {
            positiveListener = l;
            return this;
        }
    }
}
