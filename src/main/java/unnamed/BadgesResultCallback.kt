package unnamed

/**
 * Hands the badges use case's result to the view model's state: on success the rows "Earned", the
 * earned badges, "Available", the others (each in the server's order); on a failure the error state.
 */
class BadgesResultCallback(private val viewModel: BadgesViewModel) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        viewModel.state.value = if (result is ApiResult.Success<*>) {
            val (earned, available) = (result.value as List<*>).filterIsInstance<BadgeResponse>().partition { it.isEarned }
            Resource(Resource.State.Status.SUCCESS,
                listOf(ListItem.Header("Earned")) + earned.map { ListItem.BadgeItem(BadgeView(it)) } +
                    ListItem.Header("Available") + available.map { ListItem.BadgeItem(BadgeView(it)) })
        } else {
            Resource(Resource.State.Status.ERROR, null)
        }
    }
}
