/*
 * Holds the update state of one data resource keyed by busCode (versions, sizes, download
 * progress, status and a flag) and packs it into a Parcel. writeToParcel and the Parcel
 * constructor must handle the eight fields in the same order, which differs from the declaration
 * order. The copy constructor duplicates all eight fields, and toString builds a log line.
 */
package com.oplus.sauaar.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.update.aidl.DataresUpdateInfoCreator;
import app.text.LogMessageBuilder;

public class DataresUpdateInfo implements Parcelable {
    /**
     * Android looks up this static CREATOR by name when unparcelling; creation is delegated to
     * DataresUpdateInfoCreator.
     */
    public static final Creator CREATOR = new DataresUpdateInfoCreator();
    public String busCode;
    public int currentVersion;
    public long currentSize;
    public int newVersion;
    public long downloadedSize;
    public long downloadSpeed;
    /**
     * -1 is the status before any is set; the Parcel constructor overwrites it.
     */
    public int downloadStatus = -1;
    public int flag;

    public DataresUpdateInfo() {
    }

    /**
     * Reads a string, two ints, three longs and two ints; any mismatch with writeToParcel shifts
     * every later field.
     */
    public DataresUpdateInfo(Parcel in) {
        this.busCode = in.readString();
        this.currentVersion = in.readInt();
        this.newVersion = in.readInt();
        this.currentSize = in.readLong();
        this.downloadedSize = in.readLong();
        this.downloadSpeed = in.readLong();
        this.downloadStatus = in.readInt();
        this.flag = in.readInt();
    }

    public DataresUpdateInfo(DataresUpdateInfo updateInfo) {
        this.busCode = updateInfo.busCode;
        this.currentVersion = updateInfo.currentVersion;
        this.newVersion = updateInfo.newVersion;
        this.downloadedSize = updateInfo.downloadedSize;
        this.currentSize = updateInfo.currentSize;
        this.downloadSpeed = updateInfo.downloadSpeed;
        this.downloadStatus = updateInfo.downloadStatus;
        this.flag = updateInfo.flag;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public String toString() {
        return LogMessageBuilder.newBuilder("busCode=").append(this.busCode).append(", currentVersion=").append(this.currentVersion).append(", newVersion=").append(this.newVersion).append(", currentSize=").append(this.currentSize).append(", downloadSpeed=").append(this.downloadSpeed).append(", downloadStatus=").append(this.downloadStatus).append(", flag=").append(this.flag).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busCode);
        dest.writeInt(this.currentVersion);
        dest.writeInt(this.newVersion);
        dest.writeLong(this.currentSize);
        dest.writeLong(this.downloadedSize);
        dest.writeLong(this.downloadSpeed);
        dest.writeInt(this.downloadStatus);
        dest.writeInt(this.flag);
    }
}
