/*
 * Carries one badge's data, with fields mapped from JSON keys by Gson annotations, and passes it
 * between Android components as a Parcelable. A secondary constructor copies a BadgeResponse.
 * writeToParcel and the creator must keep the same field order, since the parcel is read back by
 * position.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeEntity (
    @SerializedName("roomId")
    var roomId: Int = 0,
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("Name")
    var name: String = "",

    @SerializedName("Order")
    var order: Int? = null,

    @SerializedName("Description")
    var description: String = "",

    @SerializedName("EarnedDate")
    var earnedDate: String = "",

    @SerializedName("ImageUrl")
    var imageUrl: String = "",

    @SerializedName("IsEarned")
    var isEarned: Boolean = false
):Parcelable {
    /**
     * roomId is not copied from the response, so it stays 0 until assigned.
     */
    constructor(badgeResponse: BadgeResponse):this(
        id = badgeResponse.id,
        name = badgeResponse.name,
        order = badgeResponse.order,
        description = badgeResponse.description,
        earnedDate = badgeResponse.earnedDate,
        imageUrl = badgeResponse.imageUrl,
        isEarned = badgeResponse.isEarned
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(roomId)
            writeInt(id)
            writeString(name)
            // A presence flag precedes the nullable order value
            if (order != null) {
                writeInt(1)
                writeInt(order!!)
            }else {
                writeInt(0)
            }
            writeString(description)
            writeString(earnedDate)
            writeString(imageUrl)
            // The Boolean travels as an Int, 1 or 0, and any nonzero value is read back as true.
            writeInt(if (isEarned) 1 else 0)
        }
    }

    class BadgeEntityCreator: Parcelable.Creator<BadgeEntity>{
        override fun createFromParcel(parcel: Parcel): BadgeEntity {
            // Reads in write order; order is read only after a nonzero flag, so flag 1 then 5
            // yields 5, and flag 0 yields null.
            return BadgeEntity(parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BadgeEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BadgeEntity> = BadgeEntityCreator()
    }
}
