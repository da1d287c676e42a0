/*
 * Shows a settings list in a RecyclerView, where each PreferenceElement's PrefType picks the row
 * layout and behaviour. onCreateViewHolder uses the view type as an index into the list, inflates
 * the matching layout and wires listeners once; onBindViewHolder then stores the current element
 * in the holder and fills in text and switch state. Listeners read that element, save new values
 * through the element or PreferencesSynchKeeper, and report to SettingsPresenter. The crossword
 * row is the exception: it calls SettingsFragmentCallback instead. Alert switches add login, lock
 * and subscription rules, and reload refills the list through the presenter before redrawing.
 */
package com.alravik.android.news.features.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.gup.entities.GupUser;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.extensions.StringKt;
import com.alravik.android.news.R;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.util.List;
import java.util.Objects;

public class PreferenceElementsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so the instance reload hands to the presenter is the one the rows are
     * drawn from.
     */
    private List<PreferenceElement> items;
    /**
     * Receives every row action except the crossword link, and also supplies the analytics object
     * and the time-row enabled check.
     */
    private SettingsPresenter presenter;
    private SettingsFragmentCallback settingsFragmentCallback;

    public PreferenceElementsAdapter(List<PreferenceElement> items, SettingsPresenter presenter, SettingsFragmentCallback settingsFragmentCallback) {
        this.items = items;
        this.presenter = presenter;
        this.settingsFragmentCallback = settingsFragmentCallback;
        // Stable ids let RecyclerView keep row identity across notifyDataSetChanged; getItemId
        // below supplies them.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so RecyclerView asks no other method about any
        // position.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the ordinal of the element's PrefId constant, so the constant declared third
        // yields 2, and two rows with the same PrefId would share an id.
        return items.get(position).getId().ordinal();
    }

    // Each position is its own view type, so onCreateViewHolder can look up the element by it.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType equals the position, so this is the element at that row. RecyclerView only
        // reuses a holder for the same view type, so each holder stays tied to one position, and
        // the listeners below may use viewType as that position.
        PreferenceElement preferenceElement = items.get(viewType);

        switch (preferenceElement.getTypeId()) {
            case CHECK_BOX_PREFERENCE:
                CheckBoxViewHolder checkBoxViewHolder = new CheckBoxViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_checkbox_view, parent, false));
                // Toggling first makes isChecked report the new state, which is then saved through
                // the element and passed on to the presenter. Saving happens only here, so the
                // setChecked in onBindViewHolder writes nothing.
                checkBoxViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) checkBoxViewHolder.preferenceElement;
                        checkBoxViewHolder.checkBoxPreference.toggle();
                        checkBoxPreference.setValue(parent.getContext(), checkBoxViewHolder.checkBoxPreference.isChecked());
                        presenter.onCheckBoxPreferenceClicked(checkBoxPreference);
                    }
                });

                return checkBoxViewHolder;
            case SWITCH_PREFERENCE: {
                SwitchViewHolder holder = new SwitchViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.settings_item_switch_view, parent, false));

                // A row tap only toggles the switch; saving and reporting happen in the
                // checked-change listener, so row taps and direct switch taps share one path.
                holder.layout.setOnClickListener(v -> holder.switchPreference.toggle());

                // This also fires when binding calls setChecked with a state different from the
                // current one, so binding can save the same value back and notify the presenter.
                holder.switchPreference.setOnCheckedChangeListener((button, isChecked) -> {
                    SwitchPreference switchPreference = (SwitchPreference) holder.preferenceElement;
                    switchPreference.setValue(parent.getContext(), isChecked);
                    presenter.onSwitchPreferenceClicked(switchPreference);
                });

                return holder;
            }
            case ALERT_SWITCH_PREFERENCE:
                AlertSwitchViewHolder holder = new AlertSwitchViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.settings_item_alerts_switch_view, parent, false));
                // Cast once at creation from the element at this position; most of the listeners
                // below read holder.preferenceElement instead, which onBindViewHolder sets.
                AlertsSwitchPreference alertsSwitchPreference = (AlertsSwitchPreference) preferenceElement;
                // A locked alert shown to a logged-out user is forced off and saved as false. The
                // checked-change listener below resets any change straight back to false while
                // the user is logged out.
                if (alertsSwitchPreference.getLocked() && !SubscriptionManager.isLoggedIn(parent.getContext())) {
                    alertsSwitchPreference.setValue(parent.getContext(), false);
                    holder.switchPreference.setThumbDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_oval_524));
                }
                // Row taps on a locked alert do nothing, even when logged in; the switch itself
                // can then only change through its own tap, which the listener below handles.
                holder.layout.setOnClickListener(v -> {
                    if (!alertsSwitchPreference.getLocked()) {
                        holder.switchPreference.toggle();
                    }
                });

                holder.switchPreference.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The on/off label sent with the analytics event.
                    String state = isChecked ? "on" : "off";
                    AlertsSwitchPreference switchPreference = (AlertsSwitchPreference) holder.preferenceElement;
                    // Setting the switch back to false re-enters this listener with isChecked
                    // false, which returns at the same check, so nothing is saved, reported or
                    // logged.
                    if (switchPreference.getLocked() && !SubscriptionManager.isLoggedIn(parent.getContext())) {
                        if (isChecked) {
                            holder.switchPreference.setChecked(false);
                        }
                        return;
                    }
                    // Analytics are sent only when the boolean stored under the key differs from
                    // the new state, so a setChecked that repeats the stored value is not logged.
                    if(PreferencesSynchKeeper.getBooleanPreference(parent.getContext(), switchPreference.getKey()) != isChecked) {
                        presenter.analytics.gaNotificationEditorial(parent.getContext(), state, switchPreference.getTitle());
                    }
                    switchPreference.setValue(parent.getContext(), isChecked);
                    presenter.onSwitchPreferenceClicked(switchPreference);

                    // For on-by-default alerts, key plus "_set" records the last explicit state as
                    // 1 for on and 2 for off; for example, turning off an alert with key K stores
                    // 2 under K_set. This check reads the element captured at creation, not the
                    // holder's.
                    if (((AlertsSwitchPreference) preferenceElement).isOnByDefault()) {
                        PreferencesSynchKeeper.setIntPreference(parent.getContext(), switchPreference.getKey() + "_set", isChecked ? 1 : 2);
                    }
                    });

                return holder;
            case LIST_PREFERENCE:
                TextViewHolder listViewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_text_view, parent, false));
                listViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // viewType doubles as the row position here, as in the edit-text case
                        // below.
                        presenter.onListPreferenceClicked((ListPreference) listViewHolder.preferenceElement, viewType);
                    }
                });
                return listViewHolder;
            case PREFERENCE_CATEGORY:
                // Category headlines get no listener, so taps on them do nothing.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.notifications_headline, parent, false);
                return new HeadlineViewHolder(view);
            case EDIT_TEXT_PREFERENCE:
                TextViewHolder editTextViewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_text_view, parent, false));
                editTextViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onEditTextPreferenceClicked(editTextViewHolder.preferenceElement, viewType);
                    }
                });
                return editTextViewHolder;
            // Action, activity, lawyerese and time rows share the plain text layout and differ
            // only in which presenter method a tap calls with the bound element.
            case ACTION_ITEM:
                TextViewHolder actionItemView = new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_text_view, parent, false));
                actionItemView.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onActionItemClicked((ActionItem) actionItemView.preferenceElement);
                    }
                });
                return actionItemView;
            case ACTIVITY_ITEM:
                TextViewHolder activityItemView = new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_text_view, parent, false));
                activityItemView.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onActivityItemClicked(activityItemView.preferenceElement);
                    }
                });
                return activityItemView;
            case LAWYERESE_ITEM:
                TextViewHolder lawyereseItemView = new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_text_view, parent, false));
                lawyereseItemView.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onLawyereseItemClicked(lawyereseItemView.preferenceElement);
                    }
                });
                return lawyereseItemView;
            case TIME_PREFERENCE:
                final TextViewHolder timePreferenceItemView = new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_text_view, parent, false));
                timePreferenceItemView.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onTimePreferenceClicked(timePreferenceItemView.preferenceElement);
                    }
                });
                return timePreferenceItemView;
            case CROSSWORD_NOTIFICATIONS_ITEM:
                // Only this row type reports to the fragment callback rather than the presenter,
                // and it passes no element.
                LinkActionViewHolder linkHolder = new LinkActionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item_link_action_view, parent, false));
                linkHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingsFragmentCallback.crosswordsSettingClicked();
                    }
                });
                return linkHolder;
            default:
                // Any other type gets an empty View with no listener; onBindViewHolder still
                // stores the element on it but has no case that fills it.
                return new ViewHolder(new View(parent.getContext()));

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PreferenceElement preferenceElement = items.get(position);
        ((ViewHolder) holder).preferenceElement = preferenceElement;

        switch (preferenceElement.getTypeId()) {
            case CHECK_BOX_PREFERENCE:
                CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
                checkBoxViewHolder.title.setText(preferenceElement.getTitle());

                // The subtitle is made visible only for a non-null, non-empty summary.
                if (preferenceElement.getSummary() != null && !preferenceElement.getSummary().isEmpty()) {
                    checkBoxViewHolder.subTitle.setText(preferenceElement.getSummary());
                    checkBoxViewHolder.subTitle.setVisibility(View.VISIBLE);
                }

                checkBoxViewHolder.checkBoxPreference.setChecked(((CheckBoxPreference) preferenceElement).getValue());

                break;
            case SWITCH_PREFERENCE:
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
                switchViewHolder.bind(preferenceElement);

                break;
            case ALERT_SWITCH_PREFERENCE:
                AlertSwitchViewHolder alertSwitchViewHolder = (AlertSwitchViewHolder) holder;
                // bind sets the switch from the element's value; the next line then overrides it
                // with the boolean stored under the element's key, so the stored value is what the
                // row shows.
                alertSwitchViewHolder.bind(preferenceElement);

                alertSwitchViewHolder.switchPreference.setChecked(PreferencesSynchKeeper.getBooleanPreference(holder.itemView.getContext(), ((AlertsSwitchPreference) alertSwitchViewHolder.preferenceElement).getKey()));

                break;
            case LIST_PREFERENCE:
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.title.setText(preferenceElement.getTitle());
                textViewHolder.subTitle.setVisibility(View.VISIBLE);
                // The subtitle shows the stored value with its first letters capitalized; the two
                // keys below replace it with a label from the entries list.
                textViewHolder.subTitle
                    .setText(StringKt.capitalizeFirstLetters(((ListPreference) preferenceElement).getValue()));
                if (Objects.equals(((ListPreference) preferenceElement).getKey(), "Preferences.AGE_SIGNAL_DEBUG_USER_STATUS")) {
                    // This key stores a 1-based index, so value "1" shows entries.get(0). A
                    // non-numeric value makes Integer.valueOf throw NumberFormatException.
                    int entryIndex = Integer.valueOf(((ListPreference) preferenceElement).getValue())-1;
                    textViewHolder.subTitle.setText(StringKt.capitalizeFirstLetters(((ListPreference) preferenceElement).getEntries().get(entryIndex)));
                }
                if (Objects.equals(((ListPreference) preferenceElement).getKey(), "Preferences.MPARTICLE_ENVIRONMENT_OVERRIDE")) {
                    // This key stores a 0-based index, so value "0" shows entries.get(0).
                    int entryIndex = Integer.valueOf(((ListPreference) preferenceElement).getValue());
                    textViewHolder.subTitle.setText(StringKt.capitalizeFirstLetters(((ListPreference) preferenceElement).getEntries().get(entryIndex)));
                }

                break;
            case PREFERENCE_CATEGORY:
                HeadlineViewHolder headlineViewHolder = (HeadlineViewHolder) holder;
                headlineViewHolder.headline.setText(preferenceElement.getTitle());

                break;
            case EDIT_TEXT_PREFERENCE:
                TextViewHolder editTextViewHolder = (TextViewHolder) holder;
                editTextViewHolder.title.setText(preferenceElement.getTitle());
                editTextViewHolder.subTitle.setVisibility(View.VISIBLE);
                editTextViewHolder.subTitle
                    .setText(((EditTextPreference) preferenceElement).getValue());

                break;
            case ACTION_ITEM:
                TextViewHolder textHolder = (TextViewHolder) holder;
                Context context = textHolder.itemView.getContext();
                textHolder.title.setText(preferenceElement.getTitle());
                // For the logout row while logged in, the title and the user's email are passed to
                // the two_strings_with_comma string resource and the result replaces the title.
                if (preferenceElement.getId() == PrefId.ACCOUNT_MANAGEMENT_LOGOUT
                    && SubscriptionManager.isLoggedIn(context)) {
                    GupUser user = SubscriptionManager.getGupUser(context);
                    if (user == null) {
                        // With no user the method ends here, leaving the plain title set above.
                        return;
                    }
                    String email = user.getEmail();

                    // With no email, the plain title is kept.
                    if (email == null || email.isEmpty()) break;

                    String titleAndEmail = context.getString(R.string.two_strings_with_comma, preferenceElement.getTitle(), email);
                    textHolder.title.setText(titleAndEmail);
                }
                break;

            case ACTIVITY_ITEM:
                TextViewHolder activityItemViewHolder = (TextViewHolder) holder;
                activityItemViewHolder.title.setText(preferenceElement.getTitle());

                break;
            case LAWYERESE_ITEM:

                TextViewHolder lawyereseItemViewHolder = (TextViewHolder) holder;
                lawyereseItemViewHolder.title.setText(preferenceElement.getTitle());
                break;
            case TIME_PREFERENCE:
                if (holder instanceof TextViewHolder) {
                    TextViewHolder timePreferenceViewHolder = (TextViewHolder) holder;
                    // Time rows show their summary in the title view.
                    timePreferenceViewHolder.title.setText(preferenceElement.getSummary());

                    // The presenter decides whether the row is enabled; when it is not, the title
                    // is marked disabled and the row stops taking clicks.
                    boolean enabled = presenter.isTimePreferenceEnabled(preferenceElement);
                    timePreferenceViewHolder.title.setEnabled(enabled);
                    timePreferenceViewHolder.layout.setClickable(enabled);
                }
                break;
        }
    }

    public void reload() {
        // Hands the adapter's own list to presenter.loadList, then signals a full data change so
        // every visible row is rebound.
        presenter.loadList(items);
        notifyDataSetChanged();
    }

    /**
     * Base for every holder. preferenceElement is set in onBindViewHolder and read by the click
     * listeners, so it is null until the first bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        PreferenceElement preferenceElement;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class CheckBoxViewHolder extends ViewHolder {
        private TextView title;
        private TextView subTitle;
        private CheckBox checkBoxPreference;
        private LinearLayout layout;

        CheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.settings_preference_title);
            subTitle = itemView.findViewById(R.id.settings_preference_sub_title);
            checkBoxPreference = itemView.findViewById(R.id.preference_check_box);
            layout = itemView.findViewById(R.id.preference_layout);
        }
    }

    public static class SwitchViewHolder extends ViewHolder {
        final View layout;
        final TextView title, subTitle;
        final SwitchCompat switchPreference;

        SwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.settings_preference_title);
            subTitle = itemView.findViewById(R.id.settings_preference_sub_title);
            switchPreference = itemView.findViewById(R.id.preference_switch);
            layout = itemView.findViewById(R.id.preference_layout);
        }

        /**
         * Sets preferenceElement itself as well, matching what onBindViewHolder stored just
         * before.
         */
        public void bind(PreferenceElement preference) {
            this.preferenceElement = preference;
            title.setText(this.preferenceElement.getTitle());
            subTitle.setText(this.preferenceElement.getDescription());
            // An empty description hides the subtitle.
            if (this.preferenceElement.getDescription().isEmpty()) subTitle.setVisibility(View.GONE);
            // -1 marks that nothing was read and nothing needs restoring.
            int preferenceSet = -1;
            boolean alertSwitchPreferenceOnByDefault = this.preferenceElement instanceof AlertsSwitchPreference && ((AlertsSwitchPreference) this.preferenceElement).isOnByDefault();
            if (alertSwitchPreferenceOnByDefault) {
                // The setChecked below can fire the alert listener, which rewrites key plus
                // "_set". The value is read first and written back afterwards, so binding does not
                // count as an explicit choice: a stored 1 stays 1 even if binding turns the switch
                // off.
                preferenceSet = PreferencesSynchKeeper.getIntPreference(itemView.getContext(), ((AlertsSwitchPreference) this.preferenceElement).getKey() + "_set");
            }

            switchPreference.setChecked(((SwitchPreference) this.preferenceElement).getValue());

            if (preferenceSet != -1) {
                PreferencesSynchKeeper.setIntPreference(itemView.getContext(), ((AlertsSwitchPreference) this.preferenceElement).getKey() + "_set", preferenceSet);
            }
        }
    }

    /**
     * Adds the subscribers-only card, shown only when the element requires a subscription.
     */
    public static class AlertSwitchViewHolder extends SwitchViewHolder {
        final CardView cardViewSubscriptionOnly;

        AlertSwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            cardViewSubscriptionOnly = itemView.findViewById(R.id.subscribers_only_card);
        }

        @Override
        public void bind(PreferenceElement preference) {
            super.bind(preference);
            cardViewSubscriptionOnly.setVisibility(preference.getRequireSubscription() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shared by list, edit-text, action, activity, lawyerese and time rows; onBindViewHolder
     * decides per type whether the subtitle is shown.
     */
    private static class TextViewHolder extends ViewHolder {
        private TextView title;
        private TextView subTitle;
        private LinearLayout layout;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.settings_preference_title);
            subTitle = itemView.findViewById(R.id.settings_preference_sub_title);
            layout = itemView.findViewById(R.id.preference_layout);
        }
    }

    private static class HeadlineViewHolder extends ViewHolder {
        private TextView headline;

        HeadlineViewHolder(@NonNull View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
        }
    }

    private static class LinkActionViewHolder extends ViewHolder {
        private TextView title;
        private LinearLayout layout;

        LinkActionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.settings_preference_title);
            layout = itemView.findViewById(R.id.preference_layout);
        }
    }

}
