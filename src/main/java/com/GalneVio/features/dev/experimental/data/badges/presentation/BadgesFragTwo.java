/*
 * Fragment that shows the user's badges as a single list, with loading and error placeholders. The
 * constructor sets up a lazily created BadgesViewModel, backed by this fragment's ViewModelStore
 * and the factory from getViewModelFactory. onCreate subscribes to the view model's badge
 * resource. Each update either switches placeholders or rebuilds the adapter's items as an
 * "Earned" section followed by an "Available" section. onViewCreated wires the RecyclerView to the
 * injected adapter. All view lookups go through findCachedViewById, whose cache is cleared in
 * onDestroyView.
 */
package com.GalneVio.features.dev.experimental.data.badges.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BadgeEntity;
import unnamed.BadgeView;
import unnamed.BadgesAdapter;
import unnamed.BadgesViewModel;
import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import kotlin.Lazy;
import unnamed.ListItem;
import unnamed.ListUtils;
import unnamed.ModelFactory;
import androidx.lifecycle.Observer;
import unnamed.Resource;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class BadgesFragTwo extends BaseFragment {

    /**
     * Holder instance for the nested ScreenStates type; its constructor ignores the marker
     * argument.
     */
    public static final BadgesFragTwo.ScreenStates Companion = new BadgesFragTwo.ScreenStates((DefaultConstructorMarker) null);

    /**
     * Maps view ids to found views; it is created lazily on the first lookup and emptied when the
     * view is destroyed.
     */
    public HashMap viewCache;
    public View rootView;
    @javax.inject.Inject
    public BadgesAdapter badgesAdapter;
    public final int layoutId;
    /**
     * Lazy holder for the BadgesViewModel; the view model is created on the first getValue, which
     * happens in onCreate.
     */
    public final Lazy viewModel$delegate;

    /**
     * Each lookup may return null when the fragment has no view, so the hide steps are skipped in
     * that case rather than failing.
     */
    public static final void applyScreenState(final BadgesFragTwo $this$applyScreenState, final BadgesFragTwo.ScreenStates.ScreenState state) {
        // Hide everything first, then reveal the views for the requested state
        RecyclerView badgeList = (RecyclerView) $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.badgeList);
        if (badgeList != null) {
            badgeList.setVisibility(View.INVISIBLE);
        }
        View loadingView = $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.include_loading_data);
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        View tryAgainView = $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.include_try_again_later);
        if (tryAgainView != null) {
            tryAgainView.setVisibility(View.INVISIBLE);
        }
        TextView badgeListHead = (TextView) $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.badgeListHead);
        if (badgeListHead != null) {
            badgeListHead.setVisibility(View.INVISIBLE);
        }
        // Branches on ScreenState ordinals: 0 (SHOW_LOADING) shows the loading include, 1
        // (SHOW_LIST) fades in the header and the list, and 2 (SHOW_ERROR) shows the try-again
        // include; reordering the enum would change this mapping.
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    View errorView = $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.include_try_again_later);
                    ListUtils.fadeIn(errorView, 0L, 1);
                }
            } else {
                TextView headView = (TextView) $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.badgeListHead);
                ListUtils.fadeIn(headView, 0L, 1);
                RecyclerView listView = (RecyclerView) $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.badgeList);
                ListUtils.fadeIn(listView, 0L, 1);
            }
        } else {
            View progressView = $this$applyScreenState.findCachedViewById(com.BSIN2NSavings17749.R.id.include_loading_data);
            ListUtils.fadeIn(progressView, 0L, 1);
        }
    }

    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BadgesViewModel) viewModel$delegate.getValue()).badges.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource screenData = (Resource) value;
                // The Resource state ordinals map differently from ScreenState: 0 shows loading, 1
                // shows the error view, and 2 carries data and builds the list; any other ordinal
                // leaves the screen unchanged.
                int ordinal = screenData.getState().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Makes two passes over the same data. For example, [A earned, B not
                            // earned, C earned] becomes [Earned header, A, C, Available header,
                            // B], keeping the data order inside each section; null data leaves
                            // only the two headers.
                            ArrayList items = new ArrayList<>();
                            items.add(new ListItem.Header("Earned"));
                            Iterable data = (List) screenData.getData();
                            if (data != null) {
                                ArrayList earned = new ArrayList<>();
                                for (Object badge : data) {
                                    if (((BadgeEntity) badge).isEarned()) {
                                        earned.add(badge);
                                    }
                                }
                                for (BadgeEntity badge : (ArrayList<BadgeEntity>) earned) {
                                    items.add(new ListItem.BadgeItem(new BadgeView(badge)));
                                }
                            }
                            items.add(new ListItem.Header("Available"));
                            Iterable availableData = (List) screenData.getData();
                            if (availableData != null) {
                                ArrayList available = new ArrayList<>();
                                for (Object badge : availableData) {
                                    if (!((BadgeEntity) badge).isEarned()) {
                                        available.add(badge);
                                    }
                                }
                                for (BadgeEntity badge : (ArrayList<BadgeEntity>) available) {
                                    items.add(new ListItem.BadgeItem(new BadgeView(badge)));
                                }
                            }
                            BadgesAdapter adapter = BadgesFragTwo.this.badgesAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("badgesAdapter");
                                // Never reached, because the call above always throws; the throw
                                // marks the branch as ending there.
                                throw null;
                            }
                            // Replaces the adapter's entire item list through its first delegated
                            // property before the list becomes visible, so the list fades in
                            // already filled.
                            adapter.itemsDelegate.setValue(adapter, BadgesAdapter.delegatedProperties[0], items);
                            BadgesFragTwo.applyScreenState(BadgesFragTwo.this, BadgesFragTwo.ScreenStates.ScreenState.SHOW_LIST);
                        }
                    } else {
                        BadgesFragTwo.applyScreenState(BadgesFragTwo.this, BadgesFragTwo.ScreenStates.ScreenState.SHOW_ERROR);
                    }
                } else {
                    BadgesFragTwo.applyScreenState(BadgesFragTwo.this, BadgesFragTwo.ScreenStates.ScreenState.SHOW_LOADING);
                }
            }
        });
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        beforeCreateView();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        // Kept in a field for later use; the view cache itself looks views up through getView().
        rootView = view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_v");
            throw null;
        }
        return view;
    }

    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Clearing the cache here stops later lookups from returning views of the destroyed
            // hierarchy after the view is recreated.
            cache.clear();
        }
    }

    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView badgeList = (RecyclerView) findCachedViewById(com.BSIN2NSavings17749.R.id.badgeList);
        // Orientation 1 is vertical, and reverse layout is off, so items stack top to bottom in
        // list order.
        badgeList.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        BadgesAdapter adapter = this.badgesAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("badgesAdapter");
            throw null;
        }
        // Uses the same adapter instance that the observer fills, so updates that arrived before
        // this view existed are shown once it is attached.
        badgeList.setAdapter(adapter);
        BrandedViewHelper brandedViewHelper = getBrandedViewHelper();
        ImageView logo = (ImageView) findCachedViewById(com.BSIN2NSavings17749.R.id.bzLogo);
        // Passes the logo ImageView to the branded view helper; when the view is missing, the
        // lookup returns null.
        brandedViewHelper.bindLogo(logo);
    }

    @java.lang.Override()
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @java.lang.Override()
    public View findCachedViewById(int id) {
        // Creates the map on first use, because lookups can happen before any view exists.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no current view, the method returns null and caches nothing, so a later call
            // after the view is created performs a real lookup.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result from findViewById is also stored, but the next get returns null again,
            // so that id is simply searched for again.
            viewCache.put(id, view);
        }
        return view;
    }

    public BadgesFragTwo() {
        super();
        // Defers asking for the factory until the view model is first created, because
        // getViewModelFactory may depend on state set up after construction.
        final class ViewModelFactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            @Override
            public final ModelFactory invoke() {
                return BadgesFragTwo.this.getViewModelFactory();
            }

            public ViewModelFactoryProducer() {
                super(0);
            }
        }
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        FragmentOwner ownerProducer = new FragmentOwner(this);
        // The chain runs fragment, then its ViewModelStore, then the view model; the store belongs
        // to this fragment, so the view model survives configuration changes for as long as the
        // fragment does.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BadgesViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
        layoutId = com.BSIN2NSavings17749.R.layout.fragment_badge_list2;
    }

    /**
     * Holds the states this screen can show.
     */
    public static final class ScreenStates {

        public ScreenStates(DefaultConstructorMarker marker) {
        }

        /**
         * applyScreenState depends on this declaration order through ordinal().
         */
        public enum ScreenState {
            SHOW_LOADING,
            SHOW_LIST,
            SHOW_ERROR
        }
    }
}
