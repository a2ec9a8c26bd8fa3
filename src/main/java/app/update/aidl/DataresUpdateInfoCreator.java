/*
 * Rebuilds DataresUpdateInfo objects from a Parcel through that class's Parcel constructor, and
 * makes typed arrays of a given size, as Parcelable readers expect.
 */
package app.update.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.sauaar.aidl.DataresUpdateInfo;

/**
 * Reads DataresUpdateInfo back from a Parcel.
 */
public final class DataresUpdateInfoCreator implements Parcelable.Creator<DataresUpdateInfo> {

    @Override
    public DataresUpdateInfo createFromParcel(Parcel in) {
        return new DataresUpdateInfo(in);
    }

    @Override
    public DataresUpdateInfo[] newArray(int size) {
        return new DataresUpdateInfo[size];
    }
}
