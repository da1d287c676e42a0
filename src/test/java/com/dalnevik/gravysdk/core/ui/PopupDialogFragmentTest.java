/*
 * Shows a PopupDialogFragment holding a dialog set from outside, recreates the host activity and
 * expects nothing left under the popup tag.
 */
package com.dalnevik.gravysdk.core.ui;

import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The SDK's popup fragment, which shows a dialog built elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogFragmentTest {

    @Test
    public void popupRecreatedWithItsActivityDismissesItself() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PopupDialogFragment popup = new PopupDialogFragment();
        popup.setDialog(new AlertDialog.Builder(controller.get()).setMessage("hello").create());
        popup.show(controller.get().getSupportFragmentManager(), "popup");
        // Running pending transactions applies the show now, so the fragment is attached before
        // the activity is recreated.
        controller.get().getSupportFragmentManager().executePendingTransactions();

        controller.recreate();
        // Running them again after recreate lets any removal committed during restore take effect
        // before the lookup.
        controller.get().getSupportFragmentManager().executePendingTransactions();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("popup"));
    }
}
