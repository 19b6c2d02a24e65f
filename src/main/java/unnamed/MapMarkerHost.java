/*
 * A fragment that shows one marker on a MapView at the coordinates given to newInstance.
 * onCreateView reads the argument bundle, creates the MapView and asks for the map asynchronously
 * through a MapReadyCallback. The resume, pause and destroy callbacks are forwarded to the
 * MapView. The GoogleMap is held in a static field that every instance shares, so updateMap draws
 * nothing until something sets that field, and nothing again after onDestroyView clears it.
 * refresh redraws with the camera on the marker, and unsnooze clears the snoozed flag before doing
 * the same.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map screen of a location message: a marker at the shared point, opened over the chat. Live
 * sharing can be snoozed from here; shareListener receives a new sharing once a duration is picked.
 */
public class MapMarkerHost extends BaseFragment {
    /**
     * Static, so one map reference is shared by all instances of this fragment; onDestroyView
     * resets it to null.
     */
    public static GoogleMap googleMap;

    public Context context;
    public Object shareListener;
    public long chatroomId;
    public long serverId;
    public double latitude;
    public double longitude;
    public int senderId;
    public boolean snoozed;
    public MapView mapView;

    /**
     * The keys written here ("lat", "long" and the rest) must match the ones onCreateView reads,
     * or the map falls back to coordinate 0,0 and id 0.
     */
    public static MapMarkerHost newInstance(long chatroomId, long serverId, double latitude, double longitude, int senderId) {
        MapMarkerHost fragment = new MapMarkerHost();
        Bundle args = new Bundle();
        args.putLong("chatroomId", chatroomId);
        args.putLong("serverId", serverId);
        args.putDouble("lat", latitude);
        args.putDouble("long", longitude);
        args.putInt("senderId", senderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            chatroomId = args.getLong("chatroomId");
            serverId = args.getLong("serverId");
            latitude = args.getDouble("lat");
            longitude = args.getDouble("long");
            senderId = args.getInt("senderId");
        }
        mapView = new MapView(inflater.getContext());
        // The MapView needs onCreate before getMapAsync; the saved state is forwarded so the view
        // can restore its own state.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new MapReadyCallback(this));
        return mapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Clearing the shared map after the view is destroyed makes updateMap return early instead
        // of drawing on a map whose view is gone.
        googleMap = null;
        super.onDestroyView();
    }

    /** Draws the shared point; a non-null target also moves the camera there. */
    public void updateMap(@Nullable LatLng target) {
        if (googleMap == null) {
            return;
        }
        LatLng point = new LatLng(latitude, longitude);
        // clear removes any earlier marker, so one marker remains after each call. Example: with
        // latitude 1, longitude 2 and a target of (10, 20), the marker goes to (1, 2) and the
        // camera to (10, 20) at zoom 15.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(point));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target != null ? target : point, 15f));
    }

    public void refresh() {
        updateMap(null);
    }

    public boolean isSnoozed() {
        return snoozed;
    }

    public void unsnooze() {
        snoozed = false;
        refresh();
    }
}
