/*
 * Shows one article image full screen. A caller builds the launch intent with getExternalIntent,
 * and onCreate reads the serialized Image back, fills in the credit and caption, and loads a
 * resizer URL sized from the screen width and the image's aspect ratio. The only state kept across
 * rotation is whether the credit and caption block is visible: onSaveInstanceState saves it and
 * onCreate reapplies it through toggleTextShowing. An inner touch listener lets the image be
 * dragged vertically; a long enough drag closes the screen, and a tap shows or hides the caption.
 */
package com.alravik.android.news.features.enlarged_photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.GraphicalUtilities;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.GalleryImageViewTouch;
import com.alravik.android.utils.FastlyUtils;
import com.alravik.android.utils.StringTags;

/**
 * An activity containing a single photo, meant to be viewed
 * in a fullscreen, immersive mode.
 */
public class ActivityEnlargedPhoto extends BaseActivity {

    private static final String TAG = ActivityEnlargedPhoto.class.getSimpleName();

    /**
     * Builds the launch intent without a title, so onCreate reads a null title and passes it on to
     * analytics. The "IMAGE" key here must stay equal to the one read in onCreate.
     */
    public static Intent getExternalIntent(Context context, Image image, String prefix) {
        Intent intent = new Intent(context, ActivityEnlargedPhoto.class);
        intent.putExtra("IMAGE", image);
        intent.putExtra(StringTags.PREFIX, prefix);
        return intent;
    }

    /**
     * Same as the other overload but also stores a title, which onCreate uses only in the photo
     * analytics call.
     */
    public static Intent getExternalIntent(Context context, Image image, String prefix,
                                           String title) {
        Intent intent = new Intent(context, ActivityEnlargedPhoto.class);
        intent.putExtra("IMAGE", image);
        intent.putExtra(StringTags.PREFIX, prefix);
        intent.putExtra(StringTags.TITLE, title);
        return intent;
    }

