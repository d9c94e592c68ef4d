/*
 * Rebuilds a zzbc from a safe-parcel stream. Tagged fields are read up to the end given by the
 * object header, then passed to the zzbc constructor in id order. Two fields are nested
 * parcelables read with their own CREATORs, and three are raw binders.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbc;

public final class LocationRequestUpdateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // version defaults to 1 when field 1 is absent; the other fields default to null.
        int version = 1;
        zzba internal = null;
        IBinder requestListener = null;
        PendingIntent pendingIntent = null;
        IBinder callback = null;
        IBinder externalListenerKey = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // Nested objects carry their own length header, so the matching CREATOR reads
                    // exactly that span.
                    internal = SafeParcelReader.createParcelable(parcel, header, zzba.CREATOR);
                    break;
                case 3:
                    requestListener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    externalListenerKey = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order equals the field-id order, 1 through 6.
        return new zzbc(version, internal, requestListener, pendingIntent, callback, externalListenerKey);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbc[i];
    }
}
