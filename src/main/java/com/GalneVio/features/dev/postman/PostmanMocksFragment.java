/*
 * Lists mock settings and can reset them all. onCreate first checks a pair of package names, then
 * registers three observers on PostmanMocksViewModel: an integer state choosing which views show,
 * the item list feeding PostmanMocksAdapter, and dialog events that either show an error or redraw
 * the rows. saveMock puts a changed mock into the repository, writes all mocks to preferences as
 * JSON and copies the change into the matching list item in place. The reset button removes that
 * saved JSON and reloads the list. Views are found through a per-fragment id cache that
 * onDestroyView empties.
 */
package com.GalneVio.features.dev.postman;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorDialogRequest;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.Event;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.Observer;
import unnamed.PostmanMock;
import unnamed.PostmanMocksAdapter;
import unnamed.PostmanMocksViewModel;
import unnamed.PostmanRepository;
import unnamed.RefreshEvent;
import unnamed.ResourceType;
import kotlin.text.StringsKt;
import unnamed.ToStringHelper;
import androidx.lifecycle.ViewModelProvider;

public final class PostmanMocksFragment extends BaseFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Created at the end of onCreate, after the observers are registered; the item observer,
     * refresh handling and onViewCreated all throw if it is still null.
     */
    public PostmanMocksAdapter postmanMocksAdapter;
    public HashMap viewCache;
    /**
     * Scoped to this fragment's own store and created on first read.
     */
    public final Lazy viewModel;

    /**
     * Same lazy set-up as BadgesFrag: the store comes from this fragment, and the factory is
     * fetched only when the view model is first read.
     */
    public PostmanMocksFragment() {
        final class ModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return PostmanMocksFragment.this.getViewModelFactory();
            }

            public ModelFactoryProvider() {
                super(0);
            }
        }
        ModelFactoryProvider factoryProducer = new ModelFactoryProvider();
        OwnerFragment ownerProducer = new OwnerFragment(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PostmanMocksViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
    }

    /**
     * Reading the lazy value creates the view model on the first call and returns the same one
     * afterwards.
     */
    public final PostmanMocksViewModel getViewModel() {
        return (PostmanMocksViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            setHasOptionsMenu(true);
            super.onCreate(bundle);
            // Continues only when the first name equals one of the two switcher names, ignoring
            // case; otherwise the exception leaves onCreate through the catch below, before any
            // observer is registered.
            if (!StringsKt.equals("com.example.bankapp", "com.example.DevSwitcher", true)
                    && !StringsKt.equals("com.example.bankapp", "com.example.ProdSwitcher", true)) {
                throw new Exception("Access Denied. Build Config and/or App Version Not Permitted to access this feature");
            }
            // Registered with the fragment as lifecycle owner, so values arrive only once it is
            // started, after the views and the adapter exist.
            getViewModel().state.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    Integer num = (Integer) o;
                    PostmanMocksFragment postmanMocksFragment = PostmanMocksFragment.this;
                    Intrinsics.checkNotNullExpressionValue(num, "viewToShowInt");
                    int i = num;
                    PostmanMocksFragment.Companion companion = PostmanMocksFragment.Companion;
                    View loadingView = postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_loading_data);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                    View tryAgainView = postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_try_again_later);
                    if (tryAgainView != null) {
                        tryAgainView.setVisibility(View.INVISIBLE);
                    }
                    ViewGroup list = (RecyclerView) postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.postmanMockSettingsList);
                    if (list != null) {
                        list.setVisibility(View.INVISIBLE);
                    }
                    Button button = (Button) postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.buttonResetAll);
                    if (button != null) {
                        button.setVisibility(View.INVISIBLE);
                    }
                    // All four views were hidden just above. Value 0 shows the loading view and
                    // the reset button, 1 the list and the reset button, 2 the retry view. Any
                    // other value, such as 5, records an AssertionError reading "5 was not an
                    // acceptable value for showView" to Crashlytics without throwing, and leaves
                    // everything hidden.
                    if (i == 0) {
                        View loadingView2 = postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_loading_data);
                        if (loadingView2 != null) {
                            loadingView2.setVisibility(View.VISIBLE);
                        }
                        Button button2 = (Button) postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.buttonResetAll);
                        if (button2 != null) {
                            button2.setVisibility(View.VISIBLE);
                        }
                    } else if (i != 1) {
                        if (i != 2) {
                            String reason = i + " was not an acceptable value for showView";
                            Intrinsics.checkNotNullParameter(reason, "reason");
                            AssertionError assertionError = new AssertionError(reason);
                            FirebaseCrashlytics.getInstance().recordException(assertionError);
                            return;
                        }
                        Button button3 = (Button) postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.buttonResetAll);
                        if (button3 != null) {
                            button3.setVisibility(View.INVISIBLE);
                        }
                        View tryAgainView2 = postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.include_try_again_later);
                        if (tryAgainView2 != null) {
                            tryAgainView2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ViewGroup list2 = (RecyclerView) postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.postmanMockSettingsList);
                        if (list2 != null) {
                            list2.setVisibility(View.VISIBLE);
                        }
                        Button button4 = (Button) postmanMocksFragment._$_findCachedViewById(com.BSIN2NSavings17749.R.id.buttonResetAll);
                        if (button4 != null) {
                            button4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            PostmanMocksViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            ToStringHelper.builderOf("PostmanMocks ListItems: ").append(viewModel.items).toString();
            Intrinsics.checkNotNullParameter("PostmanMocksVm", "tag");
            // Replaces the adapter's whole list and rebinds every row. This observer only runs
            // once the fragment is started, by which time onCreate has finished and created the
            // adapter.
            viewModel.items.observe(this, new Observer() {
                @Override
                public void onChanged(Object obj) {
                    List list = (List) obj;
                    PostmanMocksAdapter adapter = PostmanMocksFragment.this.postmanMocksAdapter;
                    if (adapter != null) {
                        Intrinsics.checkNotNullExpressionValue(list, "items");
                        Intrinsics.checkNotNullParameter(list, "items");
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("postmanMocksAdapter");
                    throw null;
                }
            });
            getViewModel().dialog.observe(this, new Observer() {
                @Override
                public void onChanged(Object obj) {
                    ResourceType resourceType = (ResourceType) ((Event) obj).getContentIfNotHandled();
                    // Null event content is skipped, and ResourceType subtypes other than
                    // ErrorDialogRequest and RefreshEvent are ignored.
                    if (resourceType != null) {
                        PostmanMocksFragment postmanMocksFragment = PostmanMocksFragment.this;
                        PostmanMocksFragment.Companion companion = PostmanMocksFragment.Companion;
                        Objects.requireNonNull(postmanMocksFragment);
                        if (resourceType instanceof ErrorDialogRequest) {
                            postmanMocksFragment.getDialogUtil().show(postmanMocksFragment.getContext(), (ErrorDialogRequest) resourceType);
                        } else if (resourceType instanceof RefreshEvent) {
                            RecyclerView.Adapter adapter = postmanMocksFragment.postmanMocksAdapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("postmanMocksAdapter");
                                throw null;
                            }
                        }
                    }
                }
            });
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The adapter is given this fragment along with the context.
            this.postmanMocksAdapter = new PostmanMocksAdapter(requireContext, this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        updateBottomNavVisibility();
        // Inflated without attaching, because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(com.BSIN2NSavings17749.R.layout.fragment_postman_mocks_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Drops cached views of the destroyed layout so the next layout's views are looked up
        // fresh.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.postmanMockSettingsList);
        PostmanMocksAdapter adapter = this.postmanMocksAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // Tells the RecyclerView that adapter changes don't alter its own size, so it does not
            // re-measure itself on each update.
            recyclerView.setHasFixedSize(true);
            Context context = recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            Button button = (Button) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.buttonResetAll);
            // The fragment is the click listener, and onClick tells the reset button apart by
            // comparing views.
            button.setOnClickListener(this);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.postmanMockSettingsList);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "postmanMockSettingsList");
            Context context2 = recyclerView2.getContext();
            // Orientation 1 is VERTICAL, so a divider is drawn between stacked rows.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context2, 1);
            ((RecyclerView) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.postmanMockSettingsList)).addItemDecoration(dividerItemDecoration);
            BrandedViewHelper uiUtil = getUiUtil();
            ImageView imageView = (ImageView) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.bzLogo);
            Intrinsics.checkNotNullExpressionValue(imageView, "bzLogo");
            uiUtil.loadBankLogo(imageView);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("postmanMocksAdapter");
        throw null;
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (Button) _$_findCachedViewById(com.BSIN2NSavings17749.R.id.buttonResetAll))) {
            PostmanMocksViewModel viewModel = getViewModel();
            PostmanRepository repository = viewModel.repository;
            // Removes the saved JSON and rebuilds the map from loadMockMap after that removal. The
            // state then steps to 0 and back to 1 around replacing the list, so the observers show
            // the loading view, the new rows and the list view in turn.
            repository.prefs.edit().remove("POSTMAN_MOCKS_PREFS_KEY").apply();
            repository.mocks.setMap(repository.loadMockMap());
            viewModel.state.setValue(0);
            viewModel.items.setValue(viewModel.repository.getMockList());
            viewModel.state.setValue(1);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Finds a view by id under the current root and caches it, returning null when there is no
     * root view; a null lookup result is stored as null and retried on the next call.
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

    /**
     * Applies one changed mock to the stored map, the saved preferences and the displayed list
     * item.
     */
    public final void saveMock(PostmanMock postmanMock) {
        Intrinsics.checkNotNullParameter(postmanMock, "item");
        PostmanMocksViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(postmanMock, "item");
        PostmanRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(postmanMock, "postmanMock");
        // Keyed by method name, so saving a second mock with the same name replaces the first.
        repository.mocks.getMap().put(postmanMock.getMethodName(), postmanMock);
        // The whole mocks object is serialized, not just the changed entry, and apply() writes it
        // to disk asynchronously.
        repository.prefs.edit().putString("POSTMAN_MOCKS_PREFS_KEY", new Gson().toJson(repository.mocks)).apply();
        // Finds the first list item with the same method name and copies the response name and
        // active flag into it; for example, saving getX with active false marks that row's item
        // inactive. The items LiveData is not set again, so its observer does not run, and with no
        // match or no list nothing here changes.
        Iterable iterable = (List) viewModel.items.getValue();
        PostmanMock match = null;
        if (iterable != null) {
            for (Object next : iterable) {
                if (Intrinsics.areEqual(((PostmanMock) next).getMethodName(), postmanMock.getMethodName())) {
                    match = (PostmanMock) next;
                    break;
                }
            }
        }
        if (match != null) {
            match.setMockResponseName(postmanMock.getMockResponseName());
            match.setActive(postmanMock.isActive());
        }
    }

    // Throws any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so that callers can write throw rethrow(t); it
        // never returns.
        throw (T) thrown;
    }

    /**
     * Empty holder; the class has no static members besides this instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
