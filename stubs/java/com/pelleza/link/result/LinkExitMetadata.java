/*
 * Stand-in for the bank-linking SDK's LinkExitMetadata (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: what Link reports with an exit: the institution and the
 * status. Parcelable; all empty when the user just left.
 */
package com.pelleza.link.result;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkExitMetadata implements Parcelable {
    private final String institutionId;
    private final String institutionName;
    private final LinkExitMetadataStatus status;

    public LinkExitMetadata() {
        this(null, null, null);
    }

    public LinkExitMetadata(String institutionId, String institutionName, LinkExitMetadataStatus status) {
        this.institutionId = institutionId;
        this.institutionName = institutionName;
        this.status = status;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public LinkExitMetadataStatus getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(institutionId);
        dest.writeString(institutionName);
        dest.writeParcelable(status, flags);
    }

    public static final Creator<LinkExitMetadata> CREATOR = new Creator<LinkExitMetadata>() {
        @Override
        public LinkExitMetadata createFromParcel(Parcel source) {
            return new LinkExitMetadata(source.readString(), source.readString(),
                    source.readParcelable(LinkExitMetadataStatus.class.getClassLoader()));
        }

        @Override
        public LinkExitMetadata[] newArray(int size) {
            return new LinkExitMetadata[size];
        }
    };
}
