/*
 * Shows a web promo for one navigation module inside a fragment. It keeps the web view's back
 * history, keeps its current address across recreation, and reloads the page when the user's
 * access or sign-in state changes. onCreate resolves the module by name from the bundled
 * navigation config and takes its URL. onCreateView inflates the container, wires the back
 * callback and may swap in a saved URL. onResume logs a screen view and loads the URL, and two
 * LiveData observers reload the page when either flag flips.
 */
package com.alravik.android.news.features.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.NavigationTransformer;
import com.alravik.android.utils.StringTags;

public class FragmentInlinePromo extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Resolved in onCreate from the module name in the arguments; it supplies the default URL and
     * the analytics module.
     */
    private NavModule navModule;
    /**
     * Set in onCreateView and nulled in onDestroyView, so loadContent and onSaveInstanceState
     * check it for null before use.
     */
    public PromoViewContainer promoViewContainer;

    /**
     * URL loaded on each resume: the module URL, or the web view's last address restored from
     * saved state.
     */
    private String promoUrl;
    /**
     * Last known flags; the observers compare incoming LiveData values against these so a reload
     * happens only on a real change.
     */
    private boolean hasContentAccess;
    private boolean isLoggedIn;

    /**
     * Created disabled; onCreateView enables it only if the web view can already go back at that
     * moment. When enabled, Back steps back in web history instead of leaving, and if there is no
     * history the press is consumed with no effect.
     */
    private final OnBackPressedCallback onBackPressedCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    if (promoViewContainer != null
                            && promoViewContainer.promoWebview != null
                            && promoViewContainer.promoWebview.canGoBack()) {
                        promoViewContainer.promoWebview.goBack();
                    }
                }
            };

    /**
     * Only the module name goes into the arguments, and onCreate looks the NavModule up again, so
     * the name must match a module in the navigation config.
     */
    public static FragmentInlinePromo newInstance(NavModule navModule) {
        Bundle args = new Bundle();
        args.putSerializable(StringTags.MODULE_NAME, navModule.getName());
        FragmentInlinePromo fragment = new FragmentInlinePromo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext and requireArguments throw if the fragment is detached or has no
        // arguments, so instances should come from newInstance.
        navModule = NewsContent.getNavigation(requireContext(), R.raw.nav_config, new NavigationTransformer())
                .getModuleByName(requireArguments().getString(StringTags.MODULE_NAME));
        promoUrl = navModule.getUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.promo_article_view, container, false);
        promoViewContainer = v.findViewById(R.id.promo_webview_container);
        if (promoViewContainer != null) {
            if (promoViewContainer.promoWebview != null) {
                onBackPressedCallback.setEnabled(promoViewContainer.promoWebview.canGoBack());
            }
            promoViewContainer.onBackPressedCallback = onBackPressedCallback;
        }

        // After recreation the address saved by onSaveInstanceState wins; if none was saved, the
        // module URL is the fallback.
        if (savedInstanceState != null && navModule != null) {
            promoUrl = savedInstanceState.getString(StringTags.URL, navModule.getUrl());
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both the observers and the back callback are bound to the view lifecycle, so they stop
        // when the view is destroyed and are added again for each new view.
        initLiveData();
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), onBackPressedCallback);
    }

    @Override
    public void onDestroyView() {
        promoViewContainer.destroyWebView();
        promoViewContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment logs another screen view and calls
        // setData with promoUrl again.
        trackScreenView();
        loadContent();
    }

    private void loadContent() {
        if (promoViewContainer != null && promoUrl != null) {
            promoViewContainer.setData(promoUrl);
        }
    }

    private void trackScreenView() {
        boolean shouldTrack = true;
        Fragment parentFragment = getParentFragment();
        // Inside a SectionPagerFragment, logging happens only if the parent reports this module on
        // screen; under any other parent it always logs.
        if (parentFragment instanceof SectionPagerFragment) {
            shouldTrack = ((SectionPagerFragment) parentFragment).isNavModuleOnScreen(navModule);
        }

        if (shouldTrack) {
            AnalyticsUtility.setScreenName("sectionfront");
            AnalyticsUtility.gaScreenView(
                    getContext(), null, null, null, null, null, null, null, false, null, navModule);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the web view's current address so pages opened inside the promo survive
        // recreation; nothing is saved once the view is gone.
        if (promoViewContainer != null && promoViewContainer.promoWebview != null) {
            outState.putString(StringTags.URL, promoViewContainer.promoWebview.getUrl());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {}

    private void refresh() {
        promoViewContainer.reload();
    }

    private void initLiveData() {
        // Seeding from current state first means the LiveData's initial delivery, if it matches,
        // triggers no reload.
        hasContentAccess = SubscriptionManager.hasAccess(getContext());
        isLoggedIn = SubscriptionManager.isLoggedIn(getContext());
        SubscriptionManager.getHasAccessLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        value -> {
                            // Example: a signed-in user gains access. The flag goes from false to
                            // true, isLoggedIn is re-read as true and the page reloads once. A
                            // later login emission of true then matches the stored flag and causes
                            // no second reload.
                            if (hasContentAccess != value) {
                                hasContentAccess = value;
                                isLoggedIn = SubscriptionManager.isLoggedIn(getContext());
                                refresh();
                            }
                        });
        SubscriptionManager.getLoggedInLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        value -> {
                            // Mirrors the access observer: the access flag is re-read so both stay
                            // consistent before the single reload.
                            if (isLoggedIn != value) {
                                isLoggedIn = value;
                                hasContentAccess = SubscriptionManager.hasAccess(getContext());
                                refresh();
                            }
                        });
    }
}
