/*
 * Keeps the chosen camera id and the last torch state it set, so consecutive toggle calls
 * alternate between on and off.
 */
package android.support.v7.app.ActionBarActivity.ob;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.v7.app.ActionBarActivity.log.Logger;

/**
 * The torch: each toggle() switches the first camera with a flash on or off.
 */
public class FlashlightHelper {

    public final Context context;
    public String cameraId;
    public boolean searched;
    public boolean on;

    public FlashlightHelper(Context context) {
        // Keeps the application context, so the helper never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public void toggle() {
        // setTorchMode needs API 23, so on older systems toggle does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            if (!searched) {
                // Set before the loop, so the search runs only once even if it finds nothing or
                // throws. A device without a camera that has a flash then never searches again.
                searched = true;
                for (String id : manager.getCameraIdList()) {
                    Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (Boolean.TRUE.equals(flash)) {
                        cameraId = id;
                        break;
                    }
                }
            }
            if (cameraId == null) {
                return;
            }
            manager.setTorchMode(cameraId, !on);
            // Flipped only after setTorchMode returns, so a failed call leaves the state as it
            // was. Torch changes made elsewhere are not seen.
            on = !on;
        } catch (CameraAccessException | IllegalArgumentException e) {
            Logger.info("torch", String.valueOf(e));
        }
    }
}