    private GalleryImageViewTouch imageView;
    private View imageInfoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enlarged_photo);

        // The app icon is hidden and the title is blanked, so only the Up arrow shows on the
        // toolbar over the image.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        imageInfoView = findViewById(R.id.imageInfo);
        imageView = (GalleryImageViewTouch) findViewById(R.id.imageViewArticleEnlarged);
        TextView byline = (TextView) findViewById(R.id.byline);
        TextView caption = (TextView) findViewById(R.id.caption);

        // The extras are expected to come from getExternalIntent: the Image travels as a
        // Serializable under "IMAGE", and prefix and title may be null.
        Bundle bundle = getIntent().getExtras();
        Image image = (Image) bundle.getSerializable("IMAGE");
        String prefix = bundle.getString(StringTags.PREFIX);
        String imageTitle = bundle.getString(StringTags.TITLE);
        if (image != null) {
            byline.setText(image.getCredit());
            caption.setText(Utils.getTextFromHtml(image.getCaption(),
                                                  ContextCompat
                                                          .getColor(this,
                                                                    R.color.standard_link_color)));
            int[] dims = GraphicalUtilities
                    .getScreenWidthAndHeight(this.getApplicationContext());
            int screenWidth = dims[0];
            // ratio is width divided by height, or 0 when the image carries no size; the branches
            // below read 0 as "use the default crop shape".
            double ratio = image.hasSize() ? image
                    .getWidth() / (double) image.getHeight() : 0d;
            int scaledHeight;
            String imageUrl = "";
            // When the image has no orientation, neither branch runs and no resizer URL is built.
            if (null != image.getOrientation()) {
                // Example for a 1600x1200 horizontal image on a 1080-pixel-wide screen: ratio is
                // 1.333 and scaledHeight is 810, so the resizer is asked for 1404 x 1053, which is
                // 1.3 times the on-screen size. Without a size, the 4:3 default gives the same
                // 810. A crop named "bestCrop" is used ahead of the 4_3 crop when it exists.
                if (image.getOrientation() == Image.Orientation.HORIZONTAL) {
                    scaledHeight = (int) (screenWidth / ((ratio == 0) ? 4d / 3d : ratio));
                    String bestCrop = image.getCrop("4_3");
                    String url =
                            image.getCrop("bestCrop") != null ? image.getCrop("bestCrop") : bestCrop;
                    imageUrl = FastlyUtils.produceImageResizerUrl(url,
                                                                  (int) (screenWidth * 1.3),
                                                                  (int) (scaledHeight * 1.3),
                                                                  false);
                } else {
                    // Any orientation other than HORIZONTAL uses a 3:4 default and the 3_4 crop.
                    // For an image with no size on a 1080-wide screen, scaledHeight is 1080 / 0.75
                    // = 1440 and the request is 1404 x 1872.
                    scaledHeight = (int) (screenWidth / ((ratio == 0) ? 3d / 4d : ratio));
                    String bestCrop = image.getCrop("3_4");
                    String url =
                            image.getCrop("bestCrop") != null ? image.getCrop("bestCrop") : bestCrop;
                    imageUrl = FastlyUtils.produceImageResizerUrl(
                            url,
                            (int) (screenWidth * 1.3),
                            (int) (scaledHeight * 1.3),
                            false);
                }
            }
            imageView.setImageUrl(imageUrl);
            // Tracking runs only on a fresh creation, so recreating the activity after a rotation
            // does not count the same photo view twice. It always reports the 4_3 crop, whichever
            // crop was loaded.
            if (savedInstanceState == null) {
                AnalyticsUtility.trackPhoto(image.getCrop("4_3"), getApplicationContext(), image, prefix,
                                            imageTitle);
            }
        }
        //here we restore the state of the text below (image info) on a screen rotate
        if (savedInstanceState != null && !savedInstanceState.getBoolean(StringTags.TEXT_SHOWING)) {
            // getBoolean returns false for a missing key, so a saved state without TEXT_SHOWING
            // also triggers this single toggle.
            toggleTextShowing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * INVISIBLE becomes VISIBLE, while VISIBLE and GONE both become INVISIBLE. INVISIBLE keeps the
     * block's layout space, so the image does not shift when it toggles.
     */
    private void toggleTextShowing() {
        imageInfoView.setVisibility(
                imageInfoView.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any state other than INVISIBLE, GONE included, is saved as showing, which matches the
        // test in toggleTextShowing.
        if (imageInfoView.getVisibility() != View.INVISIBLE) {
            outState.putBoolean(StringTags.TEXT_SHOWING, true);
        } else {
            outState.putBoolean(StringTags.TEXT_SHOWING, false);
        }
    }

    @Override
    public void onNavigateWithinActivity(Intent newIntent, boolean addToBackStack) {
        super.onNavigateWithinActivity(newIntent, addToBackStack);
        // sync section indicators back to the current section
        updateSectionIndicators(currentSection);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // super is not called and nothing is inflated, so this activity adds no options items.
        return true;
    }

    @Override
    protected boolean getSmallNormalPortraitOnly() {
        return false;
    }

    @Override
    public ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }

    /**
     * Implements a custom OnTouchListener for handling the user sliding the image up or down
     */
    private class MyOnTouchListener implements View.OnTouchListener {

        /**
         * startY is the raw finger Y at touch-down, and dy is the offset from the finger to the
         * view top, so the view follows the finger without jumping. originalY is the resting Y to
         * snap back to, where 0 means not yet recorded, and movedBy is the distance dragged so
         * far.
         */
        float startY, currentY, dy, originalY, movedBy;
        private final float screenHeight;
        boolean isScrolling;
        int touchSlop;

        public MyOnTouchListener(int screenHeight) {
            this.screenHeight = screenHeight;
            originalY = 0;
            movedBy = 0;
            isScrolling = false;
            // touchSlop is the platform's scaled minimum movement before a touch counts as a drag.
            touchSlop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(final View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // originalY is captured only while it is 0, that is on the first gesture or after
                // a snap-back cleared it, so a touch during the return animation keeps the first
                // resting position.
                if (originalY == 0) {
                    originalY = view.getY();
                }
                isScrolling = false;
                dy = view.getY() - motionEvent.getRawY();
                startY = motionEvent.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isScrolling) {
                    currentY = motionEvent.getRawY();
                    // Once movement passes the slop, isScrolling stays true for the rest of the
                    // gesture and currentY stops updating.
                    isScrolling = Math.abs(currentY - startY) > touchSlop;
                }
                // The view follows the finger until it has moved a third of the screen height. On
                // a 1920-pixel screen it stops after 640 pixels, while the exit threshold below is
                // 384.
                if (isScrolling && movedBy < screenHeight / 3) {
                    view.animate().y(motionEvent.getRawY() + dy).setDuration(0).start();
                    movedBy = Math.abs(originalY - view.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isScrolling) {
                    isScrolling = false;

                    // If the user has dragged more than 1/5 of the screen height, exit. Otherwise transition back to normal
                    if (movedBy > screenHeight / 5) {
                        // Closing goes through the back dispatcher, so any enabled back callbacks
                        // run before the default back handling.
                        getOnBackPressedDispatcher().onBackPressed();
                    } else {
                        // The view animates back to the saved rest Y over 150 ms, then originalY
                        // is cleared so the next touch records it afresh.
                        view.animate().y(originalY).setDuration(150).start();
                        originalY = 0;
                    }

                } else {
                    // A touch that never passed the slop counts as a tap and shows or hides the
                    // credit and caption block.
                    toggleTextShowing();
                }

                return true;
            }
            // Other actions, such as ACTION_CANCEL, are not consumed.
            return false;
        }
    }
}
