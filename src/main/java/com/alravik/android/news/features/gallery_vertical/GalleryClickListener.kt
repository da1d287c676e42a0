/*
 * A tap on a slide opens its image in the enlarged-photo screen, passing "gallery" as the source
 * along with the gallery's title.
 */
package com.alravik.android.news.features.gallery_vertical

import android.view.View
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto

/** A tap on a slide opens the photo enlarged. */
class GalleryClickListener {
    fun onImageClicked(view: View, image: Image, galleryTitle: String?) {
        // The view's own context starts the activity, so the new screen opens on top of the
        // gallery's.
        view.context.startActivity(ActivityEnlargedPhoto.getExternalIntent(view.context, image, "gallery", galleryTitle))
    }
}
