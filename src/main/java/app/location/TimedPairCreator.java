/*
 * Decodes a zzbo from a safe-parcel stream. Two ints (ids 1 and 2) and two longs (ids 3 and 4) are
 * read by id until the object's end and passed to the constructor in id order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbo;

public final class TimedPairCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent ints default to 1 and absent longs to -1, not 0; a parcel with only id 3 set to 500
      // yields values 1, 1, 500, -1.
      int field2 = 1;
      int field1 = 1;
      long field4 = -1;
      long field3 = -1;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            field1 = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            field2 = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            field3 = SafeParcelReader.readLong(parcel, header);
            break;
         case 4:
            field4 = SafeParcelReader.readLong(parcel, header);
            break;
         default:
            // Other ids are skipped.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws unless reading ended at the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zzbo(field1, field2, field3, field4);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbo[size];
   }
}
