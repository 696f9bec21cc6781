/*
 * Stand-in for the bank-linking SDK's LinkExit (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: the result of a Link that ended without a success; error is
 * null when the user just left. Parcelable; Link returns it under result code 6148.
 */
package com.pelleza.link.result;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkExit implements Parcelable {
    private final LinkError error;
    private final LinkExitMetadata metadata;

    public LinkExit(LinkError error) {
        this(error, new LinkExitMetadata());
    }

    public LinkExit(LinkError error, LinkExitMetadata metadata) {
        this.error = error;
        this.metadata = metadata;
    }

    public LinkError getError() {
        return error;
    }

    public LinkExitMetadata getMetadata() {
        return metadata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(error, flags);
        dest.writeParcelable(metadata, flags);
    }

    public static final Creator<LinkExit> CREATOR = new Creator<LinkExit>() {
        @Override
        public LinkExit createFromParcel(Parcel source) {
            return new LinkExit(source.readParcelable(LinkError.class.getClassLoader()),
                    source.readParcelable(LinkExitMetadata.class.getClassLoader()));
        }

        @Override
        public LinkExit[] newArray(int size) {
            return new LinkExit[size];
        }
    };
}
