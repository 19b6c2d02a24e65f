/*
 * Sets five fields of a ServiceModel, passes it through a Parcel, and checks each field of the
 * copy, including the boolean subscribed flag and the long updateTime.
 */
package com.pelbenix.messenger.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceModelTest {

    @Test
    public void survivesAParcelRoundTrip() {
        ServiceModel model = new ServiceModel();
        model.id = 12;
        model.title = "Weather";
        model.subscribed = true;
        model.updateTime = 1700000000000L;
        model.label = "new";
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The position must be rewound before reading, because the CREATOR reads from the current
        // position.
        parcel.setDataPosition(0);
        ServiceModel copy = ServiceModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(12, copy.id);
        assertEquals("Weather", copy.title);
        assertTrue(copy.subscribed);
        assertEquals(1700000000000L, copy.updateTime);
        assertEquals("new", copy.label);
    }
}
