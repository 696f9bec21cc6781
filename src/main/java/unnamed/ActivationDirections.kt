package unnamed

/**
 * The activation screens' navigation actions (nav_graph: activation_personal_info_to_zip,
 * activation_zip_to_phone); the screens build them as ActionOnlyNavDirections.
 */
class ActivationDirections private constructor() {
    companion object
}
