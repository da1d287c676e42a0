/*
 * Writes a GravyRegisterSDKRequest to a Parcel and reads it back through the base
 * GravyRequest.CREATOR, expecting the same concrete class, listener id and receiver action.
 */
package com.dalnevik.gravysdk.core.client.comm;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests sent across processes, read back through the base creator. */
@RunWith(RobolectricTestRunner.class)
public class GravyRequestTest {

    @Test
    public void registrationRequestReadsBackItsFields() {
        GravyRegisterSDKRequest sent = new GravyRegisterSDKRequest(RuntimeEnvironment.getApplication());
        sent.setListenerID("listener-1");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to the start is needed, or createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);

        GravyRequest read = GravyRequest.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(GravyRegisterSDKRequest.class, read.getClass());
        assertEquals("listener-1", read.getListenerID());
        assertEquals(sent.getReceiverAction(), read.getReceiverAction());
    }
}
