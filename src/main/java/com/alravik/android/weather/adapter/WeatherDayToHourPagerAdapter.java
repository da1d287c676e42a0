/*
 * Pages a weather screen between two tabs, a ten-day list and an hourly list, each shown as its
 * own vertical RecyclerView inside one page of a RecyclerView-based pager. Binding a page builds a
 * fresh WeatherTenDaysAdapter or WeatherHoursAdapter from the lists, temperature preference and ad
 * dependencies held here. That child adapter is kept in a field so later data or unit changes can
 * be forwarded to it. Each page also waits for its first real width and then sets equal left and
 * right padding derived from the item width. The TABS enum fixes the page count, each page's
 * position and its title.
 */
package com.alravik.android.weather.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.ReportingService;
import com.alravik.android.weather.R;
import com.alravik.android.weather.WeatherUtility;
import com.alravik.android.weather.utils.IHideAdDialog;

import java.util.List;

public class WeatherDayToHourPagerAdapter extends RecyclerView.Adapter<WeatherDayToHourPagerAdapter.TabPageViewHolder> {

    protected Context context;
    protected AdConfiguration adConfig;
    protected NavModule module;
    /**
     * Raw data for the two pages, kept so that a page bound later builds its child adapter from
     * the latest lists passed to updateData.
     */
    protected List<WeatherTenDaysAdapter.WeatherTenDaysItemModel> weatherTenDaysItemModelList;
    protected List<WeatherHoursAdapter.WeatherHoursItemModel> weatherHoursItemModelList;
    /**
     * These hold the child adapter made by the most recent bind of each page; each stays null
     * until that page has been bound, and updateData and updateTempPreference skip a null one.
     */
    protected WeatherTenDaysAdapter weatherTenDaysAdapter;
    protected WeatherHoursAdapter weatherHoursAdapter;
    protected Weather.TempPreference tempPreference;
    protected boolean multiColumn;
    private IPreferencesRepository preferencesRepository;
    private IApplicationConfiguration appConfig;
    private IHideAdDialog hideAdDialog;
    private ReportingService reportingService;

    public WeatherDayToHourPagerAdapter(final Context context, final AdConfiguration adConfig, NavModule module, final List<WeatherTenDaysAdapter.WeatherTenDaysItemModel> weatherTenDaysItemModelList,
                                        final List<WeatherHoursAdapter.WeatherHoursItemModel> weatherHoursItemModelList, final Weather.TempPreference tempPreference, boolean multiColumn,
                                        IPreferencesRepository preferencesRepository, IApplicationConfiguration appConfig, IHideAdDialog hideAdDialog,
                                        ReportingService reportingService) {
        this.context = context;
        this.adConfig = adConfig;
        this.module = module;
        this.weatherTenDaysItemModelList = weatherTenDaysItemModelList;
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
        // There is one page per TABS constant, so two pages; onBindViewHolder only fills the
        // positions that match TENDAYS and HOURLY.
        return TABS.values().length;
    }

