// Stand-in for the UBA client core (not served): the IPC interface through which other processes hand lifecycle
// and events to the main process's UbaService, written by hand as aidl would generate it (Stub and Proxy).
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import lifecycle.ActivityInfo;
import lifecycle.FragmentInfo;

public interface IUba extends IInterface {
    void onActivityPaused(ActivityInfo activity) throws RemoteException;

    void onActivityResumed(ActivityInfo activity) throws RemoteException;

    void onActivityStopped(ActivityInfo activity) throws RemoteException;

    void onActivityDestroyed(ActivityInfo activity) throws RemoteException;

    void onFragmentPaused(FragmentInfo fragment) throws RemoteException;

    void onFragmentResumed(FragmentInfo fragment) throws RemoteException;

    void onFragmentDestroyed(FragmentInfo fragment) throws RemoteException;

    void onProcessEvent(String processName) throws RemoteException;

    void reportEvent(String processName, String extra) throws RemoteException;

    abstract class Stub extends Binder implements IUba {
        static final String DESCRIPTOR = "ipc.IUba";
        static final int ACTIVITY_PAUSED = FIRST_CALL_TRANSACTION, ACTIVITY_RESUMED = FIRST_CALL_TRANSACTION + 1,
                ACTIVITY_STOPPED = FIRST_CALL_TRANSACTION + 2, ACTIVITY_DESTROYED = FIRST_CALL_TRANSACTION + 3,
                FRAGMENT_PAUSED = FIRST_CALL_TRANSACTION + 4, FRAGMENT_RESUMED = FIRST_CALL_TRANSACTION + 5,
                FRAGMENT_DESTROYED = FIRST_CALL_TRANSACTION + 6, PROCESS_EVENT = FIRST_CALL_TRANSACTION + 7,
                REPORT_EVENT = FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUba asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUba ? (IUba) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > REPORT_EVENT) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case ACTIVITY_PAUSED: onActivityPaused(read(data, ActivityInfo.CREATOR)); break;
                case ACTIVITY_RESUMED: onActivityResumed(read(data, ActivityInfo.CREATOR)); break;
                case ACTIVITY_STOPPED: onActivityStopped(read(data, ActivityInfo.CREATOR)); break;
                case ACTIVITY_DESTROYED: onActivityDestroyed(read(data, ActivityInfo.CREATOR)); break;
                case FRAGMENT_PAUSED: onFragmentPaused(read(data, FragmentInfo.CREATOR)); break;
                case FRAGMENT_RESUMED: onFragmentResumed(read(data, FragmentInfo.CREATOR)); break;
                case FRAGMENT_DESTROYED: onFragmentDestroyed(read(data, FragmentInfo.CREATOR)); break;
                case PROCESS_EVENT: onProcessEvent(data.readString()); break;
                default: reportEvent(data.readString(), data.readString()); break;
            }
            reply.writeNoException();
            return true;
        }

        private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
            return data.readInt() != 0 ? creator.createFromParcel(data) : null;
        }

        /** The caller's side in another process: each call is marshalled and transacted. */
        public static class Proxy implements IUba {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcelable value, String... strings) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (strings.length == 0) {
                        data.writeInt(value == null ? 0 : 1);
                        if (value != null) value.writeToParcel(data, 0);
                    }
                    for (String s : strings) data.writeString(s);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onActivityPaused(ActivityInfo a) throws RemoteException { call(ACTIVITY_PAUSED, a); }
            public void onActivityResumed(ActivityInfo a) throws RemoteException { call(ACTIVITY_RESUMED, a); }
            public void onActivityStopped(ActivityInfo a) throws RemoteException { call(ACTIVITY_STOPPED, a); }
            public void onActivityDestroyed(ActivityInfo a) throws RemoteException { call(ACTIVITY_DESTROYED, a); }
            public void onFragmentPaused(FragmentInfo f) throws RemoteException { call(FRAGMENT_PAUSED, f); }
            public void onFragmentResumed(FragmentInfo f) throws RemoteException { call(FRAGMENT_RESUMED, f); }
            public void onFragmentDestroyed(FragmentInfo f) throws RemoteException { call(FRAGMENT_DESTROYED, f); }
            public void onProcessEvent(String p) throws RemoteException { call(PROCESS_EVENT, null, p); }
            public void reportEvent(String p, String extra) throws RemoteException { call(REPORT_EVENT, null, p, extra); }
        }
    }
}
