/*
 * Stand-in for the bank-linking SDK's LinkExitMetadataStatus (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the step the user was at when Link ended, as Link's
 * page names it. Parcelable.
 */
package com.pelleza.link.result;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkExitMetadataStatus implements Parcelable {
    private final String jsonValue;

    public LinkExitMetadataStatus(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public String getJsonValue() {
        return jsonValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonValue);
    }

    public static final Creator<LinkExitMetadataStatus> CREATOR = new Creator<LinkExitMetadataStatus>() {
        @Override
        public LinkExitMetadataStatus createFromParcel(Parcel source) {
            return new LinkExitMetadataStatus(source.readString());
        }

        @Override
        public LinkExitMetadataStatus[] newArray(int size) {
            return new LinkExitMetadataStatus[size];
        }
    };

    @Override
    public String toString() {
        return String.valueOf(jsonValue);
    }
}
