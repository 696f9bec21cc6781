package unnamed

/**
 * A member benefit; apiValue is its BenefitId in the menu items.
 */
enum class BenefitCode(val apiValue: Int) {
    LocalDeals(1),
    OnlineShopping(2),
    CarRental(3),
    Recreation(4),
    Hotels(5),
    FuelRewards(6),
    IdentityMonitoring(7),
    PharmacySavings(8),
    EyeCareSavings(9),
    HearingSavings(10),
    HealthSavingsCard(11),
    LoanPayment(12)
}
