/*
 * Rebuilds a zzbe record from a safe-parcel stream. The object header gives the position where its
 * data ends, each tagged field up to that point is read into a local, and the collected values go
 * to the zzbe constructor.
 */
package app.location.ops;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbe;

public final class GeofenceCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Defaults apply to any field the parcel omits; a missing field 9 leaves
        // notificationResponsiveness at -1.
        String requestId = null;
        int transitionTypes = 0;
        short type = 0;
        int loiteringDelay = 0;
        double latitude = 0.0;
        double longitude = 0.0;
        float radius = 0.0f;
        long expirationTime = 0;
        int notificationResponsiveness = -1;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields are matched by id, not by position, so they may arrive in any order; a
            // repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    requestId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    expirationTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.readShort(parcel, header);
                    break;
                case 4:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 5:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    radius = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    transitionTypes = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    loiteringDelay = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    notificationResponsiveness = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a parcel carrying extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the field-id order; for example, expirationTime (field
        // 2) is passed seventh, so keep both in step when adding a field.
        return new zzbe(requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, loiteringDelay, notificationResponsiveness);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbe[i];
    }
}
