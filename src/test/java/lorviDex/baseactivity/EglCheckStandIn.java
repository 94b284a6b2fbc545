package lorviDex.baseactivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's EGL in libGDX's start-up check, which asks the native EGL whether an
 * OpenGL ES 2.0 config exists; Robolectric has no native EGL, and the renderer under it is the
 * GL20 stand-in, which is one.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class EglCheckStandIn {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
