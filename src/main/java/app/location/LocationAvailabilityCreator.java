/*
 * Rebuilds a LocationAvailability from a safe-parcel Parcel by reading tagged fields up to the
 * object's end offset, keeping ids 1 to 5 and skipping any other id.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzbo;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent fields keep these defaults: status 1000, both other statuses 1, timestamp 0 and no
      // entries.
      int status = 1000;
      int primaryStatus = 1;
      int secondaryStatus = 1;
      long timestamp = 0L;
      zzbo[] entries = null;
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            primaryStatus = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            secondaryStatus = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            timestamp = SafeParcelReader.readLong(parcel, header);
            break;
         case 4:
            status = SafeParcelReader.readInt(parcel, header);
            break;
         case 5:
            entries = SafeParcelReader.createTypedArray(parcel, header, zzbo.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Argument order differs from id order: field 4 is passed first, then fields 1, 2, 3 and 5.
      // For example, a parcel holding only field 4 = 1001 gives (1001, 1, 1, 0, null).
      return new LocationAvailability(status, primaryStatus, secondaryStatus, timestamp, entries);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationAvailability[size];
   }
}
