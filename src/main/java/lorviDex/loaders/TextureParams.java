package lorviDex.loaders;

import lorviDex.graphics.Image;
import lorviDex.graphics.Texture;
import lorviDex.graphics.TextureSource;
import lorviDex.l.Box;

public final class TextureParams extends ExtendedParams<Texture, TextureParams.TextureSettings> {

    /**
     * Defaults give nearest filtering, no mipmaps and clamped wrapping on both axes.
     */
    public static final class TextureSettings extends Box<Texture> {
        public Image.Format format = null;
        public boolean generateMipmaps = false;
        public Texture texture = null;
        public TextureSource sampler = null;
        public Texture.Filter minFilter = Texture.Filter.Nearest;
        public Texture.Filter magFilter = Texture.Filter.Nearest;
        public Texture.Wrap wrapS = Texture.Wrap.ClampToEdge;
        public Texture.Wrap wrapT = Texture.Wrap.ClampToEdge;
    }
}
