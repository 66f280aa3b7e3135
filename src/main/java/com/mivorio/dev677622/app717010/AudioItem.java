/*
 * A Parcelable with no fields: writeToParcel writes nothing and createFromParcel reads nothing.
 * Every instance that passes through a parcel therefore comes back as a new, empty AudioItem.
 */
package com.mivorio.dev677622.app717010;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that a paused audio service hands on.
 */
final class AudioItem implements Parcelable {

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
