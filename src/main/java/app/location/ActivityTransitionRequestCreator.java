/*
 * Decodes an ActivityTransitionRequest from a safe-parcel stream. The loop reads each field header
 * until the end offset from the object header and dispatches on field id. The constructor receives
 * the values in id order: transition list (1), string (2), ClientIdentity list (3) and string (4).
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Any field missing from the parcel is passed to the constructor as null.
      ArrayList<ActivityTransition> field1 = null;
      ArrayList<ClientIdentity> field3 = null;
      String field2 = null;
      String field4 = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     // Skipping unknown ids keeps decoding aligned when the writer adds fields.
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     field4 = SafeParcelReader.createString(parcel, header);
                  }
               } else {
                  // Each list element is built by the given element type's CREATOR.
                  field3 = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
               }
            } else {
               field2 = SafeParcelReader.createString(parcel, header);
            }
         } else {
            field1 = SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
         }
      }

      // Fails if the cursor is not exactly at the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ActivityTransitionRequest(field1, field2, field3, field4);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ActivityTransitionRequest[size];
   }
}
