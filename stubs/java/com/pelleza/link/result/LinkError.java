/*
 * Stand-in for the bank-linking SDK's LinkError (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: why Link ended without a success. Parcelable.
 */
package com.pelleza.link.result;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkError implements Parcelable {
    /** The code an error raised inside the SDK carries. */
    private static final String INTERNAL_ERROR = "INTERNAL_SERVER_ERROR";

    private final String errorCode;
    private final String errorMessage;
    private final String displayMessage;

    public LinkError(String errorCode, String errorMessage, String displayMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.displayMessage = displayMessage;
    }

    public static LinkError fromException(Throwable exception) {
        String message = exception.getMessage() != null ? exception.getMessage() : exception.toString();
        return new LinkError(INTERNAL_ERROR, message, null);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(displayMessage);
    }

    public static final Creator<LinkError> CREATOR = new Creator<LinkError>() {
        @Override
        public LinkError createFromParcel(Parcel source) {
            return new LinkError(source.readString(), source.readString(), source.readString());
        }

        @Override
        public LinkError[] newArray(int size) {
            return new LinkError[size];
        }
    };
}
