/*
 * Stand-in for the bank-linking SDK's LinkSuccess (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: the result of a completed Link, with the public token that the
 * app's server exchanges. Parcelable; Link returns it under result code 96171.
 */
package com.pelleza.link.result;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkSuccess implements Parcelable {
    private final String publicToken;
    private final LinkSuccessMetadata metadata;

    public LinkSuccess(String publicToken, LinkSuccessMetadata metadata) {
        this.publicToken = publicToken;
        this.metadata = metadata;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public LinkSuccessMetadata getMetadata() {
        return metadata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(publicToken);
        dest.writeParcelable(metadata, flags);
    }

    public static final Creator<LinkSuccess> CREATOR = new Creator<LinkSuccess>() {
        @Override
        public LinkSuccess createFromParcel(Parcel source) {
            return new LinkSuccess(source.readString(),
                    source.readParcelable(LinkSuccessMetadata.class.getClassLoader()));
        }

        @Override
        public LinkSuccess[] newArray(int size) {
            return new LinkSuccess[size];
        }
    };
}
