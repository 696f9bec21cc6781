package unnamed

/**
 * This class is for storing an array/list of data which is needed from all Preferences of Notifications
 * eg: a single record will be something like follows
 * {
'prefName' : TAG_NAME,
'prefHeader' : HEADER_NAME,
'noteSwitchLabel' : "Switch Label",
'noteSwitchValue' : true
}
 *
 */

data class NotePrefList(
    var noteSwitchLabel: String? = "",
    var noteSwitchValue: Boolean = false,
    var dataType: String = "",
    var muteMerchName: String? = "",
    var muteMerchStateCity: String? = "",
    var prefHeader: String? = "",
    var prefName: String? = "",
    var muteMerchAddress: String? = "",
    var muteMerchLogoURL: String? = ""
) {
    /**
     * Hand-written rather than generated, and labelled NotePrefListObject instead of the class
     * name, so any property added to the constructor must also be added here.
     */
    override fun toString(): String =
        "NotePrefListObject(noteSwitchLabel=$noteSwitchLabel, noteSwitchValue=$noteSwitchValue, dataType=$dataType, muteMerchName=$muteMerchName, muteMerchStateCity=$muteMerchStateCity, prefHeader=$prefHeader, prefName=$prefName, muteMerchAddress=$muteMerchAddress, muteMerchLogoURL=$muteMerchLogoURL)"
}
