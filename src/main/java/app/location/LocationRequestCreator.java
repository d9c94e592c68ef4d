/*
 * Decodes a LocationRequest from a safe-parcel stream. Fields 1 to 9 are read by id until the
 * object's end offset and passed to the constructor in id order. Fields absent from the parcel
 * keep the defaults set before the loop, so even an empty object yields a complete request.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      long field8 = 0;
      boolean field4 = false;
      boolean field9 = false;
      // If the parcel carries only id 1, the request is built with that value, field2 3600000 and
      // field3 600000, and every other field left at its default here.
      long field5 = Long.MAX_VALUE;
      long field3 = 600000;
      long field2 = 3600000;
      float field7 = 0.0F;
      int field6 = Integer.MAX_VALUE;
      int field1 = 102;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // Ids may arrive in any order; a repeated id overwrites the earlier value.
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            field1 = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            field2 = SafeParcelReader.readLong(parcel, header);
            break;
         case 3:
            field3 = SafeParcelReader.readLong(parcel, header);
            break;
         case 4:
            field4 = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 5:
            field5 = SafeParcelReader.readLong(parcel, header);
            break;
         case 6:
            field6 = SafeParcelReader.readInt(parcel, header);
            break;
         case 7:
            field7 = SafeParcelReader.readFloat(parcel, header);
            break;
         case 8:
            field8 = SafeParcelReader.readLong(parcel, header);
            break;
         case 9:
            field9 = SafeParcelReader.readBoolean(parcel, header);
            break;
         default:
            // Ids outside 1 to 9 are skipped.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if decoding did not end exactly at the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LocationRequest(field1, field2, field3, field4, field5, field6, field7, field8, field9);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationRequest[size];
   }
}
