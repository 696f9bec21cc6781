package unnamed

/**
 * Which merchant list is shown. The order matters: the list's query, menu and offer type are
 * chosen by ordinal.
 */
enum class DataSourceType {
    LOCAL,
    ONLINE,
    CAR_RENTAL,
    RECREATION,
    FAVORITES
}
