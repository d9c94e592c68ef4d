/*
 * Rebuilds a zzj from a safe-parcel stream. createFromParcel reads the object header, then loops
 * over tagged fields until it reaches the header's end position. newArray supplies typed arrays
 * for Parcelable array handling.
 */
package app.location.ops;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.zzs;

import java.util.List;

public final class ClientIdentityRequestCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new zzj[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // validateObjectHeader returns the end position of this object's data, which bounds the field
    // loop and is checked again by ensureAtEnd.
    int paramValidateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Fields absent from the parcel keep these defaults, so an object with no fields yields a zzj
    // built from OooO0o0, OooO0Oo and a null string.
    zzs parcelable = zzj.OooO0o0;
    List clients = zzj.OooO0Oo;
    String str = null;
    // Field 1: zzs, field 2: client identities, field 3: string.
    while (parcel.dataPosition() < paramValidateObjectHeader) {
      int headerPosition = SafeParcelReader.readHeader(parcel);
      int id = SafeParcelReader.getFieldId(headerPosition);
      if (id != 1) {
        if (id != 2) {
          if (id != 3) {
            // Unknown field ids are skipped rather than rejected, so parcels carrying extra fields
            // still read.
            SafeParcelReader.skipUnknownField(parcel, headerPosition);
          } else {
            str = SafeParcelReader.createString(parcel, headerPosition);
          }
        } else {
          clients = SafeParcelReader.createTypedList(parcel, headerPosition, ClientIdentity.CREATOR);
        }
      } else {
        parcelable =
            SafeParcelReader.createParcelable(
                parcel, headerPosition, zzs.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, paramValidateObjectHeader);
    return new zzj(parcelable, clients, str);
  }
}
