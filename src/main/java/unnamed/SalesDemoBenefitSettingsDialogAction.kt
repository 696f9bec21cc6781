package unnamed

/**
 * The benefit settings dialog's positive answer: asks the screen to open the sales demo's account
 * settings section, which signs the member out.
 */
class SalesDemoBenefitSettingsDialogAction(private val viewModel: SalesDemoBenefitSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dialogState.value = Event(OpenAppSectionEvent(SupportAction.SALES_DEMO_LOGIN_ACCOUNT_SETTINGS))
    }
}
