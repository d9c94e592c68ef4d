/*
 * Decodes a SleepSegmentEvent from a safe-parcel stream. Two longs (ids 1 and 2) and three ints
 * (ids 3 to 5) are read by id until the object's end offset, and the constructor gets them in id
 * order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent fields stay 0.
      int field4 = 0;
      long field2 = 0;
      long field1 = 0;
      int field3 = 0;
      int field5 = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         // The nested checks act as a lookup by id, and an id matching none of 1 to 5 reaches the
         // innermost branch and is skipped. For example, a parcel with ids 1, 2 and 7 sets field1
         // and field2, skips 7 and leaves the rest at 0.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                     } else {
                        field5 = SafeParcelReader.readInt(parcel, header);
                     }
                  } else {
                     field4 = SafeParcelReader.readInt(parcel, header);
                  }
               } else {
                  field3 = SafeParcelReader.readInt(parcel, header);
               }
            } else {
               field2 = SafeParcelReader.readLong(parcel, header);
            }
         } else {
            field1 = SafeParcelReader.readLong(parcel, header);
         }
      }

      // Throws if reading did not stop exactly at the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SleepSegmentEvent(field1, field2, field3, field4, field5);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SleepSegmentEvent[size];
   }
}
