// Stand-in for pedro rtplibrary's Camera1ApiManager (library not served): facing flag and the preview size lists the app reads.
package com.pedro.encoder.input.video;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Camera1ApiManager {
    public boolean g;
    public List<Camera.Size> p = new ArrayList<>();
    public List<Camera.Size> q = new ArrayList<>();
}
