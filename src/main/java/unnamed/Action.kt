/*
 * Plain data holder for an action's nullable, mutable type, value, button text and title.
 */
package unnamed

data class Action(
        var type: String? = null,
        var value: String? = null,
        var buttonText: String? = null,
        var title: String? = null
)
