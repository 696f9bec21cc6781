package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** The member's rewards badges from the server: RewardsBadgesRepository's blocking call, run on the IO dispatcher. */
class BadgesUseCase @Inject constructor(private val repository: RewardsBadgesRepository) {

    suspend fun run(params: UseCaseParams.Builder): ApiResult<ApiError, List<BadgeResponse>> =
        withContext(Dispatchers.IO) { repository.getRewardsBadges() }
}
