// Stand-in for the UBA client core (not served): a fragment's lifecycle, as the IPC interface carries it.
package lifecycle;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentInfo implements Parcelable {
    public String name;
    public String path;
    public String tag;

    public FragmentInfo(String name, String path, String tag) {
        this.name = name;
        this.path = path;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(path);
        out.writeString(tag);
    }

    public static final Creator<FragmentInfo> CREATOR = new Creator<FragmentInfo>() {
        public FragmentInfo createFromParcel(Parcel in) {
            return new FragmentInfo(in.readString(), in.readString(), in.readString());
        }

        public FragmentInfo[] newArray(int size) {
            return new FragmentInfo[size];
        }
    };
}
