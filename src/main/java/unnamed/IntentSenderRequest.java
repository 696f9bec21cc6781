/*
 * Parcelable holder for an IntentSender, an optional fill-in Intent and two int flag values, so
 * the request can be written into and rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsValues;//值
    public final int flagMask;//掩码

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is intentSender, fillInIntent, flagsValues, flagMask. The Parcel constructor
        // reads in this exact order.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsValues);
        dest.writeInt(flagMask);
    }

    public IntentSenderRequest(Parcel parcel) {
        // Each Parcelable is read with its own class's loader, then the two ints follow: first
        // flagsValues, then flagMask.
        this((
             (IntentSender)parcel.readParcelable(IntentSender.class.getClassLoader())),
             (Intent)parcel.readParcelable(Intent.class.getClassLoader()),
             parcel.readInt(),
             parcel.readInt());
    }

    public IntentSenderRequest(IntentSender intentSender,
                               Intent fillInIntent,
                               int flagsValues,
                               int flagMask) {

        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsValues = flagsValues;
        this.flagMask = flagMask;
    }

    /**
     * Used by Android to recreate instances. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<IntentSenderRequest> CREATOR = new Creator<IntentSenderRequest>() {
        @Override
        public IntentSenderRequest createFromParcel(Parcel parcel) {
            return new IntentSenderRequest(parcel);
        }

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };
}
