/*
 * Defines an ability-state request and response that travel between apps as Android Bundle extras,
 * plus a helper that folds raw ability type codes into fewer groups. Each message writes its
 * fields with toBundle and reads them back with fromBundle, so the same key strings must appear in
 * both. The type codes 9 and 10 returned by getType are the values AbilityDataHandler dispatches
 * on.
 */
package ability;

import android.annotation.SuppressLint;
import android.os.Bundle;

import model.BaseRequest;
import model.BaseResponse;

public class AbilityConstants {

    /**
     * Outgoing ability request; checkArgs rejects it unless type is positive.
     */
    public static class AbilityStateRequest extends BaseRequest {

        public int type;

        public int version = 1;

        public String state;

        public String data;

        public AbilityStateRequest() {

        }

        /**
         * Fills every field from the given bundle, so an absent key leaves that field null or 0.
         */
        public AbilityStateRequest(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            // Must stay 9, the code AbilityDataHandler rebuilds into this class.
            return 9;
        }

        @Override
        public void toBundle(Bundle bundle) {
            // Base fields are written first, then the ability keys, which must match fromBundle's
            // keys character for character or the value is lost on the other side.
            super.toBundle(bundle);
            bundle.putString("_bytedance_params_type_caller_package", callerPackage);
            bundle.putString("_aweme_open_sdk_params_ability_state", state);
            bundle.putInt("__aweme_open_sdk_params_ability_type", type);
            bundle.putString("__aweme_open_sdk_params_ability_data", data);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            state = bundle.getString("_aweme_open_sdk_params_ability_state");
            // getInt returns 0 for a missing key, so a bundle without a type fails checkArgs.
            type = bundle.getInt("__aweme_open_sdk_params_ability_type");
            data = bundle.getString("__aweme_open_sdk_params_ability_data");
        }

        @Override
        public boolean checkArgs() {
            if (type <= 0) {
                return false;
            }
            return super.checkArgs();
        }
    }

    /**
     * Reply carrying an ability state and type back to the caller.
     */
    public static class AbilityStateResponse extends BaseResponse {
        public String state;

        public int type;

        public AbilityStateResponse() {
        }

        public AbilityStateResponse(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            // Must stay 10, the code AbilityDataHandler rebuilds into this class.
            return 10;
        }

        @SuppressLint("MissingSuperCall")
        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_aweme_open_sdk_params_ability_state", state);
            bundle.putInt("__aweme_open_sdk_params_ability_type", type);
        }

        @SuppressLint("MissingSuperCall")
        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            state = bundle.getString("_aweme_open_sdk_params_ability_state");
            type = bundle.getInt("__aweme_open_sdk_params_ability_type");
        }
    }

    public static final String KEY_ABILITY_TYPE = "ability_type";
    public static final String KEY_SCHEME = "schema";
    public static final String KEY_FROM_OPEN_ID = "from_open_id";
    public static final String KEY_TARGET_OPEN_ID = "target_open_id";

    /**
     * Raw ability type codes accepted by normalizeType.
     */
    public static final int TYPE_ONE = 0x01;
    public static final int TYPE_TWO = 0x02;
    public static final int TYPE_THREE = 0x03;
    public static final int TYPE_FOUR = 0x04;

    /**
     * 将类型映射为标准化后的类型，未知类型返回 Integer.MAX_VALUE
     */
    public static int normalizeType(int type) {
        // Example: 1 and 2 both give 1, 3 gives 2, 4 gives 4, while 0 or 5 fall to
        // Integer.MAX_VALUE.
        switch (type) {
            case TYPE_ONE:
            case TYPE_TWO:
                return TYPE_ONE;
            case TYPE_THREE:
                return TYPE_TWO;
            case TYPE_FOUR:
                return TYPE_FOUR;
            default:
                return Integer.MAX_VALUE;
        }
    }
}
