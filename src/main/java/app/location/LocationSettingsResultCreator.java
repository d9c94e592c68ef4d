/*
 * Decodes a LocationSettingsResult from a safe-parcel stream. It reads a Status (id 1) and a
 * LocationSettingsStates (id 2) by id until the object's end, and skips every other id.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Either part missing from the parcel is passed to the constructor as null.
      Status status = null;
      LocationSettingsStates states = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               // Nested objects are built by their own CREATOR from the bytes inside this field.
               states = SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
            }
         } else {
            status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
         }
      }

      // Throws if the position is not exactly at the end recorded in the object header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LocationSettingsResult(status, states);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationSettingsResult[size];
   }
}
