package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The drawer's nearby screen, once its switch is turned on, sends the device's fix and lists the users looking around, nearest first. */
@Config(instrumentedPackages = "unnamed.nearbyuserssocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class NearbyUsersSocialTest extends SocialStart {
    @Test
    public void switchOnListsNearestUsers() throws Exception {
        String replyA = login("15550901", "Ann");
        int ida = data(replyA).get("userId").getAsInt();
        JsonObject b = data(login("15550902", "Bob"));
        place(b, true, 35.7010, 51.4000); // about 111 m from Ann
        place(data(login("15550903", "Cy")), true, 35.7200, 51.4000); // about 2.2 km
        place(data(login("15550904", "Dee")), false, 35.7001, 51.4000); // not looking around

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start(replyA);
        // the device's location, as the app's context reads it: a stand-in fix
        LocationManager lm = (LocationManager) com.pelbenix.messenger.app.SmsApp.appContext.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.7000);
        fix.setLongitude(51.4000);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS); // the drawer is built after a second
        DrawerMenuTest.row(activity, com.pelbenix.messenger.R.string.drawer_nearby).performClick();
        ShadowLooper.idleMainLooper();
        NearbyUsersFragment nearby = (NearbyUsersFragment) activity.getSupportFragmentManager().findFragmentByTag(NearbyUsersFragment.TAG);
        assertTrue("nothing is listed before the switch is on", nearby.users.isEmpty());
        ((NearbyUsersFragment.HeaderItemView) GroupMembersSocialTest.row(nearby.binding.recyclerView, 0).itemView).locationSwitch.performClick();
        await("the nearby users are listed", () -> nearby.users.size() == 2);
        assertEquals("Bob", nearby.users.get(0).getNickname());
        assertEquals("Cy", nearby.users.get(1).getNickname());
        NearbyUsersFragment.UserItemView first = (NearbyUsersFragment.UserItemView) GroupMembersSocialTest.row(nearby.binding.recyclerView, 1).itemView;
        assertEquals("111 m", first.distanceText.getText().toString());

        // Ann's fix and her looking around reached the server: Bob finds her
        boolean found = false;
        for (com.google.gson.JsonElement u : com.google.gson.JsonParser.parseString(call("GET", "/user/findNearestUsers.json", b.get("token").getAsString(), null)).getAsJsonObject().getAsJsonArray("data"))
            found |= u.getAsJsonObject().get("user_id").getAsInt() == ida;
        assertTrue(found);
    }

    static void place(JsonObject account, boolean lookingAround, double lat, double lon) throws Exception {
        call("POST", "/user/lookingAround.json", account.get("token").getAsString(), "status=" + (lookingAround ? "enable" : "disable"));
        call("POST", "/user/setLocation.json", account.get("token").getAsString(), "lat=" + lat + "&long=" + lon);
    }
}
