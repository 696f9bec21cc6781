/*
 * Displays a list of badges with three alternative screens (loading, list or retry), picked from
 * the state held by a BadgesViewModel. Each onResume puts that state into loading and starts the
 * badges use case in the background, and the awaited result goes to a callback built around the
 * view model. The state observer registered in onCreate maps each state to a ViewState and calls
 * applyViewState, which hides all four views and fades in the ones that state needs. View lookups
 * go through a per-fragment id-to-view cache that onDestroyView empties.
 */
package com.GalneVio.features.dev.experimental.features.badges.presentation;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GalneVio.features.dev.experimental.features.badges.presentation.BadgesFrag.Companion.ViewState;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityHelper;
import unnamed.BadgesAdapter;
import unnamed.BadgesResultCallback;
import unnamed.BadgesUseCase;
import unnamed.BadgesViewModel;
import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Deferred;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.EmptyList;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.Observer;
import unnamed.Resource;
import kotlin.jvm.functions.Function2;
import unnamed.UseCaseParams;
import androidx.lifecycle.ViewModelProvider;
import kotlinx.coroutines.Dispatchers;
import unnamed.UseCaseExecutionKt;

/**
 * Shows the badge list, a loading view or a retry view, driven by BadgesViewModel.state.
 * badgesAdapter is not created here. Dagger injects it when the fragment attaches, before
 * onViewCreated runs and before a success state arrives.
 */
public final class BadgesFrag extends BaseFragment {
    /**
     * Holds only the ViewState enum; the instance itself carries no state.
     */
    public static final Companion Companion = new Companion(null);
   
    @javax.inject.Inject
    public BadgesAdapter badgesAdapter;
    /**
     * Root view from the most recent onCreateView.
     */
    public View _v;
    /**
     * Resolved on the first getValue(), which happens in onCreate, so the view model exists from
     * then on.
     */
    public final Lazy viewModel;
    /**
     * Id-to-view cache behind _$_findCachedViewById; null until the first lookup, and emptied in
     * onDestroyView so that a recreated layout is not served views from the old one.
     */
    public HashMap viewCache;
    public final int layoutId;

    /**
     * Sets up the view model lazily. OwnerFragment and ViewModelStoreProvider take the store from
     * this fragment itself, and the factory comes from getViewModelFactory, which is only called
     * when the lazy value is first read, so nothing is created at construction.
     */
    public BadgesFrag() {
        final class ModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return BadgesFrag.this.getViewModelFactory();
            }

