/*
 * Lays out index assets as a ListView grid. setCellData keeps only IndexAsset entries and groups
 * them into fixed-length rows, and getView turns each row into a horizontal LinearLayout of
 * equally weighted cells, each with a thumbnail, title, extra info and video overlay. Position 0
 * is always a header naming the current module, so each row sits one position after its index in
 * cellData. The column count comes from the display width, read in the constructor or passed to
 * setViewWidth, and rows only take it up when setCellData next runs. Clicks are handled per cell
 * through listeners supplied by FlexAdapterInterface.
 */
package com.alravik.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.content.news.articles.entities.IndexAsset;
import com.alravik.android.content.ui.ScalingNetworkImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.view.StyledNetworkImageView;
import com.alravik.android.news.utils.MemoryUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FlexAdapter extends BaseAdapter implements ViewWidthAdapter {
    private static final String LOG_TAG = FlexAdapter.class.getSimpleName();
    /**
     * View types are 0 for the module-name header at position 0, 1 for a single-cell row and 2 for
     * a full row, and getViewTypeCount returns 3 to cover them.
     */
    private static final int VIEW_TYPE_SECTION_INFO_HEADER = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_ROW = 2;

    private int cellWidth;
    /**
     * Starts at 1 and is recomputed from the display width with a floor of 1, so every row holds
     * at least one cell.
     */
    private int numCols = 1;
    private int displayWidth;
    /**
     * Rows built by setCellData. The field is null until then, which makes getCount report 0, and
     * a short last row holds trailing nulls.
     */
    private ArrayList<Content[]> cellData;
    private List<Content> itemCollection;

    private NavModule currentModule;
    private LayoutInflater layoutInflater;
    private CachingImageLoader imageLoader;
    private String systemLocalString;
    private Activity activity;
    /**
     * When true, the first row holds a single cell, which getView draws with the large video
     * overlay.
     */
    private boolean useHeader;
    private FlexAdapterInterface flexInterface;

    /**
     * The constructor builds no rows, so setCellData must run before the list shows anything.
     * displayWidth starts at 0, so passing the screen width to setViewWidth below triggers the
     * first column calculation.
     */
    public FlexAdapter(final Activity activity, List<Content> itemCollection,
                       FlexAdapterInterface flexInterface, NavModule currentModule,  boolean useHeader) throws JSONException {
        super();
        this.activity = activity;
        this.useHeader = useHeader;
        this.currentModule = currentModule;
        this.itemCollection = itemCollection;
        this.flexInterface = flexInterface;
        layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loader's cache size comes from MemoryUtility.getSizeOfPortionOfMem with 1 and 8, and
        // one loader is shared by every cell's image view.
        imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(activity, 1, 8));
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the default display's size in pixels, and only the width is
        // used.
        display.getSize(size);

        int screenwidth = size.x;
        setViewWidth(screenwidth);
    }

    /**
     * Columns are recomputed only when the width changes. Rows already in cellData keep their old
     * length until setCellData is called again.
     */
    public void setViewWidth(int width) {
        if (displayWidth != width) {
            displayWidth = width;
            updateNumColsAndCellWidth();
        }
    }

    /**
     * Rebuilds cellData from scratch on each call without calling notifyDataSetChanged. The loop
     * advances by the length of the row it just filled. Example with 6 assets, numCols 3 and
     * useHeader true: i=0 gives a one-cell row, i=1 takes items 1 to 3, i=4 takes items 4 and 5
     * plus a null, and i=7 ends the loop with three rows.
     */
    public void setCellData(List<Content> articles) {

        this.itemCollection = articles;
        cellData = new ArrayList<Content[]>();

        List<Content> itemList = new ArrayList<Content>();
        for(Content item : itemCollection){
            if (item instanceof IndexAsset)
                itemList.add(item);
        }

        Content[] row;
        for(int i=0; i<itemList.size(); i+=row.length) {
            //if the row needs to be adding in space for the header
            if (i==0 && useHeader) {
                row = new Content[1];
            } else {
                row = new Content[numCols];
            }

            // The bound stops at the end of the list, so the last row's unused slots stay null and
            // getView shows them as invisible cells.
            for(int x=i; x<Math.min(row.length+i, itemList.size()); x++){
                row[x-i]=itemList.get(x);
            }
            cellData.add(row);
        }
    }

    @Override
    public int getCount() {
        //add one for section separator
        return cellData == null ? 0 : cellData.size()+1;
    }

    @Override
    public Content getItem(int position) {
        return itemCollection.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // No position is enabled as a list item, so taps reach only the click listeners set on
        // each cell's image.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewToReturn;
        if (getItemViewType(position) == VIEW_TYPE_SECTION_INFO_HEADER) {
            // The section header is inflated anew on every call, and convertView is ignored for
            // it.
            viewToReturn = layoutInflater.inflate(R.layout.section_header_media_index, null);
            TextView sectionHeaderTextView = (TextView) viewToReturn.findViewById(R.id.textViewSectionHeaderInfo);
            sectionHeaderTextView.setText(currentModule.getDisplayName());
        } else {
            LinearLayout row;

            // ListView recycles views by type, so a non-null convertView comes from a row of the
            // same type. Its existing children are reused by index below, and a cell is inflated
            // only where a child is missing.
            if (convertView == null) {
                row = new LinearLayout(activity.getApplicationContext());
            } else {
                row = (LinearLayout) convertView;
            }

            Content[] rowCells = getCellData(position);

            //display cells in row
            for (int i = 0; i < rowCells.length; i++) {
                View rowCellView = row.getChildAt(i);
                int dpr_double_spacing = activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dpr_double_spacing);
                int dpr_quad_spacing = activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dpr_quad_spacing);
                row.setPadding(dpr_double_spacing, 0, dpr_double_spacing, 0);
                if (rowCellView == null) {
                    rowCellView = layoutInflater.inflate(R.layout.index_item, null);
                    // Equal weight 1.0 gives each cell the same share of the row width whatever
                    // numCols is.
                    rowCellView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                    rowCellView.setPadding(dpr_double_spacing, dpr_quad_spacing, dpr_double_spacing, dpr_quad_spacing);
                    row.addView(rowCellView);
                }
                final StyledNetworkImageView cellImageView = (StyledNetworkImageView) rowCellView.findViewById(R.id.imageViewGalleryThumb);

                cellImageView.setImageLoader(imageLoader);

                //reset views to default state for listview recycling
                cellImageView.reset();
                if (rowCells[i] != null) {
                    // setCellData only puts IndexAsset values into rows, so this cast holds for
                    // every non-null cell.
                    final IndexAsset item = (IndexAsset) rowCells[i];
                    rowCellView.setVisibility(View.VISIBLE);
                    TextView cellTextView = (TextView) rowCellView.findViewById(R.id.textViewMetaData);
                    TextView cellTextView2 = (TextView) rowCellView.findViewById(R.id.textViewMetaData2);
                    cellTextView.setText(item.getTitle());

                    String extraInfo = item.getAdditionalInfo();

                    // Example: an additional info of "12" on a PHOTOS item shows as "12 photos".
                    // Null or empty info clears the text so a recycled cell keeps no old value.
                    if (extraInfo != null && extraInfo.length() > 0) {
                        if (item.getContentType() == Content.ContentType.PHOTOS) {
                            //photo galleries show their count with a label appended
                            extraInfo += " photos";
                        }
                        cellTextView2.setText(extraInfo);
                    } else {
                        cellTextView2.setText("");
                    }
                    if(item.getThumbnail() != null)
                        cellImageView.setImageUrl(item.getThumbnail(), ImageResizeType.FITSOUTSIDECROP);
                    // The listener for this item comes from FlexAdapterInterface and is set on the
                    // image only, not on the whole cell.
                    cellImageView.setOnClickListener(flexInterface.getOnClickListener(item));

                    // Image load failures are only logged, with a fallback message when the
                    // exception carries none.
                    cellImageView.setExceptionHandler(new ScalingNetworkImageView.ExceptionHandler() {
                        public void onException(Exception ex) {
                            Log.e(LOG_TAG,ex.getMessage()!=null ? ex.getMessage() : "Unknown Error");
                        }
                    });

                    cellImageView.setVisibility(View.VISIBLE);
                    ImageView overlay = (ImageView)rowCellView.findViewById(R.id.videoIndexThumbOverlayImageView);
                    //if it is the first cell in the top position apply larger icon
                    if(getItemViewType(position) == VIEW_TYPE_HEADER){
                        // Uses the large overlay dimension and pins the overlay to the thumbnail's
                        // bottom-right corner with double-spacing margins. Cells in other rows
                        // keep the overlay size from the index_item layout.
                        Resources res = activity.getResources();
                        int dim = ((int) res.getDimension(R.dimen.article_image_overlay_size_large));
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dim,dim );
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imageViewGalleryThumb);
                        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.imageViewGalleryThumb);
                        params.bottomMargin = (int) res.getDimension(R.dimen.dp_rhythm_common_double_spacing);
                        params.rightMargin = (int) res.getDimension(R.dimen.dp_rhythm_common_double_spacing);
                        overlay.setLayoutParams(params);
                    }

                    // Both branches set the visibility, which clears an overlay left on a recycled
                    // cell.
                    if(item.getContentType() == Content.ContentType.VIDEO){
                        overlay.setVisibility(View.VISIBLE);
                    } else {
                        overlay.setVisibility(View.GONE);
                    }} else {
                    // Empty slots are INVISIBLE rather than GONE so they keep their weighted space
                    // and the filled cells stay as wide as those in full rows.
                    rowCellView.setVisibility(View.INVISIBLE);
                }
            }
            viewToReturn = row;

            // Expects the list's parent to contain a view with id progressFrame, which is hidden
            // once any row is drawn. Without one, findViewById returns null and the next call
            // throws.
            View p = (View) parent.getParent();
            View progressContainer = p.findViewById(R.id.progressFrame);
            progressContainer.setVisibility(View.GONE);
        }
        return viewToReturn;
    }

    @Override
    public int getItemViewType(int position) {
        // Other positions are classed by row length alone, so with numCols of 1 every row reports
        // VIEW_TYPE_HEADER, not just the first.
        if (position == 0) {
            return VIEW_TYPE_SECTION_INFO_HEADER;
        } else {
            Content[] cellData = getCellData(position);
            return (cellData.length == 1) ? VIEW_TYPE_HEADER : VIEW_TYPE_ROW;
        }
    }

    private Content[] getCellData(int position){
        // Subtracts one because position 0 belongs to the section header, so position 1 maps to
        // the first row.
        return cellData.get(position-1);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    private void updateNumColsAndCellWidth() {
        int minCellWidth =
                activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.min_cell_width);
        int cellDividerWidth =
                activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.divider_width);

        // Example: displayWidth 1080, minCellWidth 300 and a divider width of 10 give numCols 3
        // and cellWidth (1080 - 20) / 3 - 1 = 352. The integer division truncates 353.33 before
        // Math.round sees it. A width below minCellWidth still yields one column.
        numCols = Math.max(displayWidth / minCellWidth, 1);
        cellWidth = Math.round((displayWidth - (numCols - 1) * cellDividerWidth) / numCols - 1);
    }
    public interface FlexAdapterInterface{
        /**
         * Supplies the click listener for one cell, and getView passes the cell's IndexAsset.
         */
        View.OnClickListener getOnClickListener(Object o);
    }
}
