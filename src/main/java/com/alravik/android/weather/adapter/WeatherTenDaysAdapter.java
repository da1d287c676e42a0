/*
 * Shows a multi-day forecast list in a RecyclerView, with at most one ad row inserted at position
 * 3 for users without ad-free access when an ad configuration exists. hasAdRow decides whether the
 * row count grows by one. getItemViewType picks a poster ad in multi-column layouts or a banner
 * otherwise, and getAdjustedPosition shifts later positions back by one so they index the model
 * list. Ad rows request their ad once, when their holder is created, and are not filled with
 * forecast data. Temperatures are converted to Celsius only at bind time, so changing the unit
 * just rebinds.
 */
package com.alravik.android.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.weather.entities.DailyForecast;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.utils.ReportingService;
import com.alravik.android.weather.R;
import com.alravik.android.weather.WeatherDisplayData;
import com.alravik.android.weather.WeatherUtility;
import com.alravik.android.weather.utils.IHideAdDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherTenDaysAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position taken by the ad row; forecast rows after it sit one position later than
     * their list index.
     */
    private static final int AD_ITEM_POSITION = 3;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    private static final int TYPE_WEATHER = 1;
    private static final int TYPE_POSTER_AD = 2;
    private static final int TYPE_BANNER_AD = 3;

    private Context context;
    private AdConfiguration adConfig;
    private NavModule module;
    private List<WeatherTenDaysItemModel> weatherTenDaysItemModelList;
    private Weather.TempPreference tempPreference;
    /**
     * Chooses the ad format: true gives the poster ad, false the banner ad.
     */
    private boolean multiColumn;
    private IPreferencesRepository preferencesRepository;
    /**
     * Holds each created ad retriever by slot id; a later request for the same slot replaces the
     * earlier entry.
     */
    private Map<String, DfpAdRetriever> adRetrieverMap = new HashMap<>();
    private IApplicationConfiguration applicationConfiguration;
    private IHideAdDialog hideAdDialog;
    private ReportingService reportingService;




    public WeatherTenDaysAdapter(Context context, AdConfiguration adConfig,
                                 NavModule module,
                                 List<WeatherTenDaysItemModel> weatherTenDaysItemModelList,
                                 Weather.TempPreference tempPreference,
                                 boolean multiColumn,
                                 IPreferencesRepository preferencesRepository,
                                 IApplicationConfiguration applicationConfiguration,
                                 IHideAdDialog hideAdDialog,
                                 ReportingService reportingService) {
        this.context = context;
        this.adConfig = adConfig;
        this.module = module;
        this.weatherTenDaysItemModelList = weatherTenDaysItemModelList;
        this.tempPreference = tempPreference;
        this.multiColumn = multiColumn;
        this.preferencesRepository = preferencesRepository;
        this.applicationConfiguration = applicationConfiguration;
        this.hideAdDialog = hideAdDialog;
        this.reportingService = reportingService;
    }

    @Override
    public int getItemCount() {
        // Example: ten models with an ad row give 11 positions; with only two models the count is
        // 3, and the extra position binds no forecast (see onBindViewHolder).
        int plusOne = 0;
        if (hasAdRow()) {
            plusOne = 1;
        }

        return weatherTenDaysItemModelList.size() + plusOne;
    }

    @Override
    public int getItemViewType(int position) {

        // Ad-free access makes every position a weather row, matching hasAdRow, so the count has
        // no extra slot.
        if (!SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId())) {
            // When adConfig is null, the report below is recorded on each call for this position,
            // not once.
            if (position == AD_ITEM_POSITION) {
                // Without adConfig the slot falls through to TYPE_WEATHER, so the row count has
                // no extra slot and no ad is requested.
                if (adConfig == null) {
                    // no ad configuration available: report it and show a weather row in the ad slot
                    reportingService.record(new NullPointerException("adConfig null for non adfree user, ux workaround used"));
                } else {
                    // Poster for multi-column layouts, banner otherwise; either is used only at
                    // AD_ITEM_POSITION.
                    if (multiColumn) {
                        return TYPE_POSTER_AD;
                    } else {
                        return TYPE_BANNER_AD;
                    }
                }
            }
        }
        return TYPE_WEATHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad holders call requestAd here, so an ad is requested each time a new ad holder is
        // created, not each time one is rebound.
        if (viewType == TYPE_WEATHER) {
            return new WeatherTenDaysItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.weather_ten_days_item, parent, false));
        } else if (viewType == TYPE_BANNER_AD) {
            AdViewHolder viewHolder = new AdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_banner, parent, false));
            requestAd("section_front_top_banner", viewHolder.adView);
            return viewHolder;

        } else if (viewType == TYPE_POSTER_AD) {
            AdViewHolder viewHolder = new AdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nativearticle_ad, parent, false));
            requestAd("section_front_top_poster", viewHolder.adView);
            return viewHolder;
        } else {
            // getItemViewType returns only the three types above, so it never produces this case.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WeatherTenDaysItemViewHolder) {
            WeatherTenDaysItemViewHolder itemHolder = (WeatherTenDaysItemViewHolder) holder;

            // Example with an ad row: position 4 reads model 3 and position 10 reads model 9;
            // without an ad row, positions map straight to indices.
            int adjustedPosition = getAdjustedPosition(position);

            // Covers an ad row counted while the list is shorter than AD_ITEM_POSITION: with two
            // models, position 2 maps to index 2, and the row keeps whatever the holder last
            // showed.
            if (adjustedPosition < weatherTenDaysItemModelList.size()) {
                WeatherTenDaysItemModel model = weatherTenDaysItemModelList.get(adjustedPosition);

                String day;
                // Labels use the raw position, which equals the list index because positions 0 and
                // 1 come before the ad row.
                if (position == 0) {
                    day = "Today";
                } else if (position == 1) {
                    day = "Tomorrow";
                } else {
                    day = model.day;
                }
                itemHolder.day.setText(day);
                itemHolder.date.setText(model.date);
                itemHolder.icon.setImageResource(model.icon);

                String dayTemp = model.dayTemperature;
                String nightTemp = model.nightTemperature;
                // Stored temperatures are treated as Fahrenheit and converted only for display, so
                // updateTempPreference needs no change to the models.
                if (tempPreference == Weather.TempPreference.CELSIUS) {
                    dayTemp = WeatherUtility.convertFahrenheitToCelsius(dayTemp);
                    nightTemp = WeatherUtility.convertFahrenheitToCelsius(nightTemp);
                }

                // Renders "high° / low°", with the day temperature first.
                itemHolder.temperature.setText(dayTemp + WeatherUtility.getDegreeChar() + " / " +
                        nightTemp + WeatherUtility.getDegreeChar());
            }
        } else if (holder instanceof AdViewHolder) {
            // Ad rows get no forecast data; only the hide-ad dialog is configured on the row view,
            // on every bind.
            hideAdDialog.configure(holder.itemView, "weatherTenDay", false, true);
        }
    }

    public void updateData(List<WeatherTenDaysItemModel> weatherTenDaysItemModelList) {
        this.weatherTenDaysItemModelList = weatherTenDaysItemModelList;
        // Full refresh: getItemCount and hasAdRow are evaluated again and every visible row
        // rebinds.
        notifyDataSetChanged();
    }

    public void updateTempPreference(Weather.TempPreference tempPreference) {
        this.tempPreference = tempPreference;
        // Rebinding is enough because the unit conversion happens in onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * One forecast row as display strings plus an icon resource id; the adapter's bind code reads
     * the fields directly.
     */
    public static class WeatherTenDaysItemModel {
        public static final String DATE_FORMAT_IN = "MM/dd/yyyy";
        public static final String DATE_FORMAT_OUT = "MMM dd";

        private String day;
        private String date;
        private int icon;
        private String dayTemperature;
        private String nightTemperature;

        public WeatherTenDaysItemModel(String day, String date, int icon, String dayTemperature,
                                       String nightTemperature) {
            this.day = day;
            this.date = date;
            this.icon = icon;
            this.dayTemperature = dayTemperature;
            this.nightTemperature = nightTemperature;
        }

        /**
         * Builds a row from a DailyForecast. The date is reformatted from DATE_FORMAT_IN to
         * DATE_FORMAT_OUT, the day icon code is mapped to a drawable resource through
         * WeatherDisplayData, and the high and low temperatures become strings.
         */
        public static WeatherTenDaysItemModel getInstance(DailyForecast dailyForecast) {
            String day = dailyForecast.getDayCode();
            String date = WeatherUtility.reFormatDate(dailyForecast.getDate(),
                    DATE_FORMAT_IN, DATE_FORMAT_OUT);
            WeatherDisplayData data = WeatherUtility.compileWeatherDisplayData(dailyForecast.getDayIcon());
            String dayTemp = "" + dailyForecast.getHighTemperature();
            String nightTemp = "" + dailyForecast.getLowTemperature();

            return new WeatherTenDaysItemModel(day, date, data.getIconResId(), dayTemp, nightTemp);
        }
    }

    /**
     * Looks up the four views of weather_ten_days_item once, so binding only sets their contents.
     */
    private static class WeatherTenDaysItemViewHolder extends RecyclerView.ViewHolder {
        private TextView day;
        private TextView date;
        private ImageView icon;
        private TextView temperature;

        public WeatherTenDaysItemViewHolder(View itemView) {
            super(itemView);
            day = (TextView) itemView
                    .findViewById(R.id.weather_ten_days_item_day);
            date = (TextView) itemView
                    .findViewById(R.id.weather_ten_days_item_date);
            icon = (ImageView) itemView
                    .findViewById(R.id.weather_ten_days_item_icon);
            temperature = (TextView) itemView
                    .findViewById(R.id.weather_ten_days_temperature);
        }
    }

    /**
     * Builds ad targeting parameters and a retriever for the slot, then adds the returned ad view
     * to the holder's frame. Nothing is added when the slot's banner configuration has no ad sizes
     * or the retriever returns no view.
     */
    private void requestAd(String slotId, ViewGroup viewGroup) {


        AdParams.MutableBuilder adParamsBuilder;
        if (AdUtility.getBannerAd(context.getApplicationContext(),
                adConfig, "weather/main", slotId).hasAdSizes()) {

            // Uses an empty qqid list when getGupUser returns null.
            String qqids = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager.getGupUser(context).getCommaSeparatedQqid() : "";
            adParamsBuilder = new AdParams.MutableBuilder(viewGroup.getContext())
                    .setQqid(qqids)
                    .setPageType(AdUtility.PageType.SECTION_FRONT)
                    .setContentUrl(module != null ? module.getUrl() : "")
                    .setCst("weather/main")
                    .setIsNightMode(preferencesRepository.getNightModeEnabled())
                    .setSsts(Utils.getCategory(module))
                    .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                    .setLastActiveTimestamp(preferencesRepository.getLastActivityTimestamp())
                    .setTestUserTraitsPair(preferencesRepository.getTestUserTraitEnabled())
                    .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                    .setUserGuid(SubscriptionManager.getAnonymousId(context));

            AdParams adParams = adParamsBuilder.build();
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            DfpAdRetriever adRetriever = new DfpAdRetriever((Activity) context, adConfig,
                    slotId, "weather/main", adParams, null, null, "Article",
                    applicationConfiguration.getAds(),
                    applicationConfiguration.getSiteCode());

            adRetrieverMap.put(slotId, adRetriever);
            View adView = adRetriever.getAd();
            if (adView != null) {
                viewGroup.addView(adView);
            }

        }
    }

    /**
     * Wraps an inflated ad layout; adView is its ad_frame container, the parent into which
     * requestAd adds the ad.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = (ViewGroup) itemView.findViewById(R.id.ad_frame);

        }
    }

    /**
     * Only positions past the ad row move back by one; AD_ITEM_POSITION itself is never bound as a
     * forecast, because it has an ad view type whenever hasAdRow holds.
     */
    private int getAdjustedPosition(int position) {
        if(position > AD_ITEM_POSITION && hasAdRow()){
            return position - 1;
        }
        return position;
    }

    /** Whether the rows include the ad row: an ad config exists and the user is not ad-free. */
    private boolean hasAdRow() {
        // Checks the same two conditions getItemViewType checks for AD_ITEM_POSITION, so the extra
        // count, the index shift and the ad view type stay in step; if they diverged, a model
        // would be skipped or shown twice.
        return adConfig != null && !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId());
    }
}
