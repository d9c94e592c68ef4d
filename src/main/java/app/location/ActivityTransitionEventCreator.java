/*
 * Rebuilds an ActivityTransitionEvent from a safe-parcel stream. The object header gives the end
 * position, each field is read by its id until that end, and the three values reach the
 * constructor in id order 1, 2, 3.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Fields absent from the parcel keep these zero defaults.
      int field1 = 0;
      long field3 = 0;
      int field2 = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  // Unknown ids are skipped, so parcels carrying extra fields still decode.
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  field3 = SafeParcelReader.readLong(parcel, header);
               }
            } else {
               field2 = SafeParcelReader.readInt(parcel, header);
            }
         } else {
            field1 = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Throws if reading overran or stopped short of the end recorded in the header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ActivityTransitionEvent(field1, field2, field3);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ActivityTransitionEvent[size];
   }
}
