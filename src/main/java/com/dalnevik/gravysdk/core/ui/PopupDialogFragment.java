package com.dalnevik.gravysdk.core.ui;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

public final class PopupDialogFragment extends DialogFragment {

	private Dialog dialog = null;

	public void setDialog(Dialog d) {
		dialog = d;
	}
	
	/**
	 * Returns the dialog given to setDialog, so setDialog must be called before the fragment is
	 * shown. An instance the system recreates has none and dismisses itself instead.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (dialog == null) {
			setShowsDialog(false);
			dismiss();
		}
		return dialog;
	}
}
