package unnamed

/**
 * The bank-linking environment. ServerConfig maps it by ordinal to the SDK's environment
 * (sandbox, development, production), so the order counts.
 */
enum class PlaidSetting { PLAID_SANDBOX, PLAID_DEVELOPMENT, PLAID_PROD }
