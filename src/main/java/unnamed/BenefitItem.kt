package unnamed

/**
 * One benefit of the menu that the sales demo settings can turn off, by its menu BenefitId.
 */
data class BenefitItem(
    val benefitId: Int,
    val title: String?
)
