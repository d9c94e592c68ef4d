/*
 * Base Binder client proxy. newParcel starts a request tagged with the interface descriptor. The
 * transact methods send that request and call readException on the reply to surface any remote
 * exception.
 */
package app.location.ops;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
  public final IBinder binder;
  public final String descriptor;

  public RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  public final Parcel newParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(descriptor);
    return obtain;
  }

  /**
   * The request parcel is always recycled, and the reply is handed back to the caller, who must
   * recycle it.
   */
  public final Parcel transactForResult(int code, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      binder.transact(code, parcel, obtain, 0);
      obtain.readException();
      return obtain;
    } catch (RuntimeException e) {
      obtain.recycle();
      throw e;
    } finally {
      parcel.recycle();
    }
  }

  public final void transactVoid(int code, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      binder.transact(code, parcel, obtain, 0);
      obtain.readException();
    } finally {
      parcel.recycle();
      obtain.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }
}
