/*
 * Backs the navigation drawer's animated expandable list. Groups are the main sections, and
 * children are found in childSections under the group's getName(). Row highlighting reads
 * currentSection and currentModule, which come only from updateModuleAndSection, the
 * NavigationActivity callback. Both row builders call equals on them, so that callback must run
 * before any row is drawn. Each row shows a lock icon when content access is enabled, the user
 * lacks access and the module is not free. A LOCAL group shows the selected local publication's
 * name in place of its own.
 */
package com.alravik.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravik.android.common.ui.view.AnimatedExpandableListView;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.news.ui.activity.NavigationActivity;
import com.alravik.android.news.utils.ContentAccessUtility;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.utils.GeneralUtilities;

import java.util.List;
import java.util.Map;

public class NavigationExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter  implements NavigationActivity.CurrentSectionAndModuleListener {
    public static final String navIndicatorTag = "navIndicatorTag";
    public static final String navChildrenTextViewTag = "navChildrenTextViewTag";
    private Activity activity;
    private List<? extends NavModule> mainSections;
    /**
     * Keyed by a main section's name. A group with no entry is treated as having no children.
     */
    private Map<String, List<? extends NavModule>> childSections;
    protected NavModule currentSection;
    protected NavModule currentModule;

    public NavigationExpandableListAdapter(Activity activity,  List<? extends NavModule> mainSections, Map<String, List<? extends NavModule>> childSections) {
        this.activity = activity;
        this.mainSections = mainSections;
        this.childSections = childSections;
    }

    @Override
    public int getGroupCount() {
        return mainSections.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition)
    {
        int retVal;
        // A missing map entry counts as zero children.
        List<? extends NavModule> navMod = childSections.get(((NavModule) getGroup(groupPosition)).getName());
        retVal = navMod != null ? navMod.size() : 0;
        return retVal;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mainSections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null check. It relies on being called only for child positions below
        // getRealChildrenCount, which is zero when the entry is missing.
        return childSections.get(((NavModule) getGroup(groupPosition)).getName()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Child ids repeat across groups, which fits hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NavModule mainSec = (NavModule) getGroup(groupPosition);

        // A recycled row keeps whatever state it had before, so every icon, color and text below
        // is set in both branches.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.nav_item, parent, false);
        }

        ImageView navExpandIcon = (ImageView) convertView.findViewById(R.id.nav_expand_icon);

        // The expand icon appears only when the group has children. Its drawable follows
        // isExpanded: nav_open when expanded, nav_close when collapsed.
        if (getChildrenCount(groupPosition) > 0) {
            navExpandIcon.setVisibility(View.VISIBLE);
            navExpandIcon.setImageDrawable(isExpanded ? activity.getResources().getDrawable(R.drawable.nav_open) : activity.getResources().getDrawable(R.drawable.nav_close));
        } else {
            navExpandIcon.setVisibility(View.GONE);
        }

        TextView mainSectionName = (TextView) convertView.findViewById(R.id.nav_section_name);
        String mainSection = mainSec.getDisplayName();
        // For a LOCAL group, the selected publication's name replaces the display name. With no
        // selection, the display name stays.
        if(mainSec.getNavigationType() == NavModule.NavType.LOCAL) {
        	LocalProperty localProperty = Utils.getCurrentlySelectedLocalProperty(activity.getApplicationContext());
        	if(localProperty != null) {
        		mainSection = localProperty.getPublicationName();
        	}
        }
        mainSectionName.setText(mainSection);

        // Requires updateModuleAndSection to have run, since currentSection is dereferenced here.
        if(currentSection.equals(mainSec)){
            // The highlight color comes from the SectionEnum entry matched by the current
            // section's name, and is applied to both the text and the accent strip.
            int color = activity.getResources().getColor(SectionEnum.toUpperCaseValueOf(currentSection.getName(), activity.getApplicationContext()).getNavHighlightColor());
            mainSectionName.setTextColor(color);
            View accent = convertView.findViewById(R.id.nav_section_accent);
            accent.setBackgroundColor(color);

        }else{
            // Non-current groups get the default text color and a transparent accent, which undoes
            // a highlight left on a recycled view.
            mainSectionName.setTextColor(activity.getResources().getColor(R.color.navigation_group_text_color));
            View accent = convertView.findViewById(R.id.nav_section_accent);
            accent.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }

        //Determine if we need to show the Lock icon.
        ImageView navLockIcon = (ImageView) convertView.findViewById(R.id.nav_lock_icon);

        // The lock shows only when all three hold: access control is enabled, the user has no
        // access, and the section is not free.
        if(ContentAccessUtility.isEnabled(activity.getApplicationContext()) && !ContentAccessUtility.hasAccess(activity.getApplicationContext()) && !mainSec.isFree())
        {
            navLockIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            navLockIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NavModule childSec = (NavModule) getChild(groupPosition, childPosition);
        final String sectionName = childSec.getDisplayName();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.nav_child_text_view, parent, false);
        }

        TextView navChildText = (TextView) convertView.findViewById(R.id.nav_child_text);
        navChildText.setText(sectionName);

        // Children are matched against currentModule but colored with currentSection's highlight
        // color, so a highlighted child shares its section's color.
        if(currentModule.equals(childSec)){
            navChildText.setTextColor(activity.getResources().getColor(SectionEnum.toUpperCaseValueOf(currentSection.getName(), activity.getApplicationContext()).getNavHighlightColor()));
        }else{
            navChildText.setTextColor(activity.getResources().getColor(R.color.navigation_child_text_color));
        }

        //Determine if we need to show the Lock icon.
        ImageView navLockIcon = (ImageView) convertView.findViewById(R.id.nav_child_lock_icon);

        if(ContentAccessUtility.isEnabled(activity.getApplicationContext()) && !ContentAccessUtility.hasAccess(activity.getApplicationContext()) && !childSec.isFree())
        {
            navLockIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            navLockIcon.setVisibility(View.GONE);
        }

        ImageView subNavIcon = (ImageView) convertView.findViewById(R.id.sub_nav_icon);
        // Hidden first, so a recycled row never shows a stale icon when the new child's icon can't
        // be resolved.
        subNavIcon.setVisibility(View.GONE);

        if(GeneralUtilities.extraNullChecker(childSec.getIcon())!=null){
            // getIdentifier returns 0 when no drawable has that name, and the icon then stays
            // hidden.
            int iconResId = activity.getResources().getIdentifier(childSec.getIcon(), "drawable", activity.getPackageName());
            if (iconResId != 0) {
                subNavIcon.setImageDrawable(activity.getResources().getDrawable(iconResId));
                subNavIcon.setVisibility(View.VISIBLE);
            }
        }else{
            subNavIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    public NavModule getCurrentSection() {
        return currentSection;
    }

    public NavModule getCurrentModule() {
        return currentModule;
    }

    @Override
    public void updateModuleAndSection(NavModule currentSection, NavModule currentModule) {
          this.currentSection = currentSection;
          this.currentModule = currentModule;
    }
}
