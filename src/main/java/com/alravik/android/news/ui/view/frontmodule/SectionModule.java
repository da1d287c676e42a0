/*
 * Base for front modules that show a list of Content items as a section view and also act as that
 * view's adapter. The constructor stores its collaborators and loads the navigation config. It
 * then calls the subclass's init, which may fill contents, cst and logoUrl, and last picks a
 * grouping layout from the column count. getView builds a multi-column or single-column section
 * view on each call and hands it this adapter, which supplies the count, items, view models and
 * click listener. Header, footer, removal and footer-click behaviour are left to subclasses.
 */
package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.ui.view.MultiColumnSectionView;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.ui.view.SingleColumnSectionView;
import com.alravik.android.news.ui.view.frontgrouping.GroupingType;

import java.util.List;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;

/**
 * A module that represents a section of the front.
 */
public abstract class SectionModule extends Front.FrontModule implements SectionView.SectionAdapter {
    protected String cst;
    protected String logoUrl;
    protected Navigation navigation;
    /**
     * Stays null when init finds no feed or an empty one. getCount reports 0 for null, while
     * getContent and getViewModel index the list directly and need it non-null.
     */
    protected List<Content> contents;
    protected Context context;
    protected SectionView.SectionViewPresenter sectionViewPresenter;
    private ModuleClickListener moduleClickListener;
    private int layoutId;
    private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    private String name;
    /**
     * Subclasses pass this to the presenter when removing the module, so setPositionInFront must
     * keep it equal to the module's current index in the front.
     */
    protected int positionInFront;

    public SectionModule(Context context,
                         ModuleClickListener moduleClickListener,
                         SectionView.SectionViewPresenter sectionViewPresenter,
                         int positionInFront,
                         GravityWell.GravityExpandListener leaveBehindListener,
                         IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                         String name) {
        this.context = context;
        this.moduleClickListener = moduleClickListener;
        this.sectionViewPresenter = sectionViewPresenter;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.name = name;
        // Loaded before init is called, so subclasses can already use navigation inside init.
        navigation = NewsContent.getNavigation(context, R.raw.nav_config);
        this.positionInFront = positionInFront;

        // init runs inside this constructor, before subclass constructor bodies and field
        // initializers. A subclass field given an initializer would overwrite whatever init stored
        // in it, and fields a subclass sets after super are still unset during init.
        init(context);

        // A 3-column front gets the 3-variation grouping. Any other count, including 1, gets the
        // 2-variation id, which only the multi-column view reads.
        if (context.getResources().getInteger(R.integer.numberOfFrontCols) == 3) {
            layoutId = GroupingType.VARIATION_3_SUB_CONTENT.getId();
        }
        else {
            layoutId = GroupingType.VARIATION_2_SUB_CONTENT.getId();
        }
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    /**
     * The section view, its images loaded through an uncached loader on the shared image queue.
     */
    @Override
    public View getView(ViewGroup container) {
        ImageRetriever.init(container.getContext());
        return getView(container, ImageRetriever.createUncachedImageLoader());
    }

    /**
     * Lets the caller supply the image loader; the one-argument overload passes an uncached one.
     */
    public View getView(ViewGroup container, CachingImageLoader imageLoader) {
        SectionView sectionView;

        // Any column count other than 1 takes the multi-column view with layoutId; a count of 1
        // takes the single-column view, which receives no layout id.
        if (container.getContext().getResources().getInteger(R.integer.numberOfFrontCols) != 1) {
            sectionView = new MultiColumnSectionView(container.getContext(), layoutId, iconStatusUpdateRegistrationListener, name, positionInFront);
            ((MultiColumnSectionView) sectionView).setAdapter(this, imageLoader);
        } else {
            sectionView = new SingleColumnSectionView(container.getContext(), iconStatusUpdateRegistrationListener, name, positionInFront);
            ((SingleColumnSectionView) sectionView).setAdapter(this, imageLoader);
        }

        return sectionView;
    }

    /**
     * getView builds a new section view each time, so there is nothing to refresh.
     */
    @Override
    public void update(Context applicationContext) {
    }

    public void setPositionInFront(int positionInFront) {
        this.positionInFront = positionInFront;
    }

    @Override
    public Content getContent(int position) {
        return contents.get(position);
    }

    @Override
    public FrontContentViewModel getViewModel(int position, Context context) {
        Content content = contents.get(position);
        // Text items get the light theme; every other type, and a null entry, get the dark theme,
        // with the mapper told this is the home front.
        return FrontContentViewModel.Mapper.map(content, null, null, context, content != null && content.getContentType() == Content.ContentType.TEXT ? FrontContentViewModel.Theme.THEME_LIGHT : FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.HOME);
    }

    @Override
    public void onLearnMoreClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Built from the context given at construction or reassigned by init, not from a
        // container's context; the neutral button only dismisses the dialog.
        builder.setIcon(R.drawable.logo_usat_network).setTitle(context.getString(R.string.usa_today_network)).setMessage(context.getString(R.string.local_front_learn_more_text)).setNeutralButton(context.getString(R.string.got_it), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onChangePublicationClicked() {

    }

    @Override
    public ModuleClickListener getModuleClickListener() {
        return moduleClickListener;
    }

    @Override
    public int getCount() {
        // A null list, left when init found no items, counts as empty.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Called once from the constructor to load the section's items; it may leave contents null.
     */
    public abstract void init(Context context);

    @Override
    public abstract void onRemoveModuleClicked();

    @Override
    public abstract SpannableStringBuilder getHeaderText();

    @Override
    public abstract SpannableStringBuilder getFooterText();

    @Override
    public abstract SpannableStringBuilder swapFooterText();

    @Override
    public abstract void onFooterBarClicked(final String emailAddress);
}
