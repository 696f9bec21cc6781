package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

/**
 * The mock list screen's state: 0 loading, 1 the list, 2 retry; the mocks as PostmanRepository
 * holds them; and one-shot dialog or refresh events.
 */
public final class PostmanMocksViewModel extends BaseViewModel {
    public final PostmanRepository repository;
    public final MutableLiveData<Integer> state = new MutableLiveData<>();
    public final MutableLiveData<List<PostmanMock>> items = new MutableLiveData<>();
    public final MutableLiveData<Event<ResourceType>> dialog = new MutableLiveData<>();

    @Inject
    public PostmanMocksViewModel(PostmanRepository repository) {
        this.repository = repository;
        state.setValue(0);
        items.setValue(repository.getMockList());
        state.setValue(1);
    }

    /** Drops the saved mocks and lists every call again, inactive. */
    public void resetAll() {
        repository.prefs.edit().remove(PostmanRepository.PREFS_KEY).apply();
        repository.mocks.setMap(repository.loadMockMap());
        state.setValue(0);
        items.setValue(repository.getMockList());
        state.setValue(1);
    }

    /** Keeps the mock for its call, saves all mocks, and updates the listed entry in place. */
    public void saveMock(PostmanMock item) {
        repository.mocks.getMap().put(item.getMethodName(), item);
        repository.prefs.edit().putString(PostmanRepository.PREFS_KEY, new Gson().toJson(repository.mocks)).apply();
        List<PostmanMock> list = items.getValue();
        if (list != null) {
            for (PostmanMock listed : list) {
                if (listed.getMethodName().equals(item.getMethodName())) {
                    listed.setMockResponseName(item.getMockResponseName());
                    listed.setActive(item.isActive());
                    break;
                }
            }
        }
    }
}
