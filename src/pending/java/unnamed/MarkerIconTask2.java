/*
 * Runnable that turns a bitmap into a marker icon and adds a marker built from the given options
 * to MapLocationFragment's static map. Icon creation goes through the maps factory and fails with
 * an unchecked exception if the factory is absent or the remote call fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MarkerIconTask2 implements Runnable
{
    public final MarkerOptions options;
    public final Bitmap bitmap;
    
    public MarkerIconTask2(final MarkerOptions options, final Bitmap bitmap) {
        this.options = options;
        this.bitmap = bitmap;
    }
    
    @Override
    public final void run() {
        final MarkerOptions markerOptions = this.options;
        final Bitmap bitmap = this.bitmap;
        final String tag = MapLocationFragment.TAG;
        BitmapDescriptor descriptor;
        try {
            zze factory = BitmapDescriptorFactory.a;
            // Throws NullPointerException with this message when the factory has not been set.
            Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            IObjectWrapper wrapper = factory.zza(bitmap);
            descriptor = new BitmapDescriptor(wrapper);
        } catch (RemoteException e) {
            // run cannot throw a checked exception, so the remote failure is rethrown unchecked.
            throw new RuntimeRemoteException(e);
        }
        // The caller's MarkerOptions object is changed in place before it is added.
        markerOptions.e = descriptor;
        markerOptions.f = 0.5f;
        markerOptions.g = 0.907f;
        MapLocationFragment.map.addMarker(markerOptions);
    }
}
