// Stand-in for the feedback SDK (not served): a picture the user picked, and where its upload stands (0 waiting, 1 uploading, 2 uploaded,
// 3 failed). Two items are the same picture when their path and uri are.
package com.welvalor.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public class ImageItem implements Parcelable {
    private static final AtomicLong IDS = new AtomicLong(System.nanoTime());
    private long id = IDS.incrementAndGet();
    private final String path;
    private final String name;
    private final long time;
    private final String uriString;
    private String fileUrl;
    private String compressPath;
    private String thumbnailUrl;
    private int progress;
    private int status;

    public ImageItem(String path, String name, long time, String uriString) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.uriString = uriString;
    }

    public long getId() { return id; }
    public String getPath() { return path; }
    public String getUriString() { return uriString; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public void setStatus(int status) { this.status = status; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public boolean isWaitUpload() { return status == 0; }
    public boolean isUploading() { return status == 1; }
    public boolean isUploadSuccess() { return status == 2; }

    public void copyFrom(ImageItem other) {
        id = other.id;
        fileUrl = other.fileUrl;
        compressPath = other.compressPath;
        thumbnailUrl = other.thumbnailUrl;
        progress = other.progress;
        status = other.status;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && Objects.equals(path, ((ImageItem) o).path) && Objects.equals(uriString, ((ImageItem) o).uriString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, uriString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(name);
        out.writeLong(time);
        out.writeString(uriString);
        out.writeLong(id);
        out.writeString(fileUrl);
        out.writeString(compressPath);
        out.writeInt(progress);
        out.writeInt(status);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        public ImageItem createFromParcel(Parcel in) {
            ImageItem item = new ImageItem(in.readString(), in.readString(), in.readLong(), in.readString());
            item.id = in.readLong();
            item.fileUrl = in.readString();
            item.compressPath = in.readString();
            item.progress = in.readInt();
            item.status = in.readInt();
            return item;
        }

        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
