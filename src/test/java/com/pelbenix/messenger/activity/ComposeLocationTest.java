/*
 * Checks the attach sheet's location item against a simulated GPS fix. Fine-location permission is
 * granted and a GPS fix with a known latitude and longitude is fed to the activity's
 * LocationManager before the chat opens, so a fix is ready by the time the item asks for it. The
 * peer must receive a msgLocation whose data holds the same coordinates, and the chat must list an
 * own location cell. Permission, provider and fix are all set up before the tap.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.demo.cell.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The attach sheet's location item sends the device's current fix to the peer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composelocationtest") // own sandbox: ApiConfig loads after the server starts
public class ComposeLocationTest extends ComposeTestSupport {
    @Test
    public void currentFixReachesPeer() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        // Granted before the app starts, so the screen never meets a denied permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.android.controller.ActivityController<MainActivity> app = startApp();
        LocationManager manager = (LocationManager) app.get().getSystemService(Context.LOCATION_SERVICE); // the screen's own location service
        // Without an enabled GPS provider the simulated fix below would not reach the app.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER); // the device's stand-in fix
        fix.setLatitude(35.6892);
        fix.setLongitude(51.389);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        ComposeFragment chat = openChat(app, room);

        tapAttachItem(chat, com.pelbenix.messenger.R.string.share_my_location); // the attach button, and the sheet's item

        // The message's data field is itself a JSON string, so it is parsed a second time to read
        // lat and long.
        JsonObject sent = JsonParser.parseString(peerGets("msgLocation").get("data").getAsString()).getAsJsonObject();
        // A delta of 1e-9 allows for the double's round trip through JSON text.
        assertEquals(35.6892, sent.get("lat").getAsDouble(), 1e-9);
        assertEquals(51.389, sent.get("long").getAsDouble(), 1e-9);
        await("the own location cell", () -> {
            // Only laid-out children are scanned, so the await retries until the location cell has
            // been bound and drawn.
            for (int i = 0; i < chat.listView.getChildCount(); i++)
                if (chat.listView.getChildAt(i) instanceof BaseCell && "msgLocation".equals(((BaseCell) chat.listView.getChildAt(i)).message.msgType)
                        && ((BaseCell) chat.listView.getChildAt(i)).isOwnMessage()) return true;
            return false;
        });
    }
}
