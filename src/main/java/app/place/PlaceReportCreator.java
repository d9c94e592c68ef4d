/*
 * Rebuilds a PlaceReport from a SafeParcelable-format Parcel by reading tagged fields one at a
 * time up to the object's end offset, then constructing the report from the values found.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlaceReport;

public final class PlaceReportCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, which bounds the
        // read loop below.
        int v = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0 for the version and null for each
        // string.
        int versionCode = 0;
        String tag = null;
        String source = null;
        String placeId = null;
        while (parcel.dataPosition() < v) {
            int fieldContent = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldContent)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, fieldContent);
                    break;
                case 2:
                    tag = SafeParcelReader.createString(parcel, fieldContent);
                    break;
                case 3:
                    source = SafeParcelReader.createString(parcel, fieldContent);
                    break;
                case 4:
                    placeId = SafeParcelReader.createString(parcel, fieldContent);
                    break;
                // Unknown field ids are skipped, so a parcel carrying extra fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldContent);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, v);
        return new PlaceReport(versionCode, tag, source, placeId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceReport[size];
    }
}
