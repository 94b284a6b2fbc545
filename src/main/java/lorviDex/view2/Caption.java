/*
 * Draws a single atlas image, found by name or by numeric id through IconNameTable, tinted with a
 * packed colour and fitted into the component's bounds. setText asks the atlas for the region.
 * onRegionRequested records the image size, and onRegionReady stores the region, lays it out if
 * already sized and makes the caption visible. An unknown name or id hides the caption. layoutText
 * keeps the image's aspect ratio and centres it, storing a negative height that getBounds reports
 * flipped.
 */
package lorviDex.view2;

import lorviDex.annotations3.TargetMarker;
import lorviDex.assets.PackedAtlas;
import lorviDex.assets.IconNameTable;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.batch.RenderState;
import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Rectangle;
import lorviDex.widget.Component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Caption
        extends Component
        implements PackedAtlas.RegionListener {
    private final Rectangle bounds = new Rectangle();
    protected TextureRegion region = Component.region;
    public float maxWidth;
    public boolean exactBounds;
    public float rotation;
    private float halfHeight;
    private float halfWidth;
    private float zoom = 1.0F;
    private int imageWidth;
    private int imageHeight;
    /**
     * The packed colour; setEmphasis switches it between the text and highlight colours.
     */
    protected float color = theme.dotColor;


    /**
     * An id of -1 hides the caption without any lookup.
     */
    public Caption(ActivityNavigator om, int i) {

        super(om);

        if (i == -1) {
            visible = false;
        } else {

            setTextById(i);
        }
    }


    public Caption(ActivityNavigator om, @TargetMarker String text) {
        super(om);
        setText(text);
    }


    public final void setEmphasis(boolean set) {
        if (set) {
            this.color = theme.highlightColor;

            return;
        }
        this.color = theme.dotColor;
    }


    /**
     * Lays out again at once only when the caption already has a width; otherwise the zoom takes
     * effect at the next showOff.
     */
    @TargetMarker
    public final void setZoom(float value) {
        this.zoom = value;
        if (width > 0.0F) {
            showOff();
        }
    }


    /**
     * Stores the value as the packed tint used by draw, replacing any colour set by setEmphasis.
     */
    @TargetMarker
    public void setFontSize(float packedColor) {
        this.color = packedColor;
    }


    @Override
    public final Rectangle getBounds() {

        // A NaN stored height falls back to the Component bounds.
        if (Float.isNaN(bounds.height)) {
            return super.getBounds();
        }

        // bounds are kept with a negative height; report them flipped
        return new Rectangle(bounds.x, bounds.y + bounds.height, bounds.width, bounds.height * -1.0f);
    }


    public final void setTextById(int stringId) {
        String str = IconNameTable.iconName(stringId);
        if (str == null) {
            this.visible = false;

            return;
        }
        setText(str);
    }

    public final void setText(String text) {
        if (text == null) {
            this.visible = false;
            return;
        }

        // A true return leaves the state as it is and leaves the region to onRegionReady. A false
        // return hides the caption and reverts to the shared placeholder region.
        if (navigator.host.getAssets().atlas.requestRegion(text, this)) {
            return;
        }

        this.visible = false;
        region = Component.region;
    }


    /**
     * Releases only a region that differs from the shared placeholder, then switches back to the
     * placeholder, so a second reset does nothing.
     */
    @Override
    public void reset() {
        if (region != Component.region) {
            navigator.host.getAssets();
            PackedAtlas.release(region);
            region = Component.region;
        }
    }


    /**
     * Sizes position to the image before the region is ready, and keeps imageWidth and imageHeight
     * for the aspect ratio in layoutText.
     */
    @Override
    public final void onRegionRequested(TextureAtlas.AtlasRegion atlasRegion) {
        imageWidth = atlasRegion.getRegionWidth();
        imageHeight = atlasRegion.getRegionHeight();

        position.width = atlasRegion.getRegionWidth();
        position.height = atlasRegion.getRegionHeight();
    }


    @Override
    public final void onRegionReady(TextureAtlas.AtlasRegion atlasRegion) {
        region = atlasRegion;

        if (width > 0.0F) {
            showOff();
        }

        setVisible(true);
    }


    @Override
    public final void showOff() {
        layoutText(this.x, this.y, this.width, this.height);
    }


    /**
     * With exactBounds, the image fills the given box unchanged. Otherwise the width is width
     * times zoom and the height follows the image ratio; the result is shrunk to maxWidth when
     * that is set, then to fit the height. For example, a 200x100 image in a 100x40 box at zoom 1
     * starts at 100x50, which is too tall; the rescale of 40 / 50 = 0.8 gives 80x40, placed at x +
     * 10.
     */
    private void layoutText(float x, float y, float width, float height) {
        if (this.exactBounds) {
            this.bounds.x = x;
            this.bounds.y = y;
            this.bounds.width = width;
            this.bounds.height = height;

            this.halfWidth = this.bounds.width * 0.5F;
            this.halfHeight = this.bounds.height * 0.5F;

            return;
        }

        float imageRatio = (float) this.imageWidth / this.imageHeight;

        float actualWidth;
        float actualHeight;
        actualWidth = width * this.zoom;
        actualHeight = actualWidth / imageRatio;

        if (this.maxWidth > 0.0F && actualWidth > this.maxWidth) {

            float scale = this.maxWidth / actualWidth;
            actualWidth *= scale;
            actualHeight *= scale;
        }

        if (actualHeight > height) {

            float rescale = height * this.zoom / actualHeight;
            actualWidth *= rescale;
            actualHeight *= rescale;
        }

        this.bounds.x = x + width * 0.5F - actualWidth * 0.5F;
        // y is set to the top of the centred image and the height is stored negative, so the
        // region is drawn with its vertical extent reversed. halfWidth and halfHeight are passed
        // to draw as its origin arguments alongside rotation.
        this.bounds.y = y + height * 0.5F + actualHeight * 0.5F;
        this.bounds.width = actualWidth;
        this.bounds.height = -actualHeight;

        this.halfWidth = this.bounds.width * 0.5F;
        this.halfHeight = this.bounds.height * 0.5F;
    }


    @Override
    public final void draw(GroupedSpriteBatch renderer, float galpha) {
        // A hidden caption draws nothing.
        if (!this.visible) {

            return;
        }

        renderer.setPackedColor(this.color);
        renderer.draw(this.region,
                this.bounds.x, this.bounds.y, this.halfWidth, this.halfHeight,
                this.bounds.width, this.bounds.height, 1.0F, 1.0F, this.rotation);
        boolean load = RenderState.enabled;
    }


    @Override
    public void dispose() {
    }


    @Override
    public boolean hit(float x, float y, int pointer) {
        return false;
    }


    @Override
    public void moveTo(float x, float y) {
    }


    @Override
    public void endDrag(float x, float y) {
    }
}
