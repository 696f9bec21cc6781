package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import javax.inject.Inject;

/**
 * A grid menu screen: the navigation tile it opened for, the tiles under it, and the events its
 * taps become (eventMapper turns a tile or a menu entry into one).
 */
public final class GridMenuViewModel extends BaseViewModel {
    public final NavigationTileFactory eventMapper;
    public GridMenuState state;
    public final MutableLiveData<List<GridMenuItem>> gridItems = new MutableLiveData<>();
    public final LiveEvent<Event<ResourceType>> events = new LiveEvent<>();

    @Inject
    public GridMenuViewModel(NavigationTileFactory eventMapper) {
        this.eventMapper = eventMapper;
    }
}
