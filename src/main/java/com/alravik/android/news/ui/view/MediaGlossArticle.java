/*
 * Shows a media card with a headline, a count-and-time line and an image under a gradient. Each
 * constructor inflates the layout and picks the text size and width-to-height ratio from the front
 * column count. setData then fills the texts and the image. When the parent leaves the height
 * open, onMeasure derives the height from the width.
 */
package com.alravik.android.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.alravik.android.content.ui.FlexNetworkImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;

public class MediaGlossArticle extends FrameLayout {
    private TextView quantityTimeText;
    private FrontArticleHeadlineTextView mainText;
    private FlexNetworkImageView imageView;
    private ImageLoader imageLoader;
    private float aspectRatio;

    public MediaGlossArticle(Context context) {
        super(context);
        init();
    }

    public MediaGlossArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaGlossArticle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaGlossArticle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an unspecified height is derived, as width / aspectRatio: a width of 1080 gives 607
        // at 16:9 or 810 at 4:3. Any other height mode is used as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int height = (int) ((1 * MeasureSpec.getSize(widthMeasureSpec)) / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void init(){
        inflate(getContext(),R.layout.media_gloss_article,this);

        mainText = (FrontArticleHeadlineTextView) findViewById(R.id.main_text);
        // Multi-column layouts use a headline size of 20 and a 4:3 ratio; a single column keeps
        // the layout's text size and uses 16:9.
        if (getContext().getResources().getInteger(R.integer.numberOfFrontCols) != 1){
            mainText.setTextSize(20);
            aspectRatio=4f/3f;
        }
        else{
            aspectRatio=16/9f;
        }
        quantityTimeText =(TextView)findViewById(R.id.quantity_and_time_info);

        imageView=(FlexNetworkImageView)findViewById(R.id.image);
    }

    public void setData(MediaViewModel mediaViewModel, ImageLoader imageLoader){
        // The loader is stored before setImage runs because setImage hands it to the image view.
        this.imageLoader=imageLoader;
        mainText.setText(mediaViewModel.title);
        quantityTimeText.setText(mediaViewModel.mediaQuantity + " | " + mediaViewModel.time);
        setImage(mediaViewModel.imageUrl);
    }

    private void setImage(String imageUrl){
        // A null, empty or whitespace-only URL hides the gradient and clears the bitmap, so the
        // view shows no earlier image.
        if (imageUrl!=null && !imageUrl.trim().equals("")) {
            findViewById(R.id.gradient).setVisibility(VISIBLE);
            imageView.setImageUrl(imageUrl,imageLoader);
        }
        else{
            findViewById(R.id.gradient).setVisibility(GONE);
            imageView.setImageBitmap(null);
        }
    }
}
