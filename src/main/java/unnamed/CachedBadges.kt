package unnamed

import androidx.lifecycle.MediatorLiveData
import com.GalneVio.features.dev.experimental.data.badges.db.BadgesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The member's badges as BadgesDatabase's Badges table holds them. Once observed: loading, while
 * the badges use case fetches them and they replace the table's rows; then the table's rows,
 * again after each change to the table; a failed fetch gives the error state.
 */
class CachedBadges @Inject constructor(val database: BadgesDatabase, private val useCase: BadgesUseCase) :
    MediatorLiveData<Resource<List<BadgeEntity>>>() {

    private var started = false

    override fun onActive() {
        super.onActive()
        if (started) return
        started = true
        value = Resource(Resource.State.Status.LOADING, null)
        GlobalScope.launch(Dispatchers.Main) {
            val result = useCase.run(UseCaseParams.Builder())
            if (result is ApiResult.Success) {
                withContext(Dispatchers.IO) {
                    database.runInTransaction {
                        database.badgeDao().deleteAll()
                        database.badgeDao().insertAll(result.value.map(::BadgeEntity))
                    }
                }
                addSource(database.badgeDao().getAll()) { value = Resource(Resource.State.Status.SUCCESS, it) }
            } else {
                value = Resource(Resource.State.Status.ERROR, null)
            }
        }
    }
}
