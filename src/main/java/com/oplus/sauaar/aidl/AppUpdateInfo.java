package com.oplus.sauaar.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The update app's offer for one package, as its service answers a check (IUpdateCallback);
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
public class AppUpdateInfo implements Parcelable {
    public static final Creator<AppUpdateInfo> CREATOR = new Creator<AppUpdateInfo>() {
        @Override
        public AppUpdateInfo createFromParcel(Parcel in) {
            return new AppUpdateInfo(in);
        }

        @Override
        public AppUpdateInfo[] newArray(int size) {
            return new AppUpdateInfo[size];
        }
    };
    public int newVersionCode;
    public String newVersionName;
    public String description;
    /** Bytes still to download, or of the downloaded package. */
    public long size;
    /** 0 means a forced update. */
    public int canUseOld;
    /** 1 when the package is downloaded and ready to install. */
    public int patchFinished;
    /** Flags of the offer; 4: the download goes over mobile data. */
    public int n;

    public AppUpdateInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; a new field goes at the same place in
     * both, or every later field is read wrong.
     */
    public AppUpdateInfo(Parcel in) {
        this.newVersionCode = in.readInt();
        this.newVersionName = in.readString();
        this.description = in.readString();
        this.size = in.readLong();
        this.canUseOld = in.readInt();
        this.patchFinished = in.readInt();
        this.n = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the Parcel constructor above.
        dest.writeInt(this.newVersionCode);
        dest.writeString(this.newVersionName);
        dest.writeString(this.description);
        dest.writeLong(this.size);
        dest.writeInt(this.canUseOld);
        dest.writeInt(this.patchFinished);
        dest.writeInt(this.n);
    }
}