            public ModelFactoryProvider() {
                super(0);
            }
        }
        ModelFactoryProvider factoryProducer = new ModelFactoryProvider();
        OwnerFragment ownerProducer = new OwnerFragment(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BadgesViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
        layoutId = com.BSIN2NSavings17749.R.layout.fragment_badge_list2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((BadgesViewModel) this.viewModel.getValue()).state.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // Ordinal 0 shows loading, 1 shows the retry view, and 2 loads the data into the
                // adapter and shows the list; any other ordinal changes nothing on screen.
                int i = resource.getState().ordinal();
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            BadgesAdapter adapter = BadgesFrag.this.badgesAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("badgesAdapter");
                                throw null;
                            }
                            List list = (List) resource.getData();
                            // A success with null data fills the adapter with an empty list, so
                            // the list view is still shown, just with no rows.
                            if (list == null) {
                                list = EmptyList.INSTANCE;
                            }
                            Intrinsics.checkNotNullParameter(list, "<set-?>");
                            // The adapter's list is replaced as a whole, not merged with earlier
                            // results.
                            adapter.items.setValue(adapter, BadgesAdapter.PROPERTIES[0], list);
                            BadgesFrag.applyViewState(BadgesFrag.this, ViewState.SHOW_LIST);
                            return;
                        }
                        return;
                    }
                    BadgesFrag.applyViewState(BadgesFrag.this, ViewState.SHOW_ERROR);
                    return;
                }
                BadgesFrag.applyViewState(BadgesFrag.this, ViewState.SHOW_LOADING);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        updateBottomNavVisibility();
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View inflate = layoutInflater.inflate(this.layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(layoutId, container, false)");
        this._v = inflate;
        if (inflate != null) {
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_v");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so they are dropped here and looked up
        // fresh after the next onCreateView.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BadgesViewModel value = (BadgesViewModel) this.viewModel.getValue();
        // Runs on every resume, including returning from another screen, so the observer first
        // shows the loading view and the list is fetched again.
        value.state.setValue(new Resource<>(Resource.State.Status.LOADING, null, 2, null));
        BadgesUseCase useCase = value.badgesUseCase;
        BadgesResultCallback onResult = new BadgesResultCallback(value);
        UseCaseParams.Builder builder = new UseCaseParams.Builder();
        Objects.requireNonNull(useCase);
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        // Runs the use case asynchronously, then hands the awaited result to the callback.
        GlobalScope scope = GlobalScope.INSTANCE;
        Function2<Object, Continuation<Object>, Object> block = (receiver, continuation) -> useCase.run(builder, continuation);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineStart start = CoroutineStart.DEFAULT;
        CoroutineContext context = CoroutineContextKt.newCoroutineContext(scope, emptyContext);
        Objects.requireNonNull(start);
        // With CoroutineStart.DEFAULT the deferred is not lazy: it starts at
        // once.
        Deferred deferred = BuildersKt.async(scope, context, start, block);
        // The awaiting side runs on the main dispatcher, so onResult is called on the main thread;
        // both the deferred and this job belong to GlobalScope rather than to the fragment.
        ActivityHelper.launch$default(scope, Dispatchers.getMain(), null, (receiver, continuation) -> UseCaseExecutionKt.executeUseCase(onResult, deferred, (Continuation) continuation), 2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((RecyclerView) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.badgeList)).setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.badgeList);
        BadgesAdapter adapter = this.badgesAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("badgesAdapter");
            throw null;
        }
        // The adapter is attached here, before any success state can reach the observer, so the
        // rows it receives are drawn into this list.
        recyclerView.setAdapter(adapter);
        BrandedViewHelper uiUtil = getUiUtil();
        ImageView imageView = (ImageView) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.bzLogo);
        Intrinsics.checkNotNullExpressionValue(imageView, "bzLogo");
        uiUtil.loadBankLogo(imageView);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Finds a view by id under the current root and caches it. It returns null when there is no
     * root view, that is before onCreateView or after the view is destroyed. A null findViewById
     * result is stored as null, so that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final void applyViewState(BadgesFrag badgesFrag, ViewState viewState) {
        // Every view is hidden first, so only the views of the new state end up visible.
        ViewGroup badgeList = (RecyclerView) badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.badgeList);
        if (badgeList != null) {
            badgeList.setVisibility(View.INVISIBLE);
        }
        View loadingView = badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_loading_data);
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        View tryAgainView = badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_try_again_later);
        if (tryAgainView != null) {
            tryAgainView.setVisibility(View.INVISIBLE);
        }
        TextView badgeListHead = (TextView) badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.badgeListHead);
        if (badgeListHead != null) {
            badgeListHead.setVisibility(View.INVISIBLE);
        }
        // Ordinals follow the declaration order of ViewState: SHOW_LOADING 0, SHOW_LIST 1,
        // SHOW_ERROR 2. The list state also brings back the header. Unlike the hiding above, these
        // lookups fail if the view is missing.
        int i = viewState.ordinal();
        if (i == 0) {
            View loadingView2 = badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_loading_data);
            Intrinsics.checkNotNullExpressionValue(loadingView2, "include_loading_data");
            ActivityHelper.fadeIn$default(loadingView2, 0L, 1);
        } else if (i == 1) {
            TextView textView = (TextView) badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.badgeListHead);
            Intrinsics.checkNotNullExpressionValue(textView, "badgeListHead");
            ActivityHelper.fadeIn$default(textView, 0L, 1);
            RecyclerView recyclerView = (RecyclerView) badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.badgeList);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "badgeList");
            ActivityHelper.fadeIn$default(recyclerView, 0L, 1);
        } else if (i == 2) {
            View tryAgainView2 = badgesFrag._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_try_again_later);
            Intrinsics.checkNotNullExpressionValue(tryAgainView2, "include_try_again_later");
            ActivityHelper.fadeIn$default(tryAgainView2, 0L, 1);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * applyViewState switches on ordinal, so reordering these constants changes which views
         * each state shows.
         */
        public enum ViewState {
            SHOW_LOADING,
            SHOW_LIST,
            SHOW_ERROR
        }
    }
}
