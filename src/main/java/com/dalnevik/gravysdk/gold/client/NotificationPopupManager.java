/*
 * Shows a confirm dialog for an incoming pager notification intent and turns the user's choice
 * into a broadcast. Each constructor records either a plain Activity or a FragmentActivity with
 * its PopupDialogFragment, and fragmentMode decides which of the two every later call uses as its
 * context. dispatchIntent reads the notification id; for id 900, showPopup parses the pager
 * params, may hand a GravyMessage to GravyService, and builds a two-button dialog whose clicks
 * come back to onClick. onClick builds the outgoing intent from the stored pagerParams with
 * preparePagerIntent, replaces its action and dismisses the dialog. The static preparePagerIntent
 * overload builds the same extras from a given Context without needing an instance.
 */
package com.dalnevik.gravysdk.gold.client;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.dalnevik.gravysdk.core.client.ContentDataTypeMap;
import com.dalnevik.gravysdk.core.client.DialogConfirmMessage;
import com.dalnevik.gravysdk.core.client.GReceiverActionFactory;
import com.dalnevik.gravysdk.core.client.GravyService;
import com.dalnevik.gravysdk.core.ui.PopupDialogFragment;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.gold.data.GravyMessage;

public class NotificationPopupManager implements DialogInterface.OnCancelListener, View.OnClickListener {

	/**
	 * Holds the intent given to the constructor; onClick later copies its
	 * EXTRA_NOTIFICATION_TAG_KEY value onto the outgoing broadcast.
	 */
	Intent notificationIntent;
	/**
	 * Assigned only in showPopup, and read by onClick when either button is pressed.
	 */
	private PagerParser.PagerParams pagerParams = null;

	private Activity activity;
	private FragmentActivity fragmentActivity;
	PopupDialogFragment popupDialogFragment;

	private DialogConfirmMessage confirmDialog;
	/**
	 * Becomes true only after show() returns without throwing.
	 */
	private boolean dialogShown = false;

	/**
	 * True unless the Activity constructor is used; it picks fragmentActivity or activity as the
	 * context for the dialog, the service call and every broadcast.
	 */
	private boolean fragmentMode = true;

	public NotificationPopupManager(Activity currentContext, Intent intent) {
		// Cleared before dispatchIntent so that showPopup builds the dialog from the Activity
		// alone.
		fragmentMode = false;
		this.activity = currentContext;
		dispatchIntent(intent);
	}

	public NotificationPopupManager(FragmentActivity currentContext, Intent intent, PopupDialogFragment popupDialogFragment) {
		// Fragment mode keeps the default fragmentMode of true, so the dialog is built with
		// popupDialogFragment.
		this.fragmentActivity = currentContext;
		this.popupDialogFragment = popupDialogFragment;
		dispatchIntent(intent);
	}

	private void dispatchIntent(Intent notificationIntent) {
		// Stored before anything else because onClick reads it later to forward the notification
		// tag.
		this.notificationIntent = notificationIntent;
		final int notificationId = this.notificationIntent.getIntExtra("EXTRA_NOTIFICATION_ID_KEY", -1);
		Log.getLog().i("NotificationPopupManager", "onCreate notificationId " + notificationId, new String[] { "" + notificationId });

		// Only id 900 shows a popup; any other id, including the -1 default for a missing extra,
		// just calls onDestroy, which finds no dialog at construction time.
		switch (notificationId) {
		case 900:
			showPopup(this.notificationIntent);
			break;

		default:
			onDestroy();
			break;
		}

		if (dialogShown) {
		}
	}

