/*
 * Four support actions; declaration order sets each constant's ordinal.
 */
package unnamed;

public enum SupportAction {
    UPGRADE_TO_PREMIUM,
    CALL_CUSTOMER_SERVICE,
    EMAIL_CUSTOMER_SERVICE,
    SALES_DEMO_LOGIN_ACCOUNT_SETTINGS,
    ;
}
