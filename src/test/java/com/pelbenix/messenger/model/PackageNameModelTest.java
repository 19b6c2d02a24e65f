/*
 * Writes a PackageNameModel into a Parcel, reads it back through CREATOR, and expects the copy to
 * be equal to the original under the model's equals.
 */
package com.pelbenix.messenger.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageNameModelTest {

    @Test
    public void survivesAParcelRoundTrip() {
        PackageNameModel model = new PackageNameModel(7, "cats", 1700000000000L);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, or createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0);
        PackageNameModel copy = PackageNameModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(model, copy);
    }
}