	private void showPopup(final Intent intent) {
		// A null intent does nothing and leaves pagerParams unset.
		if (intent != null) {
			String viewLabel = null;

			final String pagerParamString = intent.getStringExtra("pager_params");
			final String pagerMessageString = intent.getStringExtra("pager_message");

			pagerParams = PagerParser.parse(pagerParamString);
			
			// Bit 1 of the flags asks for the message to be stored: flags 5 (binary 101) stores
			// it, flags 4 does not. The service request goes out before the dialog is built, so
			// the message is stored even if showing the dialog then fails.
			if ((pagerParams.getFlags() & 1) == 1) {
				GravyMessage gravyMessage = new GravyMessage();
				gravyMessage.setDateReceived(System.currentTimeMillis());
				gravyMessage.setDateExpire(pagerParams.getValidUpto());
				gravyMessage.setMessage(pagerMessageString);
				gravyMessage.setParams(pagerParamString);
				sendMessageToService(gravyMessage);
			}

			// An exception anywhere in building or showing the dialog is swallowed and leaves
			// dialogShown false.
			try {

				if (fragmentMode) {
					confirmDialog = new DialogConfirmMessage(fragmentActivity, popupDialogFragment);
				} else {
					confirmDialog = new DialogConfirmMessage(activity);
				}

				confirmDialog.setTitle("Gravy");
				confirmDialog.setMessage(pagerMessageString);

				// Button 1 gets view id 1001 and button 0 gets id 1000; onClick switches on these
				// ids, so they must change together.
				confirmDialog.setButtonID(1, 1001);

				confirmDialog.setButtonListener(1, this);

				// Verbs 1, 2 and 3 choose the action button's label; any other verb leaves
				// viewLabel null.
				if (pagerParams.getVerb() == 1) {
					viewLabel = "Open";
				} else if (pagerParams.getVerb() == 2) {
					viewLabel = "View";
	            } else if (pagerParams.getVerb() == 3) {
					viewLabel = "Delete";
				}

				confirmDialog.setButtonID(0, 1000);
				confirmDialog.setButtonListener(0, this);


				// Slot 0 is the cancel button (id 1000), slot 1 the action button (id 1001), and
				// the third slot is null.
				String buttonNames[] = new String[] { "Cancel", viewLabel, null };
				confirmDialog.setButtonContentAndVisibility(buttonNames);
				confirmDialog.show();
				dialogShown = true;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds a GravyService task intent with type 1603, sub type 1 and super type 1. The message
	 * is wrapped under DB_MESSAGE_EXTRA_KEY inside a ContentDataTypeMap, and the UI receiver
	 * action comes from factory code 11.
	 */
	private void sendMessageToService(final GravyMessage gravyMessage) {
		Context context;
		if(fragmentMode){
			context = this.fragmentActivity;
		}else{
			context = this.activity;
		}
		final Intent intent = new Intent(context, GravyService.class);

		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA_TASK_TYPE_KEY", 1603);
		bundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 1);
		bundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", GReceiverActionFactory.getInstance(context, false).getReceiverAction(11, true));
		bundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);

		ContentDataTypeMap contentDataTypeMap = new ContentDataTypeMap();

		contentDataTypeMap.getContentValueMap().putParcelable("DB_MESSAGE_EXTRA_KEY", gravyMessage);

		bundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", contentDataTypeMap);

		intent.putExtras(bundle);
		context.startService(intent);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.confirmDialog.dismiss();
		onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Id 1001 sends the pager intent with factory action 16 plus the original tag; id 1000
		// sends it with action 17. Any other id only dismisses the dialog.
		switch (v.getId()) {
		case 1001:

			try {
				final Intent pagerIntent = preparePagerIntent(pagerParams);
				// Replaces the code-3 action that preparePagerIntent set, so the broadcast goes to
				// the receiver for code 16.
				pagerIntent.setAction(GReceiverActionFactory.getInstance((fragmentMode?fragmentActivity:activity), false).getReceiverAction(16, true));

				Parcelable uniqueNotificationTag = notificationIntent.getParcelableExtra("EXTRA_NOTIFICATION_TAG_KEY");
				// The tag from the original notification intent is forwarded unchanged, and may be
				// null if that extra was absent.
				pagerIntent.putExtra("EXTRA_NOTIFICATION_TAG_KEY", uniqueNotificationTag);

				(fragmentMode?fragmentActivity:activity).sendBroadcast(pagerIntent);
				this.confirmDialog.dismiss();
				onDestroy();
			} catch (Exception e) {
				// If building or sending fails, dismiss is never reached, so the dialog stays
				// open.
				Log.getLog().e("NotificationPopupManager", "onClick Exception: " + e, e, null);
			}

			break;
		case 1000:
			final Intent cancelIntent = preparePagerIntent(pagerParams);
			cancelIntent.setAction(GReceiverActionFactory.getInstance((fragmentMode?fragmentActivity:activity), false).getReceiverAction(17, true));

			// This branch dismisses the dialog before broadcasting, and nothing here catches an
			// exception.
			this.confirmDialog.dismiss();
			(fragmentMode?fragmentActivity:activity).sendBroadcast(cancelIntent);
			onDestroy();
			break;
		default:
			onDestroy();
			break;
		}
	}

	void onDestroy() {
		// Does nothing when no dialog was ever built, for example for ids other than 900.
		if (confirmDialog != null)
			confirmDialog.dismiss();
	}

	/**
	 * Screen 2, screen 4, and screen 3 with section 1 or 2 add a launch bundle; screen 4 also sets
	 * class code 3, while the others keep -1. For example, screen 3 section 2 gets a bundle with
	 * class -1, but screen 3 section 5 or screen 1 gets none.
	 */
	Intent preparePagerIntent(PagerParser.PagerParams pagerParams) {

		// A null pagerParams maps to screen 0 here, which selects the default branch.
		int pagerScreen = pagerParams != null ? pagerParams.getScreen() : 0;
		Intent notificationIntent = new Intent();

		notificationIntent.setAction(GReceiverActionFactory.getInstance((fragmentMode?fragmentActivity:activity), false).getReceiverAction(3, true));

		boolean launchClazz = false;

		int parentActivityClassName = -1;

		switch (pagerScreen) {
		case 1:

			break;
		case 2:
			parentActivityClassName = -1;
			if (pagerParams.getSection() == 1) {
				launchClazz = true;
			} else {
				launchClazz = true;
			}
			break;
		case 3:
			if (pagerParams.getSection() == 2) {
				parentActivityClassName = -1;
				launchClazz = true;
			}

			else if (pagerParams.getSection() == 1) {
				parentActivityClassName = -1;
				launchClazz = true;
			}
			break;
		case 4:
			parentActivityClassName = 3;
			launchClazz = true;
			break;

		default:
			break;
		}

		// The primary extras are written before the copy below, so the launch bundle contains
		// them.
		notificationIntent.putExtra("EXTRA_IS_PAGER_NOTIFICATION_KEY", true);

		// fill primary fields
		notificationIntent.putExtra("EXTRA_PAGER_VERB_KEY", pagerParams.getVerb());
		notificationIntent.putExtra("EXTRA_PAGER_SCREEN_KEY", pagerParams.getScreen());
		notificationIntent.putExtra("EXTRA_PAGER_SECTION_KEY", pagerParams.getSection());
		notificationIntent.putExtra("EXTRA_PAGER_FLAGS_KEY", pagerParams.getFlags());
		notificationIntent.putExtra("EXTRA_PAGER_EVENT_ID_KEY", pagerParams.getEventId());
		notificationIntent.putExtra("EXTRA_PAGER_VALID_UPTO_KEY", pagerParams.getValidUpto());
		notificationIntent.putExtra("EXTRA_PAGER_URL_KEY", pagerParams.getUrl());

		if (launchClazz) {
			Bundle pagerParamsBundle = new Bundle();
			Bundle imtentExtras = notificationIntent.getExtras();
			// The bundle is a snapshot of the extras at this point: it holds the pager flag and
			// the seven pager fields, but not the launch key or class name added after it.
			pagerParamsBundle.putAll(imtentExtras);

			notificationIntent.putExtra("EXTRA_ACTIVITY_LAUNCH_KEY", pagerParamsBundle);
			notificationIntent.putExtra("EXTRA_ACTIVITY_CLASSNAME_KEY", parentActivityClassName);
		}

		Log.getLog().d("NotificationPopupManager", "Notification: " + pagerParams.toString(), new String[] { pagerParams.toString() });
		return notificationIntent;
	}

	/**
	 * Unlike the instance method, this takes its context from the caller. Screen 3 with section 2
	 * also sets FLAG_ACTIVITY_REORDER_TO_FRONT, and no path changes parentActivityClassName, so it
	 * is always stored as -1.
	 */
	static Intent preparePagerIntent(Context callingActivity, PagerParser.PagerParams pagerParams) {

		int pagerScreen = pagerParams != null ? pagerParams.getScreen() : 0;
		Intent notificationIntent = new Intent();
		notificationIntent.setAction(GReceiverActionFactory.getInstance(callingActivity, false).getReceiverAction(3, true));
		boolean launchClazz = false;

		int parentActivityClassName = -1;
		switch (pagerScreen) {
		case 1:

			break;
		case 2:

			if (pagerParams.getSection() == 1) {
				launchClazz = true;
			} else {
				launchClazz = true;
			}
			break;
		case 3:
			if (pagerParams.getSection() == 2) {
				parentActivityClassName = -1;
				// This is the only case in either overload that sets intent flags.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				launchClazz = true;
			}

			else if (pagerParams.getSection() == 1) {
				launchClazz = true;
			}
			break;
		case 4:
			launchClazz = true;
			break;
		}

		notificationIntent.putExtra("EXTRA_IS_PAGER_NOTIFICATION_KEY", true);

		// fill primary fields
		notificationIntent.putExtra("EXTRA_PAGER_VERB_KEY", pagerParams.getVerb());
		notificationIntent.putExtra("EXTRA_PAGER_SCREEN_KEY", pagerParams.getScreen());
		notificationIntent.putExtra("EXTRA_PAGER_SECTION_KEY", pagerParams.getSection());
		notificationIntent.putExtra("EXTRA_PAGER_FLAGS_KEY", pagerParams.getFlags());
		notificationIntent.putExtra("EXTRA_PAGER_EVENT_ID_KEY", pagerParams.getEventId());
		notificationIntent.putExtra("EXTRA_PAGER_VALID_UPTO_KEY", pagerParams.getValidUpto());
		notificationIntent.putExtra("EXTRA_PAGER_URL_KEY", pagerParams.getUrl());

		if (launchClazz) {
			Bundle pagerParamsBundle = new Bundle();
			Bundle imtentExtras = notificationIntent.getExtras();
			pagerParamsBundle.putAll(imtentExtras);

			notificationIntent.putExtra("EXTRA_ACTIVITY_LAUNCH_KEY", pagerParamsBundle);
			notificationIntent.putExtra("EXTRA_ACTIVITY_CLASSNAME_KEY", parentActivityClassName);
		}

		Log.getLog().d("NotificationPopupManager", "Notification: " + pagerParams.toString(), new String[] { pagerParams.toString() });
		return notificationIntent;
	}
}
