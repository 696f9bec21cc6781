/*
 * Shows reward badges, with loading and error states driven by the view model. onCreate subscribes
 * to three live-data streams: the view state picks which of the loading view, the heading with the
 * list, or the try-again view fades in; one-shot error events open a dialog; and badge lists
 * become the list's adapter. onResume starts each load, and the results return through those
 * observers. Views are looked up through a cache that is filled lazily and cleared in
 * onDestroyView.
 */
package com.GalneVio.features.account.badges.presentation;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import unnamed.BadgesViewModel;
import unnamed.BadgesViewModel.Companion.ViewState;
import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import androidx.fragment.app.FragmentViewModelLazyKt;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import unnamed.ModelFactory;
import unnamed.ResourceType;
import unnamed.ActivityHelper;

public final class BadgesFragment extends BaseFragment {
    public View rootView;

	public static final int DEFAULT_STATE = 0;

    /**
     * Created on first getValue, from this fragment's own ViewModelStore and the factory given by
     * getModelFactory.
     */
    public final Lazy viewModelDelegate;

    @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getViewModel().stateLiveData.observe(this, value -> {
			BadgesViewModel.Companion.ViewState viewToShowInt = (BadgesViewModel.Companion.ViewState) value;
			Intrinsics.checkNotNullExpressionValue(viewToShowInt, "viewToShowInt");
            // All four views are hidden first, each null-checked since the view may be gone; an
            // ordinal outside 0 to 2 leaves them all hidden.
            ListView listView = (ListView) _$_findCachedViewById(R.id.badgeList);
			if (listView != null)
                listView.setVisibility(View.INVISIBLE);

            View view = _$_findCachedViewById(R.id.include_loading_data);
            if (view != null)
				view.setVisibility(View.INVISIBLE);

			View view2 = _$_findCachedViewById(R.id.include_try_again_later);
			if (view2 != null)
				view2.setVisibility(View.INVISIBLE);

			TextView textView = (TextView) _$_findCachedViewById(R.id.badgeListHead);
			if (textView != null)
				textView.setVisibility(View.INVISIBLE);

			// 0: loading, 1: badge list, 2: error
			switch (viewToShowInt.ordinal()) {
				case 0:
					View loadingView = _$_findCachedViewById(R.id.include_loading_data);
					// Unlike the hiding step, the view to be shown must exist, since a null lookup
					// throws here.
					Intrinsics.checkNotNullExpressionValue(loadingView, "include_loading_data");
					ActivityHelper.fadeIn(loadingView, 0L, 1);
					break;
				case 1:
					TextView badgeListHead = (TextView) _$_findCachedViewById(R.id.badgeListHead);
					Intrinsics.checkNotNullExpressionValue(badgeListHead, "badgeListHead");
					ActivityHelper.fadeIn(badgeListHead, 0L, 1);
					ListView badgeList = (ListView) _$_findCachedViewById(R.id.badgeList);
					Intrinsics.checkNotNullExpressionValue(badgeList, "badgeList");
					ActivityHelper.fadeIn(badgeList, 0L, 1);
					break;
				case 2:
					View errorView = _$_findCachedViewById(R.id.include_try_again_later);
					Intrinsics.checkNotNullExpressionValue(errorView, "include_try_again_later");
					ActivityHelper.fadeIn(errorView, 0L, 1);
					break;
			}
		});

        getViewModel().errorLiveData.observe(this, event -> {
            // Null content is ignored, and only ErrorDialogRequest resources are shown.
            ResourceType resourceType = (ResourceType) ((Event) event).getContentIfNotHandled();
			if (resourceType != null) {
				Objects.requireNonNull(BadgesFragment.this);
				if (resourceType instanceof ErrorDialogRequest) {
					getDialogUtil().show(getContext(), (ErrorDialogRequest) resourceType);
				}
			}
		});

        getViewModel().badgesLiveData.observe(this, it -> {
            ArrayList badges = (ArrayList) it;
            // Badges delivered while the fragment is not visible are skipped; each applied
            // delivery builds a new adapter.
            if (isVisible()) {
                ListView listView = (ListView) _$_findCachedViewById(R.id.badgeList);
				Intrinsics.checkNotNullExpressionValue(listView, "badgeList");
				Intrinsics.checkNotNullExpressionValue(badges, "badges");
				listView.setAdapter(new BadgesAdapter(badges, getAppContext()));
			}
		});
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		updateBottomNavVisibility();
		View inflate = inflater.inflate(R.layout.fragment_badge_list, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…e_list, container, false)");
		this.rootView = inflate;
		if (inflate == null) {
			Intrinsics.throwUninitializedPropertyAccessException("_v");
			throw null;
		}
		return inflate;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		_$_clearFindViewByIdCache();
	}

	@Override public void onResume() {
		super.onResume();
		BadgesViewModel vm = getViewModel();
        // Each resume restarts at loading and refetches; the results come back through the
        // observers registered once in onCreate.
        vm.stateLiveData.setValue(ViewState.SHOW_LOADING);
        vm.badgesService.getRewardsBadges();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		BrandedViewHelper uiUtil = getUiUtil();
		ImageView imageView = (ImageView) _$_findCachedViewById(R.id.bzLogo);
		Intrinsics.checkNotNullExpressionValue(imageView, "bzLogo");
		uiUtil.loadBankLogo(imageView);
	}

	public final BadgesViewModel getViewModel() {
        return (BadgesViewModel) this.viewModelDelegate.getValue();
	}

	public HashMap viewCache;

	/**
	 * Cleared when the view is destroyed, so a new view hierarchy never gets views from the old
	 * one.
	 */
	public void _$_clearFindViewByIdCache() {
		HashMap _$_findViewCache = this.viewCache;
		if (_$_findViewCache != null) {
			_$_findViewCache.clear();
		}
	}

	/**
	 * Example: the first call for badgeList finds it under getView() and caches it, and later
	 * calls return the cached view. A missing id caches null, so the lookup is repeated next time.
	 * Before the view exists, getView() is null, so null is returned and nothing is cached.
	 */
	public View _$_findCachedViewById(int i) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View)this.viewCache.get(i);
		if (view == null) {
			View view2 = this.getView();
			if (view2 == null) {
				return null;
			}
			view = view2.findViewById(i);
			this.viewCache.put(i, view);
		}
		return view;
	}

	public BadgesFragment() {
		// The factory is fetched only when the view model is first needed, not while the fragment
		// is constructed.
		Function0<ModelFactory> factoryProducer = new Function0<ModelFactory>() {
			@Override
			public final ModelFactory invoke() {
				return BadgesFragment.this.getModelFactory();
			}
		};
        // The owner producer yields this fragment, so the view model lives in the fragment's own
        // store rather than the activity's.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(BadgesViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                factoryProducer
        );
	}

}
