package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * One merchant (the merchant notification screen's) and its offers. Offers fetched for it are set
 * on the merchant; details of an offer and errors go out on events. The service may answer off the
 * main thread, so its listeners post.
 */
public final class MerchantViewModel extends BaseViewModel {
    public final MutableLiveData<MerchantLocation> merchant = new MutableLiveData<>();
    public final LiveData<List<Discount>> discountList = Transformations.map(merchant,
            m -> m.getDiscounts() != null ? m.getDiscounts() : Collections.<Discount>emptyList());
    public final MutableLiveData<Event<ResourceType>> events = new MutableLiveData<>();
    public final MerchantService repository;

    @Inject
    public MerchantViewModel(MerchantService repository) {
        this.repository = repository;
        repository.setListener(new MerchantService.DiscountsListener() {
            @Override
            public void onDiscountsLoaded(MerchantLocation item, List<Discount> result) {
                item.setDiscounts(result);
                merchant.postValue(item);
            }

            @Override
            public void onError(ApiError errorResponse) {
                events.postValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }
        });
        repository.setListener(new MerchantService.DiscountListener() {
            @Override
            public void onDiscountLoaded(Discount result) {
                events.postValue(new Event<>(new DiscountResult(result)));
            }

            @Override
            public void onError(ApiError errorResponse) {
                events.postValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }
        });
    }
}
