/*
 * Holds benefit items plus a mutable, reassignable list of integer IDs.
 */
package unnamed

data class SalesDemoBenefitSettingsModel(
    val benefitsList: List<BenefitItem>,
    var turnedOffBenefitsIds: MutableList<Int>
)
