/*
 * Stand-in for the bank-linking SDK's LinkSuccessMetadata (Plaid Link Android SDK 2.x, renamed here
 * to com.pelleza), which is not served: what Link reports with a success: the linked accounts and
 * the institution. Parcelable.
 */
package com.pelleza.link.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a completed Link's accounts and institution; writeToParcel writes the account list, id and
 * name in the order createFromParcel reads them back.
 */
public final class LinkSuccessMetadata implements Parcelable {
    private final List<LinkAccount> accounts;
    private final String institutionId;
    private final String institutionName;

    public LinkSuccessMetadata(List<LinkAccount> accounts, String institutionId, String institutionName) {
        this.accounts = accounts;
        this.institutionId = institutionId;
        this.institutionName = institutionName;
    }

    public List<LinkAccount> getAccounts() {
        return accounts;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(accounts);
        dest.writeString(institutionId);
        dest.writeString(institutionName);
    }

    public static final Creator<LinkSuccessMetadata> CREATOR = new Creator<LinkSuccessMetadata>() {
        @Override
        public LinkSuccessMetadata createFromParcel(Parcel source) {
            List<LinkAccount> accounts = new ArrayList<>();
            source.readTypedList(accounts, LinkAccount.CREATOR);
            return new LinkSuccessMetadata(accounts, source.readString(), source.readString());
        }

        @Override
        public LinkSuccessMetadata[] newArray(int size) {
            return new LinkSuccessMetadata[size];
        }
    };
}
