/*
 * Supplies the onboarding pages to a RecyclerView-backed pager. An ordered list of PageType values
 * decides which pages exist, and each page type doubles as its view type, so every type gets its
 * own view class. Binding wires the login and topic-follow listeners into the page views and
 * remembers each bound view by position, so the hosting view can reach a live page; those entries
 * are dropped when a holder is recycled. A display-mode change takes effect only after
 * setDisplayMode, then updateAdapter, then a notifyDataSetChanged from the caller.
 */
package com.alravik.android.news.features.onboarding;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.impl.AtomsModule;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingPagerAdapter extends RecyclerView.Adapter<OnBoardingPagerAdapter.PageViewHolder> {

    boolean isLocalEnabled = false;
    /**
     * Starts as NO_TOPICS, so the list built in the constructor lacks the TOPICS page until the
     * mode is changed and the list is rebuilt.
     */
    protected OnBoardingView.DisplayMode displayMode = OnBoardingView.DisplayMode.NO_TOPICS;
    protected List<PageType> pageTypeList;
    protected Context context;

    protected boolean isVrEnabled = false;
    private ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener;
    protected InteractionListener interactionListener;
    private final AtomsModule module;
    private AccountView.OnLoginListener onLoginListener;

    /**
     * Maps each adapter position to the view last bound there; a position with no bound view
     * yields null from getViewAtPosition.
     */
    private final SparseArray<View> boundViews = new SparseArray<>();

    public OnBoardingPagerAdapter(Context context) {
        this.context = context;
        initPageTypes();
        module = AtomsConfiguration.INSTANCE.getAtomsConfig(context).get("onboarding-account");
    }

    public enum PageType {
        WELCOME,
        ALERTS,
        TOPICS,
        ACCOUNT
    }

    public interface InteractionListener {
        void onKeyboardNotNeeded();
    }

    /**
     * Rebuilds the list from scratch in enum order. ACCOUNT is dropped whenever access control is
     * inactive; ALL keeps every other page, while NO_TOPICS also drops TOPICS. Example: NO_TOPICS
     * with access control active gives WELCOME, ALERTS, ACCOUNT; with it inactive, WELCOME,
     * ALERTS.
     */
    private void initPageTypes() {
        pageTypeList = new ArrayList<>();
        for (PageType page : PageType.values()) {
            if (!SubscriptionManager.isAccessControlActive() && page == PageType.ACCOUNT) {
                continue;
            }
            if (displayMode == OnBoardingView.DisplayMode.ALL) {
                pageTypeList.add(page);
            } else if (displayMode == OnBoardingView.DisplayMode.NO_TOPICS && page != PageType.TOPICS) {
                pageTypeList.add(page);
            }
        }
    }

    /**
     * Only stores the mode; the page list stays as it was until updateAdapter rebuilds it.
     */
    public void setDisplayMode(OnBoardingView.DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setVrEnabled(boolean vrEnabled) {
        this.isVrEnabled = vrEnabled;
    }

    public void setLocalEnabled(boolean isLocalEnabled) {
        this.isLocalEnabled = isLocalEnabled;
    }

    public void updateAdapter() {
        initPageTypes();
    }

    public View getViewAtPosition(int position) {
        return boundViews.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal as view type lets onCreateViewHolder turn it back into a PageType, so a
        // recycled view is reused only for the same kind of page.
        return pageTypeList.get(position).ordinal();
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        PageType pageType = PageType.values()[viewType];

        if (pageType == PageType.WELCOME) {
            view = new WelcomeView(parent.getContext());
        } else if (pageType == PageType.ALERTS) {
            view = new AlertsUserEdView(parent.getContext());
        } else if (pageType == PageType.TOPICS) {
            view = new FollowTopicsOnBoardView(parent.getContext());
        } else if (pageType == PageType.ACCOUNT) {
            // The account page is the only one given the module read in the constructor.
            view = new AccountView(parent.getContext(), module);
        } else {
            view = new View(parent.getContext());
        }

        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        PageType pageType = pageTypeList.get(position);
        boolean loggedIn = SubscriptionManager.isLoggedIn(context);
        View view = holder.itemView;
        // The tag and the boundViews entry both carry the position, which lets the host's
        // page-selection callback look the live view up.
        view.setTag(position);
        boundViews.put(position, view);

        switch (pageType) {
            case WELCOME: {
                if (view instanceof WelcomeView) {
                    WelcomeView welcomeView = (WelcomeView) view;
                    if (!loggedIn) {
                        welcomeView.setOnLoginListener(onLoginListener);
                    }
                }
                break;
            }
            case ACCOUNT: {
                if (view instanceof AccountView) {
                    AccountView accountView = (AccountView) view;
                    // The login listener is attached only while logged out; a view bound while
                    // logged in is not given one here.
                    if (!loggedIn) {
                        accountView.setOnLoginListener(onLoginListener);
                    }
                }
                break;
            }
            case TOPICS: {
                if (view instanceof FollowTopicsOnBoardView) {
                    FollowTopicsOnBoardView followTopics = (FollowTopicsOnBoardView) view;
                    // The topic listener is set on every bind, whatever the login state.
                    followTopics.setOnTopicFollowedListener(onTopicFollowListener);

                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(PageViewHolder holder) {
        // Read before the super call. When the holder has no adapter position, images are not
        // cleared, but every boundViews entry holding this view is removed.
        int position = holder.getBindingAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {
            View view = holder.itemView;
            clearBitmaps(view);
        }
        // Walking from the end keeps removeAt from shifting entries not yet checked; the same view
        // may sit under several positions after rebinding, and every one is removed.
        for (int i = boundViews.size() - 1; i >= 0; i--) {
            if (boundViews.valueAt(i) == holder.itemView) {
                boundViews.removeAt(i);
            }
        }

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return pageTypeList.size();
    }

    public PageType getPageType(int position) {
        return pageTypeList.get(position);
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Clears the images of the page's image views.
     */
    public void clearBitmaps(View view) {
        // Ids absent from the given view yield null and are skipped, so a page of any type can be
        // passed.
        int[] ids = new int[] { R.id.user_ed_image, R.id.on_boarding_info_icon,
                R.id.on_boarding_info_icon_left, R.id.on_boarding_info_icon_right };

        for (int iconId : ids) {
            ImageView imageHolder = ((ImageView) view.findViewById(iconId));
            if (imageHolder != null) {
                imageHolder.setImageDrawable(null);
            }
        }
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        private PageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnTopicFollowListener(ManageFollowTopicsActivity.OnTopicFollowListener listener) {
        this.onTopicFollowListener = listener;
    }

    public void setOnLoginListener(AccountView.OnLoginListener listener) {
        this.onLoginListener = listener;
    }

}
