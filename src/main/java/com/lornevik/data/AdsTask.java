/*
 * Parcelable ad task passed between screens. It writes its four fields in a fixed order, and the
 * parcel constructor reads them back through the main constructor in the same order.
 */
package com.lornevik.data;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad to watch for coins; coin is the task's score. duration in seconds. */
public class AdsTask implements Parcelable {
    public String orderId;
    public String url;
    public int coin;
    public int duration;

    public AdsTask(String orderId, String url, int score, int duration) {
        this.orderId = orderId;
        this.url = url;
        this.coin = score;
        this.duration = duration;
    }

    protected AdsTask(Parcel in) {
        // The read order must match writeToParcel (orderId, url, coin, duration); Java evaluates
        // the arguments left to right, which keeps it.
        this(in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(url);
        dest.writeInt(coin);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are needed.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild an AdsTask from a parcel,
     * singly or as an array.
     */
    public static final Creator<AdsTask> CREATOR = new Creator<AdsTask>() {
        @Override
        public AdsTask createFromParcel(Parcel in) {
            return new AdsTask(in);
        }

        @Override
        public AdsTask[] newArray(int size) {
            return new AdsTask[size];
        }
    };
}
