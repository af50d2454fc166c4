package K0;

import android.media.CamcorderProfile;

// Camcorder profiles: a the profile, h whether there is one.
public interface a_2 {
    CamcorderProfile a(int cameraId, int quality);

    /**
     * The same camera id and quality pick the profile in both methods.
     */
    boolean h(int cameraId, int quality);
}
