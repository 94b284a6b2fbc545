package lorviDex.loaders;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import lorviDex.l.Box;

public final class TextureParams extends ExtendedParams<Texture, TextureParams.TextureSettings> {

    /**
     * Defaults give nearest filtering, no mipmaps and clamped wrapping on both axes.
     */
    public static final class TextureSettings extends Box<Texture> {
        public Pixmap.Format format = null;
        public boolean generateMipmaps = false;
        public Texture texture = null;
        public TextureData sampler = null;
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
        public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
        public Texture.TextureWrap wrapS = Texture.TextureWrap.ClampToEdge;
        public Texture.TextureWrap wrapT = Texture.TextureWrap.ClampToEdge;
    }
}
