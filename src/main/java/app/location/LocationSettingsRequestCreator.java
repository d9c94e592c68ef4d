/*
 * Decodes a LocationSettingsRequest from a safe-parcel stream. It reads a LocationRequest list (id
 * 1), two booleans (ids 2 and 3) and a zzbj object (id 5) by id until the object's end, then hands
 * them to the constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzbj;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent fields reach the constructor as null or false.
      ArrayList<LocationRequest> field1 = null;
      boolean field2 = false;
      boolean field3 = false;
      zzbj field5 = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            field1 = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
            break;
         case 2:
            field2 = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 3:
            field3 = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 4:
         // Id 4 falls through with unknown ids and is skipped, so its data never reaches the
         // result.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
         case 5:
            // The last case needs no break because nothing follows it in the switch.
            field5 = SafeParcelReader.createParcelable(parcel, header, zzbj.CREATOR);
         }
      }

      // Throws if the reads did not finish exactly at the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LocationSettingsRequest(field1, field2, field3, field5);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationSettingsRequest[size];
   }
}
