/*
 * Adapts a BaseLocationClient to the zzbg provider interface: each OooO00o call fetches the
 * client's current service and casts it to zzam.
 */
package app.location.ops;

import android.os.DeadObjectException;

import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzbg;

public final class ClientServiceProvider implements zzbg<zzam> {
  public final BaseLocationClient manager;

  public ClientServiceProvider(BaseLocationClient client) {
    this.manager = client;
  }

  public final zzam OooO00o() throws DeadObjectException {
    return (zzam) this.manager.getService();
  }
}
