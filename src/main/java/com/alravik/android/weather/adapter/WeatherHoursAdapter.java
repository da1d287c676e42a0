/*
 * Lists hourly forecast rows and, for users without ad-free access who have an ad configuration,
 * inserts one ad row at position 3. getItemCount, getItemViewType and getAdjustedPosition all
 * depend on hasAdRow and AD_ITEM_POSITION, so adapter positions after the ad map back to list
 * indexes one lower. Each ad row requests its ad once, when its holder is created: a poster in
 * multi-column layouts and a banner otherwise. The retriever is recorded under its slot name.
 * Weather rows show stored Fahrenheit and inch values, converted to Celsius and centimeters when
 * the preference is CELSIUS, and both update methods replace state and rebind every row.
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
import com.alravik.android.content.Transformable;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.weather.entities.HourlyForecast;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.exceptions.InvalidEntityException;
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

public class WeatherHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder inflates a different layout for
     * each one.
     */
    private static final int TYPE_WEATHER = 1;
    private static final int TYPE_POSTER_AD = 2;
    private static final int TYPE_BANNER_AD = 3;
    /**
     * The ad row sits at adapter position 3, after three hourly rows, and at most one ad row ever
     * exists.
     */
    private static final int AD_ITEM_POSITION = 3;
    private static final int AD_COUNT = 1;
    protected Context context;
    protected AdConfiguration adConfig;
    /**
     * Retrievers are keyed by ad slot name, so a second ad holder with the same slot replaces the
     * earlier entry.
     */
    protected Map<String, DfpAdRetriever> adRetrieverMap = new HashMap<>();
    protected NavModule module;
    protected List<WeatherHoursItemModel> weatherHoursItemModelList;
    protected Weather.TempPreference tempPreference;
    protected boolean multiColumn;
    private IPreferencesRepository preferencesRepository;
    private IApplicationConfiguration appConfig;
    private IHideAdDialog hideAdDialog;
    private ReportingService reportingService;

    public WeatherHoursAdapter(final Context context, final AdConfiguration adConfig, final NavModule module,
                               final List<WeatherHoursItemModel> weatherHoursItemModelList,
                               final Weather.TempPreference tempPreference, boolean multiColumn,
                               IPreferencesRepository preferencesRepository, IApplicationConfiguration appConfig,
                               IHideAdDialog hideAdDialog, ReportingService reportingService) {
        this.context = context;
        this.adConfig = adConfig;
        this.module = module;
        this.weatherHoursItemModelList = weatherHoursItemModelList;
        this.tempPreference = tempPreference;
        this.multiColumn = multiColumn;
        this.preferencesRepository = preferencesRepository;
        this.appConfig = appConfig;
        this.hideAdDialog = hideAdDialog;
        this.reportingService = reportingService;
    }

    @Override
    public int getItemCount() {
        // With an ad row, a list of 24 hours gives 25 rows: positions 0 to 2 and 4 to 24 are
        // hours, and position 3 is the ad.
        int adCount = hasAdRow() ? AD_COUNT : 0;
        return weatherHoursItemModelList.size() + adCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad-free access is checked before the position. When adConfig is null the case is
        // reported and the row falls through to a weather row, which matches getItemCount counting
        // no ad row in that case.
        if (!SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId()) && position == AD_ITEM_POSITION) {
            if (adConfig != null) { // displaying ads
                return multiColumn ? TYPE_POSTER_AD : TYPE_BANNER_AD;
            } else {
                reportingService.record(new NullPointerException("adConfig null for non adfree user, ux workaround used"));
            }
        }

        return TYPE_WEATHER;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // A null container yields no holder, and so does an unknown view type, because holder then
        // stays null.
        if (container == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_WEATHER:
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.weather_hours_item, container, false);
                holder =  new WeatherHoursItemViewHolder(view);
                break;
            case TYPE_POSTER_AD:
                View posterAdView = LayoutInflater.from(container.getContext()).inflate(R.layout.nativearticle_ad, container, false);
                AdViewHolder posterAd = new AdViewHolder(posterAdView);
                // The ad is requested as soon as the holder is created, not on bind, so a recycled
                // ad holder keeps the ad view it already holds.
                requestAd("section_front_top_poster", posterAd.adView);
                holder = posterAd;
                break;
            case TYPE_BANNER_AD:
                View bannerAdView = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_banner, container, false);
                AdViewHolder bannerAd = new AdViewHolder(bannerAdView);
                requestAd("section_front_top_banner", bannerAd.adView);
                holder = bannerAd;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WeatherHoursItemViewHolder) {
            final WeatherHoursItemViewHolder weatherHoursItemViewHolder = (WeatherHoursItemViewHolder) holder;
            // For a list of 2 items with an ad row, getItemCount is 3 and no position reaches 3,
            // so the ad never appears; position 2 maps to index 2, which the check below leaves
            // unbound.
            final int effectivePosition = getAdjustedPosition(position);

            // The adjusted index is checked against the list size; a row beyond it stays
            // unbound.
            if(effectivePosition < weatherHoursItemModelList.size()) {
                final WeatherHoursItemModel weatherHoursItemModel = weatherHoursItemModelList.get(effectivePosition);
                weatherHoursItemViewHolder.time.setText(weatherHoursItemModel.time);
                weatherHoursItemViewHolder.icon.setImageResource(weatherHoursItemModel.icon);
                String temperature = weatherHoursItemModel.temperature;
                String precipitation = weatherHoursItemModel.precipitation;
                // Model values are stored in Fahrenheit and inches. Only CELSIUS converts them;
                // any other preference shows them as stored, and the suffix comes from
                // getPrecipitationSuffix for the same preference.
                if (tempPreference == Weather.TempPreference.CELSIUS) {
                    temperature = WeatherUtility.convertFahrenheitToCelsius(temperature);
                    precipitation = WeatherUtility.convertInchesToCentimeters(precipitation);
                }
                weatherHoursItemViewHolder.temperature.setText(temperature + WeatherUtility.getDegreeChar());
                weatherHoursItemViewHolder.precipitation.setText(precipitation + " " + WeatherUtility.getPrecipitationSuffix(tempPreference));
            }
        } else if (holder instanceof AdViewHolder) {
            // On bind, ad rows only get the hide-ad dialog set up; their ad content was attached
            // in onCreateViewHolder.
            hideAdDialog.configure(holder.itemView, "weatherHours", false, true);
        }
    }

    /**
     * Replaces the list reference and rebinds every row, so getItemCount reflects the new size
     * straight away.
     */
    public void updateData(List<WeatherHoursItemModel> _weatherHoursItemModelList) {
        weatherHoursItemModelList = _weatherHoursItemModelList;
        dataSetChanged();
    }

    public void updateTempPreference(Weather.TempPreference _tempPreference) {
        tempPreference = _tempPreference;
        dataSetChanged();
    }

    /**
     * Both update methods refresh the whole list through this single protected hook, which
     * subclasses can override.
     */
    protected void dataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Nothing is requested unless AdUtility reports ad sizes for the slot on the weather/main
     * page. The parameters fall back to an empty qqid when there is no GUP user and to an empty
     * content URL when module is null. The context is cast to Activity, so an Activity context is
     * required whenever an ad row is created, and the frame stays empty when the retriever returns
     * no view.
     */
    private void requestAd(String slotName, ViewGroup container) {
        if (AdUtility.getBannerAd(context.getApplicationContext(), adConfig, "weather/main", slotName).hasAdSizes()) {
            String qqid = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager.getGupUser(context).getCommaSeparatedQqid() : "";
            AdParams adParams = new AdParams.MutableBuilder(container.getContext())
                    .setQqid(qqid).setPageType(AdUtility.PageType.SECTION_FRONT)
                    .setContentUrl(module != null ? module.getUrl() : "").setCst("weather/main")
                    .setSsts(Utils.getCategory(module))
                    .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                    .setLastActiveTimestamp(preferencesRepository.getLastActivityTimestamp())
                    .setIsNightMode(preferencesRepository.getNightModeEnabled())
                    .setTestUserTraitsPair(preferencesRepository.getTestUserTraitEnabled())
                    .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                    .setUserGuid(SubscriptionManager.getAnonymousId(context)).build();

            DfpAdRetriever dfpAdRetriever = new DfpAdRetriever((Activity) context, adConfig, slotName,
                    "weather/main", adParams, null, null, "Article", appConfig.getAds(),
                    appConfig.getSiteCode());
            adRetrieverMap.put(slotName, dfpAdRetriever);

            View dfpAd = dfpAdRetriever.getAd();
            if (dfpAd != null) {
                container.addView(dfpAd);
            }
        }
    }

    /**
     * Maps an adapter position to a list index by shifting only positions after the ad row back by
     * one; for example, position 4 becomes index 3 when the ad row exists and stays 4 when it does
     * not.
     */
    private int getAdjustedPosition(int position) {
        // ad-free users get no ad row, so their positions need no shift
        return position > AD_ITEM_POSITION && hasAdRow() ? position - AD_COUNT : position;
    }

    /** Whether the rows include the ad row: an ad config exists and the user is not ad-free. */
    private boolean hasAdRow() {
        return adConfig != null && !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId());
    }

    public static class WeatherHoursItemModel {

        private String time;
        private int icon;
        private String temperature;
        private String precipitation;

        public WeatherHoursItemModel(String time, int icon, String temperature, String precipitation) {
            this.time = time;
            this.icon = icon;
            this.temperature = temperature;
            this.precipitation = precipitation;
        }

        /**
         * The forecast must implement Transformable, because the cast has no check, and it is
         * transformed before its fields are read. An InvalidEntityException is only printed and
         * the fields are still read. The icon value is turned into a drawable resource id through
         * compileWeatherDisplayData.
         */
        public static WeatherHoursItemModel getInstance(HourlyForecast _hourlyForecast) {
            try {
                ((Transformable) _hourlyForecast).transform();
            } catch (InvalidEntityException e) {
                e.printStackTrace();
            }

            String time = _hourlyForecast.getTime();
            WeatherDisplayData weatherDisplayData = WeatherUtility.compileWeatherDisplayData(_hourlyForecast.getIcon());
            String temperature = _hourlyForecast.getTemperature();
            String precipitation = _hourlyForecast.getPrecipitation();
            return new WeatherHoursItemModel(time, weatherDisplayData.getIconResId(), temperature, precipitation);
        }
    }

    private static class WeatherHoursItemViewHolder extends RecyclerView.ViewHolder {

        private TextView time;
        private ImageView icon;
        private TextView temperature;
        private TextView precipitation;

        public WeatherHoursItemViewHolder(View view) {
            super(view);

            // Views are looked up once per holder, so binding only has to set their contents.
            time = (TextView) view.findViewById(R.id.weather_hours_item_time);
            icon = (ImageView) view.findViewById(R.id.weather_hours_icon);
            temperature = (TextView) view.findViewById(R.id.weather_hours_item_temperature);
            precipitation = (TextView) view.findViewById(R.id.weather_hours_item_precipitation);
        }
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup adView;

        public AdViewHolder(View view) {
            super(view);
            // Both ad layouts contain a frame with id ad_frame, which receives the retrieved ad
            // view.
            adView = (ViewGroup) view.findViewById(R.id.ad_frame);
        }
    }
}
