package com.dalnevik.gravysdk.core.client;

import android.app.AlertDialog;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalnevik.gravysdk.R;
import com.dalnevik.gravysdk.core.ui.PopupDialogFragment;

/**
 * Confirm dialog built from a layout with a title, a message and up to three buttons, shown
 * directly or through a PopupDialogFragment when one is given.
 */
final public class DialogConfirmMessage {

	// button indices: 0 negative, 1 positive, 2 neutral
	public final static int buttonListArray[] = { 0, 1, 2 };

	private Context context = null;
	private View rootView = null;
	private TextView titleView = null, messageView = null;
	private Button positiveButton = null, negativeButton = null, neutralButton = null;
	private AlertDialog dialog = null;
	private boolean buttonsHidden = false;
	private PopupDialogFragment popupFragment;
	private FragmentActivity activity;

	protected DialogConfirmMessage(final Context context, final int layoutID) throws Exception {
		super();
		if (context == null) {
			throw new IllegalArgumentException("Context cant be Null");
		}
		// Any failure while inflating or building, including the IllegalArgumentException from
		// inflateLayout, is rethrown as a plain Exception with a fixed message; the null check
		// above stays outside the try, so it surfaces unwrapped.
		try {
			this.context = context;
			inflateLayout(layoutID);
			createDialog();
		} catch (final Exception e) {
			throw new Exception("DialogConfirmMessage creation Exception");
		}

	}

	public DialogConfirmMessage(final Context context) throws Exception {
		this(context, R.layout.ggsdk_dialog_confirm_message);
	}

	public DialogConfirmMessage(final FragmentActivity context, final PopupDialogFragment popupDialogFragment)
			throws Exception {
		this(context, R.layout.ggsdk_dialog_confirm_message);
		this.popupFragment = popupDialogFragment;
		this.activity = context;
		// Must follow this(...) so the dialog already exists; a null popupDialogFragment throws
		// here, outside the wrapping try.
		this.popupFragment.setDialog(this.dialog);
	}

	/** Inflates the given layout and looks up the title, message and button views
	 * 
	 * @param contentView
	 */

	private void inflateLayout(final int contentView) {
		// Inflated with no parent, because the view is attached to the dialog through the builder
		// in createDialog.
		rootView = LayoutInflater.from(context).inflate(contentView, null);
		if (rootView == null) {
			throw new IllegalArgumentException(" unable to inflate layout for given id : " + contentView);
		}

		titleView = (TextView) rootView.findViewById(R.id.txtDialogTitle);
		// A missing button makes setVisibility throw a NullPointerException here, leaving the
		// later fields null; the check below turns that into an IllegalArgumentException.
		try {
			messageView = (TextView) rootView.findViewById(R.id.txtDialogMessage);
			positiveButton = (Button) rootView.findViewById(R.id.btnDialogPositive);
			// Buttons start GONE and appear only once setButtonContentAndVisibility gives them
			// text.
			positiveButton.setVisibility(View.GONE);
			negativeButton = (Button) rootView.findViewById(R.id.btnDialogNegative);
			negativeButton.setVisibility(View.GONE);
			neutralButton = (Button) rootView.findViewById(R.id.btnDialogNeutral);
			neutralButton.setVisibility(View.GONE);
		} catch (final Exception e) {
			// missing views are checked below
		}
		// The neutral button is optional, so a layout without it passes, and every later neutral
		// call skips it inside a try.
		if ((titleView == null || messageView == null || positiveButton == null || negativeButton == null)) {
			throw new IllegalArgumentException(" TextView with id R.id.txtDialogTitle is must "
					+ " TextView with id R.id.txtDialogMessage id must "
					+ "Button with id R.id.btnDialogPositive is must " + " Button with id R.id.btnDialogNegative is must");
		}

	}

	/** create dialog by hooking layout to builder
	 * 
	 */

	private void createDialog() {
		final AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		mBuilder.setView(rootView);
		dialog = mBuilder.create();
	}

	/** Set message with string text
	 * 
	 * @param message
	 * @throws NullPointerException
	 */
	public void setMessage(final String message) throws NullPointerException {
		// A null message leaves the view as it is, while an empty one hides it.
		if (messageView != null && message != null) {
			if (message.length() > 0) {
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(message);
			} else {
				messageView.setVisibility(View.GONE);
				messageView.setText("");
			}
		}
	}

