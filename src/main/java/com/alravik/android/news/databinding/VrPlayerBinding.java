/*
 * Gives typed access to the views of the vr_player layout: a root FrameLayout plus fourteen
 * required child views, among them playback controls, a countdown overlay, a fragment container
 * and a toolbar. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or call bind on a tree inflated elsewhere. bind looks up every child by id
 * and builds an instance only when all fourteen are found. Every field is final, so a binding
 * stays tied to the one tree it was bound to.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.InterceptorFrameLayout;
import com.alravik.android.news.features.base.view.StatefulImageButton;
import com.alravik.android.news.features.base.view.TrackingSeekBar;

public final class VrPlayerBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as a FrameLayout.
     */
    private final FrameLayout rootView;
    /**
     * Each public field is set once, from a lookup in bind that was checked for null, so none of
     * them is ever null.
     */
    public final LinearLayout controlPanelButtons;
    public final RelativeLayout controlPanelContainer;
    public final ImageButton controlPanelMuteButton;
    public final ImageButton controlPanelPlayButton;
    public final TextView controlPanelPositionText;
    public final TrackingSeekBar controlPanelSeekBar;
    public final StatefulImageButton controlPanelVrModeButton;
    public final TextView countdownCounter;
    public final TextView countdownDismiss;
    public final ProgressBar countdownProgress;
    public final RelativeLayout fragmentContainer;
    public final InterceptorFrameLayout interceptor;
    public final Toolbar toolbar;
    public final RelativeLayout vrCountdown;
    
    /**
     * Private, so instances come only from bind. Several parameters share a type (three
     * RelativeLayouts, three TextViews, two ImageButtons), so swapping two of them in the call
     * from bind would still compile but would bind the wrong views.
     */
    private VrPlayerBinding(final FrameLayout rootView, final LinearLayout controlPanelButtons, final RelativeLayout controlPanelContainer, final ImageButton controlPanelMuteButton, final ImageButton controlPanelPlayButton, final TextView controlPanelPositionText, final TrackingSeekBar controlPanelSeekBar, final StatefulImageButton controlPanelVrModeButton, final TextView countdownCounter, final TextView countdownDismiss, final ProgressBar countdownProgress, final RelativeLayout fragmentContainer, final InterceptorFrameLayout interceptor, final Toolbar toolbar, final RelativeLayout vrCountdown) {
        this.rootView = rootView;
        this.controlPanelButtons = controlPanelButtons;
        this.controlPanelContainer = controlPanelContainer;
        this.controlPanelMuteButton = controlPanelMuteButton;
        this.controlPanelPlayButton = controlPanelPlayButton;
        this.controlPanelPositionText = controlPanelPositionText;
        this.controlPanelSeekBar = controlPanelSeekBar;
        this.controlPanelVrModeButton = controlPanelVrModeButton;
        this.countdownCounter = countdownCounter;
        this.countdownDismiss = countdownDismiss;
        this.countdownProgress = countdownProgress;
        this.fragmentContainer = fragmentContainer;
        this.interceptor = interceptor;
        this.toolbar = toolbar;
        this.vrCountdown = vrCountdown;
    }
    
    /**
     * Narrows the return type to FrameLayout so callers need no cast. The value is the view that
     * was passed to bind.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Passes no parent and attachToParent false, so the returned root has no parent and its
     * layout_ attributes are not resolved against any container.
     */
    @NonNull
    public static VrPlayerBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static VrPlayerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters that suit it, but
        // attachment is refused here and done by hand below. This keeps the return value the
        // inflated root itself rather than the parent, which is what bind needs.
        final View inflate = layoutInflater.inflate(R.layout.vr_player, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attachment, so if a child is missing the exception is thrown after
        // the root has already been added to the parent.
        return bind(inflate);
    }
    
    /**
     * Checks the children in a fixed order, from control_panel_buttons to vr_countdown, and stops
     * at the first one it cannot find. If several are missing, only the first in this order is
     * reported. For example, if both countdown_counter and toolbar are absent, the message names
     * countdown_counter, because the toolbar lookup is never reached.
     */
    @NonNull
    public static VrPlayerBinding bind(@NonNull final View view) {
        // Holds the id of the view currently being looked up, for the error message.
        int missingId = R.id.control_panel_buttons;
        // The lookup searches the descendants of view by id. Its result is assigned to the
        // declared type, so a view of another class under the same id fails with a
        // ClassCastException instead of the NullPointerException below.
        final LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.control_panel_buttons);
        // Each successful lookup nests the next one inside its branch. missingId is updated just
        // before each lookup, so on failure it names the id that returned null.
        if (linearLayout != null) {
            missingId = R.id.control_panel_container;
            final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.control_panel_container);
            if (relativeLayout != null) {
                missingId = R.id.control_panel_mute_button;
                final ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.control_panel_mute_button);
                if (imageButton != null) {
                    missingId = R.id.control_panel_play_button;
                    final ImageButton imageButton2 = ViewBindings.findChildViewById(view, R.id.control_panel_play_button);
                    if (imageButton2 != null) {
                        missingId = R.id.control_panel_position_text;
                        final TextView textView = ViewBindings.findChildViewById(view, R.id.control_panel_position_text);
                        if (textView != null) {
                            missingId = R.id.control_panel_seek_bar;
                            final TrackingSeekBar trackingSeekBar = ViewBindings.findChildViewById(view, R.id.control_panel_seek_bar);
                            if (trackingSeekBar != null) {
                                missingId = R.id.control_panel_vr_mode_button;
                                final StatefulImageButton statefulImageButton = ViewBindings.findChildViewById(view, R.id.control_panel_vr_mode_button);
                                if (statefulImageButton != null) {
                                    missingId = R.id.countdown_counter;
                                    final TextView textView2 = ViewBindings.findChildViewById(view, R.id.countdown_counter);
                                    if (textView2 != null) {
                                        missingId = R.id.countdown_dismiss;
                                        final TextView textView3 = ViewBindings.findChildViewById(view, R.id.countdown_dismiss);
                                        if (textView3 != null) {
                                            missingId = R.id.countdown_progress;
                                            final ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.countdown_progress);
                                            if (progressBar != null) {
                                                missingId = R.id.fragment_container;
                                                final RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, R.id.fragment_container);
                                                if (relativeLayout2 != null) {
                                                    missingId = R.id.interceptor;
                                                    final InterceptorFrameLayout interceptorFrameLayout = ViewBindings.findChildViewById(view, R.id.interceptor);
                                                    if (interceptorFrameLayout != null) {
                                                        missingId = R.id.toolbar;
                                                        final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            missingId = R.id.vr_countdown;
                                                            final RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, R.id.vr_countdown);
                                                            if (relativeLayout3 != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The cast of view to FrameLayout comes last, so a
                                                                // root of another type is detected only after every
                                                                // child has been found.
                                                                return new VrPlayerBinding((FrameLayout)view, linearLayout, relativeLayout, imageButton, imageButton2, textView, trackingSeekBar, statefulImageButton, textView2, textView3, progressBar, relativeLayout2, interceptorFrameLayout, toolbar, relativeLayout3);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name. For example, it ends in
        // "com.alravik.android.news:id/toolbar" when the toolbar lookup failed and every earlier
        // one succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
