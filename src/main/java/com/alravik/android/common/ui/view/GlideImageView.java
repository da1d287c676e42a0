package com.alravik.android.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.alravik.android.common.R;
import com.alravik.android.utils.FastlyUtils;

/**
 * View that displays images and manage the Glide calls
 */
public class GlideImageView extends AppCompatImageView {
    protected boolean fadeIn = true;
    protected Drawable defaultImage;
    protected Drawable errorImage;
    protected boolean isCircular = false;
    private Context appContext; // we need to use application context to avoid memory leak

    public GlideImageView(Context context) {
        super(context);
        // Drawables loaded from resource ids come from the application context rather than this
        // view's context.
        appContext = context.getApplicationContext();
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();
        // This is an overridable call from the constructor. Subclass fields with initializers are
        // assigned after it returns and overwrite anything an override set.
        getAttributes(attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        appContext = context.getApplicationContext();
        getAttributes(attrs);
    }

    protected void getAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.GlideImageView);
        this.fadeIn = attributes.getBoolean(R.styleable.GlideImageView_fadeIn, true);
        this.defaultImage = attributes.getDrawable(R.styleable.GlideImageView_defaultImage);
        this.errorImage = attributes.getDrawable(R.styleable.GlideImageView_errorImage);
        attributes.recycle();
    }

    /**
     * If set, this image will be used while the actual image is loading. Set to {@code 0} or
     * {@link #setDefaultImage(Drawable)} to clear.
     *
     * @param defaultImageResource - resource id to the drawable
     */
    public void setDefaultImage(@DrawableRes int defaultImageResource) {
        // 0 is the "no resource" id and clears the placeholder.
        if (defaultImageResource == 0) {
            this.defaultImage = null;
        } else {
            // Resolved with application resources and theme, not the activity's theme.
            this.defaultImage = appContext.getResources().getDrawable(defaultImageResource);
        }
    }

    /**
     * If set, this image will be used while the actual image is loading. Set to {@code null} or
     * {@link #setDefaultImage(int)} to clear.
     *
     * @param defaultImage - drawable to use while image is loading
     */
    public void setDefaultImage(@Nullable Drawable defaultImage) {
        this.defaultImage = defaultImage;
    }

    /**
     * If set, this image will be used if the actual image fails to load. Set to {@code 0} or
     * {@link #setErrorImage(Drawable)} to clear.
     *
     * @param errorImageResource - resource id to the drawable
     */
    public void setErrorImage(@DrawableRes int errorImageResource) {
        if (errorImageResource == 0) {
            this.errorImage = null;
        } else {
            this.errorImage = appContext.getResources().getDrawable(errorImageResource);
        }
    }

    /**
     * If set, this image will be used if the actual image fails to load. Set to {@code null} or
     * {@link #setErrorImage(int)} to clear.
     *
     * @param errorImage - drawable to use if the image fails to load
     */
    public void setErrorImage(@Nullable Drawable errorImage) {
        this.errorImage = errorImage;
    }

    /**
     * Attempts to load the image specified by the {@code url}.
     *
     * @param url the image url
     */
    public void setImageUrl(String url) {
        setImageUrl(url, null);
    }

    /**
     * Attempts to load the image specified by the {@code url}.
     *
     * @param url the image url
     * @param transformation the Glide transform to apply
     */
    public void setImageUrl(String url, @Nullable MultiTransformation<Bitmap> transformation) {
        // Loads only under a live Activity; Glide rejects loads for a destroyed activity. A view
        // whose context does not wrap an Activity never loads.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // Due to Glide requiring apply() to be called last, we have to pass in the various scale type options
            // through the RequestOptions before the other options; scale type options will be overwritten if applied later
            RequestOptions options = getScaleType(new RequestOptions()
                    .placeholder(defaultImage)
                    .error(errorImage));

            // Define the transition to use for the loading of the image
            // by default this is set to crossFade
            TransitionOptions transitionOptions = (fadeIn)
                    ? new DrawableTransitionOptions().crossFade()
                    : new DrawableTransitionOptions().dontTransition();

            // Make the call to Glide and use the RequestOption and the default and error drawables
            RequestBuilder<Drawable> b = Glide.with(this).load(url).apply(options)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Re-measure once the drawable arrives so sizes depending on its
                            // content are recomputed. Returning false lets Glide set the resource
                            // on this view.
                            requestLayout();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide show the error drawable.
                            return false;
                        }

                    }).transition(transitionOptions);

            // Add the transformation options if they exist,
            // if not move on to next step
            if (transformation != null) {
                b.transform(transformation);
            }

            // If the image is to be used with a circular mask then
            // we apply the circle crop
            if (isCircular) {
                // isCircular is read when the request is built; changing it afterwards needs a new
                // load.
                b.circleCrop();
            }

            // Finally load the image into this object
            b.into(this);
        }
    }

    /**
     * Reads the current scale type for the GlideImageView
     * and applies the appropriate scale type options to the image.
     *
     * @param options the RequestOptions to apply the scale type options onto
     * @return the options with the scale type added
     */
    private RequestOptions getScaleType(RequestOptions options) {
        // Only CENTER_CROP and FIT_CENTER are mapped; every other scale type loads without a
        // transform.
        switch (this.getScaleType()) {
            case CENTER_CROP:
                return options.centerCrop();
            case FIT_CENTER:
                return options.fitCenter();
            default:
                return options.dontTransform();
        }
    }

    /**
     * Attempts to load the image specified by the {@code url}, and resize to {@code height} and
     * {@code width}.
     *
     * @param url the image url
     */
    public void setImageUrl(String url, int width, int height) {
        //use the Image Resizer on the server to produce the best possible image size fo the current image view
        String resizedUrl = FastlyUtils.produceImageResizerUrl(url, width, height);
        setImageUrl(resizedUrl);
    }

    /**
     * Attempts to load the image specified by the {@code url}, and resize to {@code height}, {@code
     * width} and quality.
     *
     * @param url     the image url
     * @param quality the desired quality
     */
    public void setImageUrl(String url, int width, int height, int quality) {
        //use the Image Resizer on the server to produce the best possible image size fo the current image view
        String resizedUrl = FastlyUtils.produceImageResizerUrl(url, width, height, quality);
        setImageUrl(resizedUrl);
    }

    /**
     * Enables/disables the fade in of the images that are loaded
     *
     * @param fadeIn
     */
    public void setFadeInEnabled(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    /**
     * Returns the activity associated with the context, or {@code null} if there is none.
     */
    private Activity getActivity() {
        Context context = getContext();
        // Unwraps wrappers such as themed contexts until an Activity is found; returns null at the
        // first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Clear the image data from memory to avoid memory leak we need to and called on each view when it
     * is recycled
     */
    public void clear() {
        // Uses the same guard as loading, so nothing is cleared once the activity is gone or
        // absent.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            Glide.with(getActivity()).clear(this);
        }
    }
}