	/** Set title with string text
	 * 
	 * @param message
	 * @throws NullPointerException
	 */
	public void setTitle(final String message) throws NullPointerException {
		if (titleView != null && message != null) {
			if (message.length() > 0) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(message);
			} else {
				titleView.setVisibility(View.GONE);
				titleView.setText("");
			}
		}
	}

	/** show dialog with set title, message and buttons
	 * 
	 */

	public void show() {
		if (popupFragment != null) {
			// If showing through the fragment throws for any reason, the bare AlertDialog is shown
			// instead.
			try {
				popupFragment.show(activity.getSupportFragmentManager(), "Gravy Notification");
			} catch (Exception e) {
				dialog.show();
			}
		} else {
			dialog.show();
		}
	}

	/** Dismiss Dialog
	 * 
	 */

	public void dismiss() {
		try {
			dialog.dismiss();
		} catch (final Exception e) {

		}
	}

	/** set the view id of one of the dialog buttons
	 * 
	 * @param button
	 *            0 for negative, 1 for positive, 2 for neutral
	 * @param id
	 */
	public void setButtonID(final int button, final int id) {

		// Indices outside 0 to 2 are ignored, and a missing neutral button is skipped without
		// error.
		switch (button) {
		case 1:
			try {
				positiveButton.setId(id);
			} catch (final Exception e) {
				// not set case gracefully handled
			}
			break;
		case 0:
			try {
				negativeButton.setId(id);
			} catch (final Exception e) {
				// not set case gracefully handled
			}
			break;
		case 2:
			try {
				neutralButton.setId(id);
			} catch (final Exception e) {
				// not set case gracefully handled
			}
			break;
		}

	}

	/** set button click listeners for buttons of dialog
	 * 
	 * @param button
	 *            0 for negative, 1 for positive, 2 for neutral
	 * @param listener
	 */

	public void setButtonListener(final int button, final View.OnClickListener listener) {

		switch (button) {
		case 1:
			try {
				positiveButton.setOnClickListener(listener);
			} catch (final Exception e) {
				// not set case gracefully handled
			}
			break;
		case 0:
			try {
				negativeButton.setOnClickListener(listener);
			} catch (final Exception e) {
				// not set case gracefully handled
			}
			break;
		case 2:
			try {
				neutralButton.setOnClickListener(listener);
			} catch (final Exception e) {
				// not set case gracefully handled
			}
			break;
		}
	}

	/** Sets button texts and visibility depending on string array; a null entry hides that button
	 * 
	 * @param buttonArr
	 */

	public void setButtonContentAndVisibility(final String[] buttonArr) {
		// The array must have exactly buttonListArray.length (3) entries, indexed 0 negative, 1
		// positive, 2 neutral; a null or wrongly sized array hides all three buttons.
		if (buttonArr == null) {
			hideButtons();
		} else if (buttonArr.length != DialogConfirmMessage.buttonListArray.length) {
			hideButtons();
		} else {
			buttonsHidden = false;
			boolean okUsed = false;
			// binary stays true only while both the positive and neutral entries are null, e.g.
			// {"Cancel", null, null} relabels the negative button OK, while {"Cancel", "Yes",
			// null} keeps "Cancel".
			boolean binary = true;
			for (int i = 0; i < buttonArr.length; i++) {
				boolean visible = false;
				if (buttonArr[i] != null) {
					visible = true;
				}
				switch (i) {
				// neutral
				case 2:
					if (binary) {
						if (visible) {
							binary = false;
						} else {
							binary = true;
						}
					}
					try {
						neutralButton.setVisibility(visible ? View.VISIBLE : View.GONE);
						neutralButton.setText(visible ? buttonArr[i] : "");
					} catch (final Exception e) {
						// Button is not supported and skipped
					}
					break;
				// positive
				case 1:
					if (binary) {
						if (visible) {
							binary = false;
						} else {
							binary = true;
						}
					}
					try {
						positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
						positiveButton.setText(visible ? buttonArr[i] : "");
					} catch (final Exception e) {
						// Button is not supported and skipped
					}
					break;
				// negative
				case 0:
					okUsed = visible;
					try {
						negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
						negativeButton.setText(visible ? buttonArr[i] : "");
					} catch (final Exception e) {
						// Button is not supported and skipped
					}
					break;

				}
			}

			// only the negative button is shown: label it OK
			if (okUsed && binary) {
				try {
					negativeButton.setText("OK");
				} catch (final Exception e) {
					// Button is not supported and skipped
				}
			}
		}
	}

	/** hides all buttons
	 */
	private void hideButtons() {
		buttonsHidden = true;
		try {
			if (positiveButton != null) {
				positiveButton.setVisibility(View.INVISIBLE);
			}
		} catch (final Exception e) {
		}

		try {
			if (negativeButton != null) {
				negativeButton.setVisibility(View.INVISIBLE);
			}
		} catch (final Exception e) {
		}

		try {
			if (neutralButton != null) {
				neutralButton.setVisibility(View.INVISIBLE);
			}
		} catch (final Exception e) {
		}
	}

}
