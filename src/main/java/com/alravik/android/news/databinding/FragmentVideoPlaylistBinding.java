/*
 * Wraps the video playlist layout, whose root view is itself the RecyclerView, so getRoot and
 * videoList return the same object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class FragmentVideoPlaylistBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView videoList;

    private FragmentVideoPlaylistBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView videoList) {
        this.rootView = rootView;
        this.videoList = videoList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; a parent only supplies layout params.
        // addView attaches the root when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentVideoPlaylistBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView. The cast below throws
        // ClassCastException if the root is not a RecyclerView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView videoList = (RecyclerView) rootView;
        return new FragmentVideoPlaylistBinding(videoList, videoList);
    }
}
