// Stand-in for the UBA client core (not served): an activity's lifecycle, as the IPC interface carries it.
package lifecycle;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityInfo implements Parcelable {
    public String name;
    public String path;

    public ActivityInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(path);
    }

    public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
        public ActivityInfo createFromParcel(Parcel in) {
            return new ActivityInfo(in.readString(), in.readString());
        }

        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };
}
