package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * The member's rewards badges for the screens: RewardsBadgesRepository's blocking call runs on a
 * background thread, and the result comes back to the listener on the main thread.
 */
class BadgesService @Inject constructor(private val repository: RewardsBadgesRepository) {

    private var listener: Listener? = null
    private val main = Handler(Looper.getMainLooper())

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun getRewardsBadges() {
        BACKGROUND.execute {
            val result = try {
                repository.getRewardsBadges()
            } catch (e: Exception) {
                ApiResult.Failure(ApiError(e))
            }
            main.post {
                when (result) {
                    is ApiResult.Success -> listener?.onBadgesLoaded(result.value)
                    is ApiResult.Failure -> listener?.onError(result.error)
                }
            }
        }
    }

    interface Listener : ApiListener {
        fun onBadgesLoaded(badges: List<BadgeResponse>)
    }

    companion object {
        private val BACKGROUND: Executor = Executors.newSingleThreadExecutor()
    }
}
