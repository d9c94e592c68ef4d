/*
 * Rebuilds a GeofencingRequest from a safe-parcel Parcel. It reads field headers until the
 * object's end offset, keeps fields 1 to 4 by id, skips unknown ids, and then builds the request.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // These defaults apply when a field is absent: no geofence list, trigger 0, an empty tag and
      // no attribution tag.
      ArrayList geofences = null;
      int initialTrigger = 0;
      String tag = "";
      String attributionTag = null;
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            geofences = SafeParcelReader.createTypedList(parcel, header, zzbe.CREATOR);
            break;
         case 2:
            initialTrigger = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            tag = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            attributionTag = SafeParcelReader.createString(parcel, header);
            break;
         // Skipping unknown ids lets parcels that carry extra fields still be read.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading did not stop exactly at the end offset, so a malformed length fails here
      // instead of yielding a partial request.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new GeofencingRequest(geofences, initialTrigger, tag, attributionTag);
   }

   @Override
   public final Object[] newArray(int size) {
      return new GeofencingRequest[size];
   }
}
