/*
 * Rebuilds an ActivityRecognitionResult from a SafeParcel-encoded Parcel and makes typed arrays of
 * it for the Parcelable machinery. createFromParcel reads fields by id up to the end offset given
 * by the object header, then passes the collected values to the result's constructor.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object in the parcel; the loop stops there and ensureAtEnd checks
        // against it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0 for the longs and the int, null
        // for the list and the bundle.
        long time = 0;
        int i = 0;
        ArrayList arrayList = null;
        Bundle _bundle = null;
        long elapsedRealtime = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(parcel, readHeader, DetectedActivity.CREATOR);
                    break;
                case 2:
                    time = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 3:
                    elapsedRealtime = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 5:
                    _bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                default:
                    // Ids other than 1 to 5 are skipped by their encoded length, so a parcel
                    // carrying extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ActivityRecognitionResult(arrayList, time, elapsedRealtime, i, _bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityRecognitionResult[i];
    }

}
