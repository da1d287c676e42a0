/*
 * Shows a flat list of settings entries, each drawn with the same text row layout, and routes taps
 * by PrefType. A tap on an activity item goes to presenter.resolveActivityItem, a dialog item
 * opens an AlertDialog with the item's title and info, and anything else goes to
 * presenter.onPreferenceItemClick with its position. Binding fills icon, title, subtitle and
 * colours, looking up icon and colour names from the element as resources at runtime. The context
 * field is set by each holder's constructor, so it exists only once a holder has been created.
 */
package com.alravik.android.news.features.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.R;
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl;

import java.util.List;

public class PreferenceScreenAdapter extends RecyclerView.Adapter {

    private SettingsPresenter presenter;
    private List<PreferenceElement> items;
    /**
     * Set in TextViewHolder's constructor and used by binding and the dialog; RecyclerView creates
     * a holder before binding it, so this is set by the time onBindViewHolder runs.
     */
    private Context context;
    private IPreferencesRepository preferences;

    public PreferenceScreenAdapter(List<PreferenceElement> items, SettingsPresenter presenter, IPreferencesRepository preferences) {
        this.items = items;
        this.presenter = presenter;
        this.preferences = preferences;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        TextViewHolder viewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_item_text_view, parent, false));

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is negative (NO_POSITION) while the holder is not bound to an item,
                // for example during removal, and such taps are ignored.
                if (viewHolder.getBindingAdapterPosition() >= 0) {
                    PreferenceElement preferenceElement = items.get(viewHolder.getBindingAdapterPosition());
                    if (PrefType.ACTIVITY_ITEM.equals(preferenceElement.getTypeId())) {
                        presenter.resolveActivityItem(preferenceElement);
                    } else if (PrefType.DIALOG_ITEM.equals(preferenceElement.getTypeId())){
                        DialogItem item = ((DialogItem) preferenceElement);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(item.getDialogTitle());
                        builder.setMessage(item.getDialogInfo());
                        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.create().show();
                    } else {
                        presenter.onPreferenceItemClick(viewHolder.getBindingAdapterPosition(), preferenceElement);
                    }
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PreferenceElement preferenceElement = items.get(position);
        TextViewHolder viewHolder = (TextViewHolder) holder;

        // The icon is a drawable resource name looked up with getIdentifier in the app's package.
        // A null icon hides the image, so a recycled row keeps no old icon.
        if (preferenceElement.getIcon() != null) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(context.getResources().getIdentifier(preferenceElement.getIcon(), "drawable", context.getPackageName()));
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }

        viewHolder.title.setText(preferenceElement.getTitle());

        // A non-empty description wins. Failing that, the default-home row shows the display name
        // of the current home selection, and any other row hides its subtitle.
        if (!preferenceElement.getDescription().isEmpty()) {
            viewHolder.subTitle.setText(preferenceElement.getDescription());
            viewHolder.subTitle.setVisibility(View.VISIBLE);

        } else if (preferenceElement.getId() == PrefId.DEFAULT_HOME) {
            String defaultHomeDisplayName = DefaultHomeServiceImpl.INSTANCE.getCurrentDefaultHomeDisplayName(preferences.getDefaultHomeSelection());
            viewHolder.subTitle.setText(defaultHomeDisplayName);
            viewHolder.subTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subTitle.setVisibility(View.GONE);
        }

        // Colours are resource names too. Each branch sets a value, so a recycled row never keeps
        // another element's colours. A custom text colour applies to both title and subtitle,
        // while the fallback uses separate prominent and secondary colours.
        if (preferenceElement.getBackgroundColor() != null) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, context.getResources().getIdentifier(preferenceElement.getBackgroundColor(), "color", context.getPackageName())));
        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.standard_background_color));
        }
        if (preferenceElement.getTextColor() != null) {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, context.getResources().getIdentifier(preferenceElement.getTextColor(), "color", context.getPackageName())));
            viewHolder.subTitle.setTextColor(ContextCompat.getColor(context, context.getResources().getIdentifier(preferenceElement.getTextColor(), "color", context.getPackageName())));
        } else {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.standard_prominent_text_color));
            viewHolder.subTitle.setTextColor(ContextCompat.getColor(context, R.color.standard_secondary_text_color));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView subTitle;
        private LinearLayout layout;
        private ImageView icon;

        public TextViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.settings_preference_title);
            subTitle = itemView.findViewById(R.id.settings_preference_sub_title);
            layout = itemView.findViewById(R.id.preference_layout);
            icon = itemView.findViewById(R.id.preference_icon);
            // Writes the adapter's shared context field from this row's view.
            context = itemView.getContext();
        }
    }
}
