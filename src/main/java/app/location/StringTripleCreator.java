/*
 * Rebuilds a zzbj from a safe-parcel Parcel by reading three string fields, ids 1, 2 and 5, up to
 * the object's end offset and skipping any other id.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbj;

public final class StringTripleCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // All three strings start empty, so an absent field stays empty rather than null.
      String lastValue = "";
      String firstValue = lastValue;
      String secondValue = firstValue;
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 5) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  lastValue = SafeParcelReader.createString(parcel, header);
               }
            } else {
               secondValue = SafeParcelReader.createString(parcel, header);
            }
         } else {
            firstValue = SafeParcelReader.createString(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Field 5 is passed first, then fields 1 and 2. For example, a parcel with 1 = a, 2 = b and
      // 5 = c gives zzbj(c, a, b).
      return new zzbj(lastValue, firstValue, secondValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbj[size];
   }
}
