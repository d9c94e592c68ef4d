// Stand-in for the environment-switch SDK (not served): its panel. It shows the current environment and the known ones;
// the user types another and applies it as the default.
package sdk.internal.ui.panel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import com.galdetix.env.CoreDataStore;
import com.rentenia.healing.healo.R;
import env.constants.EnvConstants;

public class EnvPanelActivity extends Activity {
    private static final String KNOWN = String.join(", ", EnvConstants.ONLINE_ENV, EnvConstants.STAGE_ENV_1,
            EnvConstants.STAGE_ENV_2, EnvConstants.STAGE_ENV_3, EnvConstants.STAGE_ENV_4, EnvConstants.STAGE_ENV_5,
            EnvConstants.STAGE_ENV_6, EnvConstants.STAGE_ENV_7);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.env_panel);
        TextView current = findViewById(R.id.env_current);
        EditText name = findViewById(R.id.env_name);
        current.setText("Current: " + getIntent().getStringExtra("env") + " (" + KNOWN + ")");
        findViewById(R.id.env_apply).setOnClickListener(v -> {
            String env = name.getText().toString().trim();
            if (env.isEmpty()) return;
            CoreDataStore.getInstance().setDefaultEnv(env);
            current.setText("Current: " + env + " (" + KNOWN + ")");
        });
    }
}