    /**
     * Every page gets the same bare RecyclerView filling the pager; which list it shows is decided
     * only at bind time, so viewType is not used.
     */
    @Override public TabPageViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        return new TabPageViewHolder(recyclerView);
    }

    @Override public void onBindViewHolder(final TabPageViewHolder holder, int position) {
        final RecyclerView recyclerView = holder.recyclerView;

        // A rebound holder may still carry the listener from an earlier bind; removing it first
        // keeps at most one padding listener per page.
        removePaddingGlobalLayoutListener(holder);
        holder.paddingGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // Global layout fires on every layout pass and the width is 0 until the page has
                // been measured, so the padding waits for a positive width. The listener then
                // removes itself, so padding is applied once per bind.
                if (recyclerView.getWidth() > 0) {
                    removePaddingGlobalLayoutListener(holder);

                    // The result of getSidePadding, computed from the item width dimension and the
                    // list's measured width, is truncated to whole pixels and used on both sides,
                    // while top and bottom padding are kept as they are.
                    final float sidePadding = WeatherUtility.getSidePadding(context.getResources().getDimension(R.dimen.weather_hours_and_ten_day_item_width), recyclerView.getWidth());
                    final int hSidePadding = (int) sidePadding;

                    recyclerView.setPadding(hSidePadding, recyclerView.getPaddingTop(), hSidePadding,
                            recyclerView.getPaddingBottom());
                }
            }
        };

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(holder.paddingGlobalLayoutListener);

        // A new child adapter is created on every bind and replaces the field, so updates reach
        // only the adapter from the latest bind of that page.
        if (position == TABS.TENDAYS.position) {
            weatherTenDaysAdapter = new WeatherTenDaysAdapter(context, adConfig, module, weatherTenDaysItemModelList, tempPreference, multiColumn, preferencesRepository, appConfig, hideAdDialog, reportingService);
            recyclerView.setAdapter(weatherTenDaysAdapter);
        } else if (position == TABS.HOURLY.position) {
            weatherHoursAdapter = new WeatherHoursAdapter(context, adConfig, module, weatherHoursItemModelList, tempPreference, multiColumn, preferencesRepository, appConfig, hideAdDialog, reportingService);
            recyclerView.setAdapter(weatherHoursAdapter);
        }
    }

    /**
     * Removes any pending padding listener when a page is recycled, so a page that never reached a
     * positive width does not leave its listener on the view tree.
     */
    @Override public void onViewRecycled(TabPageViewHolder holder) {
        removePaddingGlobalLayoutListener(holder);
        super.onViewRecycled(holder);
    }

    /**
     * The null check makes repeated calls harmless, and clearing the field records that no
     * listener is registered any more.
     */
    private static void removePaddingGlobalLayoutListener(TabPageViewHolder holder) {
        if (holder.paddingGlobalLayoutListener != null) {
            holder.recyclerView.getViewTreeObserver().
                    removeOnGlobalLayoutListener(holder.paddingGlobalLayoutListener);
            holder.paddingGlobalLayoutListener = null;
        }
    }

    /**
     * Matches on each constant's position field rather than its array index; for example, position
     * 1 matches HOURLY and returns "HOURLY", and a position with no matching constant yields an
     * empty string.
     */
    public CharSequence getPageTitle(int position) {
        for (short i=0; i < TABS.values().length; i++) {
            if (TABS.values()[i].position == position) {
                return TABS.values()[i].title;
            }
        }

        return "";
    }

    /**
     * Stores both new lists for future binds, but only pushes a list to an existing child adapter
     * when that list is non-empty. An empty update therefore leaves the page showing its previous
     * rows until it is rebound.
     */
    public void updateData(List<WeatherTenDaysAdapter.WeatherTenDaysItemModel> _weatherTenDaysItemModelList,
                           List<WeatherHoursAdapter.WeatherHoursItemModel> _weatherHoursItemModelList) {
        weatherTenDaysItemModelList = _weatherTenDaysItemModelList;
        weatherHoursItemModelList = _weatherHoursItemModelList;
        if (null != weatherTenDaysAdapter && !weatherTenDaysItemModelList.isEmpty()) {
            weatherTenDaysAdapter.updateData(_weatherTenDaysItemModelList);
        }
        if (null != weatherHoursAdapter && !weatherHoursItemModelList.isEmpty()) {
            weatherHoursAdapter.updateData(_weatherHoursItemModelList);
        }
    }

    /**
     * Unlike updateData, the new unit is forwarded to every existing child adapter without further
     * checks, and it is also stored for child adapters created by later binds.
     */
    public void updateTempPreference(Weather.TempPreference _tempPreference) {
        tempPreference = _tempPreference;
        if (null != weatherTenDaysAdapter) {
            weatherTenDaysAdapter.updateTempPreference(_tempPreference);
        }
        if (null != weatherHoursAdapter) {
            weatherHoursAdapter.updateTempPreference(_tempPreference);
        }
    }

    /**
     * Each constant pairs a page position with its tab title; positions must be distinct and run
     * from 0 to the page count minus one for every page to get a list.
     */
    private enum TABS {
        TENDAYS(0, "10-Day"),
        HOURLY(1, "HOURLY");

        private final String title;
        private final int position;

        TABS(int position, String title) {
            this.position = position;
            this.title = title;
        }
    }

    public static class TabPageViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView recyclerView;
        /**
         * Set in onBindViewHolder and cleared once padding is applied or when the holder is
         * rebound or recycled; null means no listener is registered.
         */
        ViewTreeObserver.OnGlobalLayoutListener paddingGlobalLayoutListener;

        TabPageViewHolder(RecyclerView recyclerView) {
            super(recyclerView);
            this.recyclerView = recyclerView;
        }
    }
}
