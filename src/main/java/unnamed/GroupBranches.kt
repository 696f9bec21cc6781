/*
 * Maps Gson keys BranchName and BranchId, defaulting to an empty name and id zero.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GroupBranches(
	@SerializedName("BranchName") var branchName: String = "",
	@SerializedName("BranchId") var branchId: Int = 0,
)
