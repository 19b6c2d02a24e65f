/*
 * Google Maps ready callback. It stores the delivered map in the static MapMarkerHost.googleMap,
 * shared by all hosts, then calls updateMap(null) on its owner. The map is stored first, so
 * updateMap runs with it already set.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final MapMarkerHost owner;
    
    public MapReadyCallback(final MapMarkerHost owner) {
        this.owner = owner;
    }
    
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        final MapMarkerHost owner = this.owner;
        MapMarkerHost.googleMap = googleMap;
        owner.updateMap(null);
    }
}
