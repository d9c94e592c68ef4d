/*
 * Decodes a zzbq from a safe-parcel stream. A string list (id 1), a PendingIntent (id 2) and a
 * string (id 3) are read by id until the object's end and passed to the constructor in id order.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbq;

import java.util.ArrayList;

public final class PendingIntentRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // When id 3 is absent the constructor gets an empty string, while missing ids 1 and 2 give
      // null.
      String field3 = "";
      ArrayList<String> field1 = null;
      PendingIntent field2 = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            field1 = SafeParcelReader.createStringList(parcel, header);
            break;
         case 2:
            field2 = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            break;
         case 3:
            field3 = SafeParcelReader.createString(parcel, header);
            break;
         default:
            // Other ids are skipped.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if decoding did not end at the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zzbq(field1, field2, field3);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbq[size];
   }
}
