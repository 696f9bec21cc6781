package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Where the fuel reward redemption instructions are.
 */
data class RedemptionUrlResponse(
    @SerializedName("InstructionUrl")
    var instructionUrl: String? = null
)
