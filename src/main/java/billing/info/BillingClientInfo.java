package billing.info;

import androidx.annotation.NonNull;

/** Contains information about BillingClient. */
public final class BillingClientInfo {
  /** Package name of "BillingClient". */
  @NonNull public static final String packageName = "com.android.billingclient";

  /** Version name of "BillingClient". */
  @NonNull public static final String version = "7.1.1";
}
