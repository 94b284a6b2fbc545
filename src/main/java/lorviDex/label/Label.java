package lorviDex.label;

import lorviDex.annotations3.TargetMarker;
import lorviDex.assets.UiAssets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.batch.RenderSlot;
import lorviDex.batch.RenderState;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.MainThreadTask;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * Text component. The text is laid out with a {@link GlyphLayout} in a {@link MainThreadTask} and
 * drawn from a {@link BitmapFontCache}. Depending on {@link #wrapMode} the font shrinks so the
 * text fits its bounds.
 * <p>
 * The label can also follow a {@link Property} so that its text tracks the property value.
 */
public class Label extends Component implements ChangeListener {
    /** Font size currently used for the text. */
    public float baseline;
    /** Cache holding the glyph vertices of the laid-out text. */
    BitmapFontCache fontLayout;
    /** Layout of the current {@link #text} and bounds. */
    GlyphLayout textLayout;
    /** Alignment: 0 centre, 1 left, 2 right. */
    protected int align;
    /** Requested font size. */
    private int fontIndex = UiAssets.sizeSmall;
    private Property<String> textSource;
    /** Font matching {@link #fontIndex}. */
    private BitmapFont font;
    private final UiAssets fontCache;
    /** Layout mode, 0 to 3; see {@link LabelDrawer#doWork()}. */
    public int wrapMode;
    protected String text;
    /** Packed text colour. */
    protected float textColor;


    /** Takes the new property value as the label's text. */
    @Override public void dataChanged(final Object value, final Object old, final Object source) {
        setText((String) value);
    }

    /**
     * @param ctx  context
     * @param text initial text
     * @param align  initial alignment
     * @param wrap initial layout mode
     */
    public Label(final ActivityNavigator ctx, final String text, final int align, final int wrap) {
        super(ctx);
        this.text = text;
        this.align = align;
        this.wrapMode = wrap;
        textColor = theme.dotColor;
        position.width = Layout.labelMinSize;
        position.height = Layout.labelMaxSize;
        this.fontCache = ctx.host.getAssets();
        this.font = fontCache.getFont(this.fontIndex);
        baseline = this.fontIndex;
        this.fontLayout = new BitmapFontCache(this.font, true);
        this.textLayout = new GlyphLayout();
    }

    /**
     * @param text initial text
     */
    public Label(final ActivityNavigator ctx, @TargetMarker final String text) {
        this(ctx, text, 0, 2);
    }

    /**
     * @param text initial text
     * @param align  initial alignment
     */
    public Label(final ActivityNavigator ctx, final String text, final int align) {
        this(ctx, text, align, 2);
    }

    /**
     * @return {@code true} when a text source is currently bound to this label
     */
    public final boolean hasSource() {
        return textSource != null;
    }

    /**
     * @param align alignment: 0 centre, 1 left, 2 right
     */
    @TargetMarker public final void setAlign(int align) {
        this.align = align;
    }

    /**
     * Sets the text colour from a colour string and lays the text out again.
     *
     * @param value colour string
     */
    @TargetMarker public final void setTextKey(String value) {
        textColor = ColorUtil.parseColor(value);
        drawText(null);
    }

    /**
     * Sets the packed text colour and lays the text out again.
     *
     * @param color packed colour
     */
    public final void setTextColor(float color) {
        textColor = color;
        drawText(null);
    }

    /** @return the packed text colour */
    public final float getTextColor() {
        return textColor;
    }

    /**
     * Binds the label to {@code property}; subsequent change events replace the text. Passing
     * {@code null} hides the label.
     *
     * @param property property to subscribe to, or {@code null} to unbind
     */
    public final void bindText(final Property<String> property) {
        if (this.textSource != null) this.textSource.removeListener(this);
        this.textSource = property;
        if (property == null) {
            setVisible(false);
        }
        else {
            setVisible(true);
            property.addListener(this);
            setText(property.getValue());
        }
    }

    @Override public void dispose() {
        if (this.textSource != null) {
            this.textSource.removeListener(this);
            this.textSource = null;
        }
    }

    /**
     * @param fontSize requested font size; resolved through the font cache
     */
    @TargetMarker public final void setFont(final int fontSize) {
        this.fontIndex = fontCache.sizeFor(fontSize);
        this.font = fontCache.getFont(this.fontIndex);
        baseline = this.fontIndex;
    }

    /** @return the current text */
    public final String getText() {
        return text;
    }

    /**
     * Updates the label text and lays it out again. No-op when the new text is identical to the
     * existing one.
     *
     * @param text new text; {@code null} is coerced to the empty string
     */
    public void setText(String text) {
        if (text == null) text = "";
        // Skipping identical text avoids posting a layout task for every unchanged property
        // update.
        if (this.text.equals(text)) return;
        this.text = text;
        drawText(null);
    }

    /**
     * Rounds the bounds to whole pixels and lays the text out via {@link #drawText(String)}.
     */
    @Override public void showOff() {
        // Bounds are rounded outwards to whole pixels before layout so glyphs land on pixel
        // boundaries.
        x = (float) Math.floor(x);
        y = (float) Math.floor(y);
        width = (float) Math.ceil(width);
        height = (float) Math.ceil(height);
        drawText(null);
    }

    /**
     * Lays the text out for the current bounds and {@link #align} by posting a
     * {@link LabelDrawer}. Does nothing while the width is below one pixel.
     *
     * @param text new text, or {@code null} to reuse the existing string
     */
    protected void drawText(final String text) {
        // A zero or sub-pixel width would make the fit-to-width scaling divide towards zero, so
        // layout waits for real bounds.
        if (this.width < 1) return;
        int align = 0;
        switch (this.align) {
            case 0:
                // Maps 0, 1, 2 to the alignment bits for centre, left and right; any other value
                // yields 0.
                align = com.badlogic.gdx.utils.Align.center;
                break;
            case 1:
                align = com.badlogic.gdx.utils.Align.left;
                break;
            case 2:
                align = com.badlogic.gdx.utils.Align.right;
                break;
            default:
                align = 0;
                break;
        }
        new LabelDrawer(text, align, this.x, this.y, this.width).post();
    }

    @Override public void draw(final GroupedSpriteBatch batch, final float delta) {
        if (!visible) return;

        RenderSlot slot = batch.activeItem;
        fontLayout.draw(batch);
        // drawing the cache may have switched the batch to another slot
        if (batch.activeItem != slot) batch.activeItem.order = 100;

        if (RenderState.enabled) {
            return;
        }
    }

    /** Labels are non-interactive: never claims a hit. */
    @Override public final boolean hit(final float x, final float y, final int button) {
        return false;
    }

    /** Labels do not support dragging. */
    @Override public final void moveTo(final float x, final float y) {
    }

    /** Labels do not support dragging. */
    @Override public final void endDrag(final float x, final float y) {
    }

    /**
     * {@link MainThreadTask} that lays out the label's text and writes the resulting glyph vertices
     * into {@link #fontLayout}.
     */
    protected final class LabelDrawer extends MainThreadTask {
        private final int align;
        private final String text;
        private final float x, y, width;

        /**
         * @param text  text to lay out, or {@code null} to use the label's own text
         * @param align  resolved alignment bit
         * @param x      left edge of the text
         * @param y      top edge of the text
         * @param width  target width in pixels
         */
        LabelDrawer(final String text, final int align, final float x, final float y, final float width) {
            this.align = align;
            this.text = text;
            this.x = x;
            this.y = y;
            this.width = width;
        }

        /**
         * Lays the text out according to {@link #wrapMode}: 0 shrinks the font until the text
         * fits the width, 1 uses the current font without wrapping, 2 uses the current font with
         * wrapping, 3 wraps and shrinks the font until the text fits width and height.
         */
        @Override public final void doWork() {
            final String text = this.text == null? Label.this.text : this.text;

            float realWidth;
            float realHeight;
            Color col = new Color(1f, 1f, 1f, 1f);
            // The packed float colour is read as an int and its four bytes are reversed into the
            // order the colour object expects.
            int rgba = Float.floatToIntBits(textColor);
            Color.rgba8888ToColor(col,
                    (rgba & 0xff) << 24 | ((rgba >> 8) & 0xff) << 16 | ((rgba >> 16) & 0xff) << 8 | ((rgba >>> 24)));

            switch (wrapMode) {
                case 0:
                    font = resolveFont(fontIndex);
                    baseline = fontIndex;

                    try {
                        textLayout.setText(font, text, col, this.width, this.align, false);
                    } catch (NullPointerException ex) {
                        /* No-op */
                    }

                    realWidth = textLayout.width;
                    if (realWidth > this.width) {
                        // Scales the font size by the overflow ratio. Example: size 20, text 150
                        // px wide in a 100 px box: round(100/150*20) = 13.
                        int i = Math.round(this.width / realWidth * fontIndex);
                        int t = fontCache.sizeFor(i);
                        // A result of 0 from sizeFor is replaced by the largest size.
                        t = (t == 0 ? fontCache.minSize() : t);
                        baseline = t;
                        font = fontCache.getFont(t);
                        // The refit uses the label's own text, not the text passed to the task.
                        textLayout = new GlyphLayout(font, Label.this.text, col, this.width, this.align, false);
                    }
                    else {
                        if (this.text != null) textLayout = new GlyphLayout(font, Label.this.text, col, this.width, this.align, false);
                    }
                    break;

                case 1:
                    textLayout.setText(font, Label.this.text, col, this.width, this.align, false);
                    break;

                case 2:
                    textLayout.setText(font, Label.this.text, col, this.width, this.align, true);
                    break;

                case 3:
                    font = resolveFont(fontIndex);
                    baseline = fontIndex;

                    textLayout.setText(font, text, col, this.width, this.align, true);
                    realWidth = textLayout.width;
                    realHeight = textLayout.height;

                    if (realWidth > this.width || realHeight > Label.this.height) {
                        // Takes the smaller of the width and height ratios so the text fits both.
                        final int i = Math.min(Math.round(this.width / realWidth * fontIndex), Math.round(Label.this.height / realHeight * fontIndex));
                        int t = fontCache.sizeFor(i);
                        t = (t == 0 ? fontCache.minSize() : t);
                        baseline = t;
                        font = fontCache.getFont(t);
                        textLayout = new GlyphLayout(font, Label.this.text, col, this.width, this.align, true);
                    }
                    else {
                        if (this.text != null) textLayout = new GlyphLayout(font, Label.this.text, col, this.width, this.align, true);
                    }
                    break;
            }

            float yOffset;
            // Centres the text vertically; text taller than the label is pinned to the top rather
            // than shifted up.
            if ((yOffset = (Label.this.height - textLayout.height) / 2) < 0) yOffset = 0;

            if (Label.this.fontLayout.getFont() != font) Label.this.fontLayout = new BitmapFontCache(font, true);
            // Clears the cache and adds the glyphs of textLayout at (x, y + yOffset).
            Label.this.fontLayout.setText(Label.this.textLayout, this.x, this.y + yOffset);
        }

        /**
         * Looks {@code size} up in {@link #fontCache}; when it is missing, re-applies the current
         * font size via {@link #setFont(int)} and returns the resulting font.
         */
        private BitmapFont resolveFont(final int size) {
            // A missing size falls back to re-resolving the current font size through setFont.
            BitmapFont font = fontCache.getFont(size);
            if (font == null) {
                Label.this.setFont(Label.this.fontIndex);
                font = Label.this.font;
            }
            return font;
        }
    }


    public @interface Align {
    }

    public @interface Tint {
    }
}
