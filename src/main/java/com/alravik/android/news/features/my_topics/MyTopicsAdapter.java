/*
 * Shows the user's followed topics as rows in a RecyclerView, optionally followed by one or two
 * link rows that open the suggested-topics screen or a featured-topics page. The caller's topic
 * list is held by reference, so removeAt changes that same list. Rows past its end are link rows
 * only while enableSuggestedTopicsLink is true, and a second link row exists only when the
 * featured tab flag is on. Each topic row lets the user switch alerts or remove the topic. Each
 * such action writes preferences, updates alerts through AlertsHelper and sends analytics, and a
 * removal also tells the registered listener.
 */
package com.alravik.android.news.features.my_topics;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.configuration.entities.FollowableTopicConfig;
import com.alravik.android.configuration.entities.SuggestedTopicsConfig;
import com.alravik.android.configuration.impl.FeaturedTopicsConfig;
import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.AlertsHelper;
import com.alravik.android.news.features.base.utils.FollowedTopicUtil;
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyTopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FollowedTopic> topics;
    private final Context context;
    private final String originatingSection;
    /**
     * Null until setOnTopicRemovedListener is called; removeAt skips the callback while it is
     * null.
     */
    private ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener;
    /**
     * Package-visible and false by default; change it through setEnableSuggestedTopicsLink so the
     * list is redrawn with the new row count.
     */
    boolean enableSuggestedTopicsLink;

    private static final int TOPIC_VIEW_TYPE = 1;
    private static final int SUGGESTED_LINK_VIEW_TYPE = 2;

    /**
     * Read once at construction, so this adapter does not see later config changes.
     */
    private final boolean featuredTopicTabEnabled;
    /**
     * Stays null unless the featured tab is enabled and the config holds at least one entry; only
     * the first entry is ever used.
     */
    private FeaturedTopicsConfig featuredTopicsConfig;


    public MyTopicsAdapter(Context context, List<FollowedTopic> topics, String originatingSection) {
        this.topics = topics;
        this.context = context;
        this.originatingSection = originatingSection;
        this.featuredTopicTabEnabled = (ApplicationConfiguration.getAppConfig(context).isFeaturedTopicTabEnabled());
        SuggestedTopicsConfig suggestedTopicsConfig = ApplicationConfiguration.getAppConfig(context).getSuggestedTopicsConfig();
        // The null and size checks keep get(0) from running on a missing or empty list.
        if (featuredTopicTabEnabled
                && suggestedTopicsConfig.getFeaturedTopicsConfigs() != null
                && suggestedTopicsConfig.getFeaturedTopicsConfigs().size() > 0) {
            this.featuredTopicsConfig = suggestedTopicsConfig.getFeaturedTopicsConfigs().get(0);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == TOPIC_VIEW_TYPE) {
            return new TopicViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.my_topics_item_view, parent, false));
        } else {
            // Link holders are numbered 0, 1, ... from their adapter position on each bind.
            // Only the holder numbered 1 shows the featured-topics text.
            return new SuggestedTopicLinkViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.suggested_topic_link, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder tvh = (TopicViewHolder) holder;
            // Only the id is passed on; bindTopic looks the topic up again, so the row shows
            // stored state rather than the list entry's fields.
            tvh.bindTopic(topics.get(position).getId());
        } else if(holder instanceof  SuggestedTopicLinkViewHolder) {
            SuggestedTopicLinkViewHolder viewHolder = (SuggestedTopicLinkViewHolder) holder;
            viewHolder.onbind(position - topics.size());
        }
    }

    @Override
    public int getItemCount() {
        if (enableSuggestedTopicsLink) {
            if (featuredTopicTabEnabled) {
                return topics.size() + 2;

            } else {
                return topics.size() + 1;

            }
        } else {
            return topics.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (enableSuggestedTopicsLink &&
                (position == topics.size()
                        || (featuredTopicTabEnabled && position == topics.size() + 1))) {
            return SUGGESTED_LINK_VIEW_TYPE;
        }

        return TOPIC_VIEW_TYPE;
    }

    public void setEnableSuggestedTopicsLink(boolean enable) {
        this.enableSuggestedTopicsLink = enable;
        // A full refresh is used because the number of rows changes.
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including the -1 a holder reports when it is no longer bound, do
     * nothing.
     */
    public void removeAt(int position) {
        if (position >= 0 && position < topics.size()) {
            String id = topics.get(position).getId();
            FollowedTopic topicRemoved = FollowedTopicUtil.findTopicById(context, id);
            // The status is read before the preference is removed, so the listener receives the
            // value the topic had while it was followed.
            int origStatus = topicRemoved.getFollowedStatus();
            // The returned value is passed on to the listener as the removal source.
            int srcForRemove = PreferencesManager.removeFollowedTopic(context, topicRemoved.getId());
            AlertsHelper.toggleFollowTopic(topicRemoved, false, context);

            topics.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows that shifted up, so their positions and the link rows' numbers are
            // current.
            notifyItemRangeChanged(position, topics.size());
            // Analytics
            String subPosition = topicRemoved.getDisplayName().toLowerCase(Locale.US);
            AnalyticsUtility.trackGenericEvent(originatingSection + "|x|" + subPosition, context);
            if (onTopicFollowListener != null) {
                onTopicFollowListener.onTopicUnfollowed(topicRemoved.getId(), topicRemoved.getDisplayName(), srcForRemove, origStatus);
            }
            AnalyticsUtility.gaTopicInteraction(context, "manage", "unfollow", topicRemoved.getDisplayName(), "");
        }
    }

    public void setOnTopicRemovedListener(ManageFollowTopicsActivity.OnTopicFollowListener listener) {
        onTopicFollowListener = listener;
    }

    /**
     * One followed-topic row with its name, alerts switch, remove button and optional team logo.
     */
    private class TopicViewHolder extends RecyclerView.ViewHolder {

        private final TextView topicName;
        private final ImageView removeTopic;
        private final SwitchCompat alertsSwitch;
        private final GlideImageView teamLogo;
        /**
         * Built once per holder from the allow list and keyed by content tag id; a later entry
         * with the same id replaces an earlier one.
         */
        private final Map<String, FollowableTopicConfig> allowMap;

        public TopicViewHolder(View itemView) {
            super(itemView);
            topicName = itemView.findViewById(R.id.suggested_topic_name);
            removeTopic = itemView.findViewById(R.id.remove_topic);
            alertsSwitch = itemView.findViewById(R.id.alert_switch);
            teamLogo = itemView.findViewById(R.id.giv_team_logo);
            allowMap = new HashMap<>();
            if (SportsPlusGupTopicUtils.hasAllowList(context)) {
                List<FollowableTopicConfig> allowListArray = SportsPlusGupTopicUtils.getAllowList(removeTopic.getContext());
                for (FollowableTopicConfig topic : allowListArray) {
                    allowMap.put(topic.getContentTagId(), topic);
                }
            }
        }

        public void bindTopic(String id) {
            final FollowedTopic topic = FollowedTopicUtil.findTopicById(itemView.getContext(), id);
            topicName.setText(topic.getDisplayName());
            // The old listener is cleared first, so setChecked on a recycled row does not fire it
            // and write a status or analytics for the previous topic.
            alertsSwitch.setOnCheckedChangeListener(null);
            // The switch shows on only when the stored status is 2.
            alertsSwitch.setChecked(topic.getFollowedStatus() == 2);
            alertsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked is stored as 2 and unchecked as 0, matching the test used when
                    // binding.
                    int status = isChecked ? 2 : 0;
                    PreferencesManager.editFollowedTopicStatus(buttonView.getContext(), topic.getId(), status);
                    AlertsHelper.toggleFollowTopic(topic, isChecked, buttonView.getContext());
                    AnalyticsUtility.trackGenericEvent(originatingSection + (isChecked ? "|on|" : "|off|")
                            + topic.getDisplayName().toLowerCase(Locale.US), context);
                    AnalyticsUtility.gaNotificationTopic(buttonView.getContext(), isChecked ? "on" : "off", topic.getDisplayName());
                    // The allow-list alert state is updated only when an allow list exists.
                    if (SportsPlusGupTopicUtils.hasAllowList(buttonView.getContext())) {
                        SportsPlusGupTopicUtils.setAlertState(topic.getId(), buttonView.getContext(), isChecked);
                    }
                }
            });
            // When config_topics is set, the remove button is hidden. The logo is only set and
            // shown for ids in the allow map.
            if(removeTopic.getContext().getResources().getBoolean(R.bool.config_topics)){
                removeTopic.setVisibility(View.GONE);
                if (allowMap.containsKey(id)) {
                    teamLogo.setVisibility(View.VISIBLE);
                    teamLogo.setImageUrl(allowMap.get(id).getLogo());
                } else {
                    teamLogo.setVisibility(View.INVISIBLE);
                }
            }
            // The position is read at click time, so the row removed is the one this holder
            // currently shows.
            removeTopic.setOnClickListener(v -> {
                removeAt(getBindingAdapterPosition());
                // Clearing the listener stops a second tap from removing whatever row moves into
                // this position; the next bind sets it again.
                removeTopic.setOnClickListener(null);
            });
        }
    }

    /**
     * A link row whose text and target depend on its number: row 0 always shows the default
     * suggested-topics link, and row 1 may show the featured link.
     */
    private class SuggestedTopicLinkViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept in a field so the click listener uses the number from the latest bind.
         */
        private int suggestedTopicNum;
        private final UnderlineTagTextView textView;

        public SuggestedTopicLinkViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.link_text);
        }

        public void onbind(int num) {
            suggestedTopicNum = num;
            // Reset because a recycled holder may have been hidden by the empty-text case below.
            itemView.setVisibility(View.VISIBLE);
            String link = itemView.getResources().getString(R.string.suggested_topics_link_part_2);
            String prefix = itemView.getResources().getString(R.string.suggested_topics_link_part_1) + " ";

            // The featured text is used only for row 1 with a loaded config; otherwise row 1 falls
            // back to the default link text.
            if (featuredTopicTabEnabled && suggestedTopicNum == 1 && featuredTopicsConfig != null) {
                link = featuredTopicsConfig.getFeaturedTopicsAddTopicsText();
                // An empty featured text hides the row and returns before a click listener is set
                // on this bind.
                if (link.isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                // With no prefix, the whole text is the link.
                prefix = "";
            }

            // The link starts where the prefix ends. A 5-character prefix and a 10-character link
            // give the range 5 to 15, which setTextRange and both spans share.
            int linkStart = prefix.length();

            int linkEnd = linkStart + link.length();
            textView.setTextRange(linkStart, linkEnd);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(prefix + link);
            stringBuilder.setSpan(new TypefaceSpan(itemView.getContext(), R.font.unify_sans_semibold), linkStart, linkEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(itemView.getContext(), R.color.suggested_topic_link_color)),
                    linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(stringBuilder);

            itemView.setOnClickListener((v)->{
                Intent intent;
                // Repeats the test used for the text, so the destination always matches the link
                // that is shown.
                if (featuredTopicTabEnabled && suggestedTopicNum == 1 && featuredTopicsConfig != null) {
                    AnalyticsUtility.trackGenericEvent("mytopics|manage|eletionstab", context);
                    intent = ActivitySuggestedTopics.getLaunchIntent(v.getContext(), ActivitySuggestedTopics.FEATURED_TOPICS_PAGE, featuredTopicsConfig.getFeaturedTopicsTag());
                } else {
                    AnalyticsUtility.trackGenericEvent("mytopics|manage|suggested topics", context);
                    intent = ActivitySuggestedTopics.getLaunchIntent(v.getContext());
                }
                v.getContext().startActivity(intent);
            });
        }
    }
}
