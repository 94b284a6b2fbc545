package lorviDex.platform;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Tells which platform the app runs on and opens links in the platform's browser.
 */
public final class UrlOpener {
    public static final UrlOpener instance = new UrlOpener();

    private UrlOpener() {
    }

    public PlatformInfo.Kind getPlatform() {
        Application.ApplicationType type = Gdx.app.getType();
        if (type == Application.ApplicationType.Android)
            return PlatformInfo.Kind.ANDROID;
        if (type == Application.ApplicationType.iOS)
            return PlatformInfo.Kind.IOS;
        return PlatformInfo.Kind.PC;
    }

    public void openUrl(String url) {
        Gdx.net.openURI(url);
    }
}
