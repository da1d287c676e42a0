/*
 * A snackbar-style bar inflated from a layout, with a message and positive and negative action
 * texts whose clicks are forwarded to listeners the caller supplies. show and dismiss attach slide
 * animations, and dismiss(true) also hides the bar. The bar keeps no state of its own: setState
 * passes the state codes to a SnackbarStateListener, which owns them.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.news.R;

/**
 * A simple snackbar view.
 */
public class FrontSnackBar extends LinearLayout {
	public static final int LENGTH_LONG = 15000;
	public static final int LENGTH_SHORT = 1000;

	/**
	 * Codes meant for setState; the bar never interprets them and only forwards them.
	 */
	public static final int UNSET_SNACKBAR_STATE = -1;
	public static final int PLAY_STORE_SNACKBAR_STATE = 1;
	public static final int FEEDBACK_SNACKBAR_STATE = 2;
	public static final int DISMISSED_SNACKBAR_STATE = 3;
	public static final int PROGRAMMIC_DISMISSED_SNACKBAR_STATE = 4;

	private TextView postiveAction;
	private TextView negativeAction;
	private TextView message;
	/**
	 * Kept from init so that setMessageText(int) can resolve string resources.
	 */
	private Context context;
	private SnackbarStateListener listener;

	public FrontSnackBar(final Context context) {
		super(context);
		init(context);
	}


	public FrontSnackBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	public FrontSnackBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	public FrontSnackBar(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}


	/**
	 * Inflates into this layout itself, so the three text views can only be looked up after the
	 * inflate call; every constructor runs this.
	 */
	public void init(final Context context) {
		LayoutInflater.from(context).inflate(R.layout.front_snackbar, this);

		this.context = context;
		postiveAction = (TextView)findViewById(R.id.positive_action_text);
		negativeAction = (TextView)findViewById(R.id.negative_action_text);
		message = (TextView)findViewById(R.id.message_text);
	}


	public void setPostiveAction(final CharSequence text, final OnClickListener listener) {
		postiveAction.setText(text);
		// The wrapper forwards the click along with the clicked view; a later call replaces the
		// earlier listener, since a view holds one click listener.
		postiveAction.setOnClickListener(new OnClickListener() {

			public void onClick(final View view) {
				listener.onClick(view);
			}
		});
	}

	public void setPositiveTextColor(int color) {
		postiveAction.setTextColor(color);
	}


	public void setNegativeAction(final CharSequence text, final OnClickListener listener) {
		negativeAction.setText(text);
		negativeAction.setOnClickListener(new OnClickListener() {

			public void onClick(final View view) {
				listener.onClick(view);
			}
		});
	}


	public void setNegativeActionTextColor(int color) {
		negativeAction.setTextColor(color);
	}


	public void setNegativeActionText(CharSequence text) {
		negativeAction.setText(text);
	}


	public void show() {
		Animation slideInFromTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top);
		this.setAnimation(slideInFromTop);
	}


	/**
	 * With isFinished false, only the slide-out animation is attached and visibility is unchanged;
	 * true also sets the bar to GONE.
	 */
	public void dismiss(boolean isFinished) {
		Animation slideOutFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_from_bottom);
		this.setAnimation(slideOutFromBottom);
		if (isFinished) {
			setVisibility(GONE);
		}
	}


	/**
	 * Resolves the text with the context captured in init and returns this so calls can be
	 * chained.
	 */
	public FrontSnackBar setMessageText(final int resId) {
		return setMessageText(context.getText(resId));
	}


	public FrontSnackBar setMessageText(final CharSequence text) {
		message.setText(text);
		return this;
	}

	public void setStateListener(SnackbarStateListener listener) {
		this.listener = listener;
	}

	public void setState(int state) {
		// With no listener set, the state is dropped.
		if (listener != null) {
			listener.setSnackBarState(state);
		}
	}

	/**
	 * Owner of the snackbar state; the bar itself only ever calls setSnackBarState.
	 */
	public interface SnackbarStateListener {
		int getSnackBarState();
		void setSnackBarState(int state);
	}
}
