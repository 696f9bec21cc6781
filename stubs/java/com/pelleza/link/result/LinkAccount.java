/*
 * Stand-in for the bank-linking SDK's LinkAccount (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: one bank account the user linked. Parcelable, carried inside a
 * LinkSuccess.
 */
package com.pelleza.link.result;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkAccount implements Parcelable {
    private final String accountId;
    private final String accountName;

    public LinkAccount(String accountId, String accountName) {
        this.accountId = accountId;
        this.accountName = accountName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(accountName);
    }

    public static final Creator<LinkAccount> CREATOR = new Creator<LinkAccount>() {
        @Override
        public LinkAccount createFromParcel(Parcel source) {
            return new LinkAccount(source.readString(), source.readString());
        }

        @Override
        public LinkAccount[] newArray(int size) {
            return new LinkAccount[size];
        }
    };
}
