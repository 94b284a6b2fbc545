/*
 * A button-sized component that draws a filled background, a border and a label, with colours
 * taken from a StylePair: primary while unchecked and secondary while checked. setChecked picks
 * the ColorTriple, and applyValue stores its base as the fill, its border as the border colour,
 * and sends its accent to the label. draw paints the background, then the context menu caption,
 * then the label. The caption is laid out near the right edge only while visible. hit returns
 * false and the drag methods are empty here, so the component ignores pointer input unless a
 * subclass overrides them.
 */
package lorviDex.channel13;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Insets;
import lorviDex.label.Label;
import lorviDex.palette2.ColorTriple;
import lorviDex.palette2.StylePair;
import lorviDex.property.Property;
import lorviDex.mn.Layout;
import lorviDex.view2.Caption;
import lorviDex.widget.Component;

public class CheckableLabel
        extends Component
        implements ControlFactory {
    protected Label label;
    protected StylePair<Float> valueSource;
    private boolean checked;
    /**
     * Packed fill colour used by drawBackground. In this class only applyValue assigns it.
     */
    float value;
    private float secondaryValue;
    private final Caption contextMenu = new Caption(navigator, "context_menu");


    /**
     * When factory is null, the label comes from this class's own create, a plain Label at 0, 0.
     * setChecked(false) has to follow the valueSource assignment because it reads
     * valueSource.primary.
     */
    public CheckableLabel(ActivityNavigator om, String text, StylePair<Float> source, ControlFactory factory) {
        super(om);

        this.label = ((factory == null) ? this : factory).create(om, text);
        this.position.width = Layout.buttonWidth;
        this.position.height = Layout.buttonHeight;
        this.valueSource = source;
        setChecked(false);

        this.contextMenu.setVisible(false);
    }


    public CheckableLabel(ActivityNavigator om, String text) {
        this(om, text, theme.normalState, null);
    }


    public CheckableLabel(ActivityNavigator om, String text, StylePair<Float> source) {
        this(om, text, source, null);
    }


    /**
     * Returns early when the caption is already in the requested state. It lays the caption out
     * only when showing it and the component already has a width; otherwise showOff places it at
     * the next layout.
     */
    public final void setContextMenuVisible(boolean show) {
        if (this.contextMenu.visible == show) {
            return;
        }
        this.contextMenu.setVisible(show);
        if (show && this.width > 0.0F) {
            layoutContextMenu();
        }
    }


    @Override
    public final Label create(ActivityNavigator om, String text) {
        return new Label(om, text, 0, 0);
    }


    public final void setValueSource(StylePair<Float> source) {
        this.valueSource = source;
    }


    public void setChecked(boolean check) {
        this.checked = check;

        if (check) {
            applyValue(this.valueSource.secondary);
        } else {
            applyValue(this.valueSource.primary);
        }
    }


    public void applyValue(ColorTriple<Float> val) {
        this.value = val.base.floatValue();
        this.secondaryValue = val.border.floatValue();

        this.label.setTextColor(val.accent.floatValue());
    }


    public void setLabelText(String text) {
        this.label.setText(text);
    }


    public final void bindLabel(Property<String> prop) {
        this.label.bindText(prop);
    }


    @Override
    public void dispose() {
        this.label.dispose();
    }


    @Override
    public void showOff() {
        layoutLabel();

        layoutContextMenu();
    }


    /**
     * bh is the smaller of 20 units and a quarter of the width; the caption is bh wide and bh /
     * 3.684 high. For example, with a unit of 2 and a width of 100, bh = min(40, 25) = 25 and the
     * height is about 6.8. The caption sits one unit in from the right edge and one unit up from
     * y.
     */
    private void layoutContextMenu() {
        if (!this.contextMenu.visible) {
            return;
        }

        float bw = Layout.unit;
        float bh = Math.min(20.0F * Layout.unit, this.width * 0.25F);

        this.contextMenu.onBounds(this.x + this.width - bh - bw, this.y + bw, bh, bh / 3.684F);
    }


    protected void layoutLabel() {
        Insets padding = createPadding();
        this.label.onBounds(this.x + padding.left, this.y + padding.bottom,
                this.width - padding.right - padding.left, this.height - padding.top - padding.bottom);
    }


    /**
     * Returns a new Insets of one layout unit on every side; subclasses can override it to change
     * the label's margin.
     */
    public Insets createPadding() {
        float p = Layout.unit;
        return new Insets(p, p, p, p);
    }


    public final Label getLabel() {
        return this.label;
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


    /**
     * Gaining focus only swaps the border colour to the checked style's border. Losing focus
     * restores both colours by reapplying the stored checked state.
     */
    @Override
    public void setFocused(boolean focus) {
        if (focus) {
            this.secondaryValue = this.valueSource.secondary.border.floatValue();
        } else {
            setChecked(this.checked);
        }
    }

    @Override
    public final boolean acceptsChildren() {
        return true;
    }

    protected final void drawBackground(GroupedSpriteBatch renderer) {
        renderer.setPackedColor(this.value);
        renderer.drawRegion(region, this.x, this.y, this.width, this.height);
        renderer.setPackedColor(this.secondaryValue);
        drawBorder(renderer, this.x, this.y, this.width, this.height, Layout.unit);
    }

    /**
     * A hidden instance draws nothing, including its caption and label.
     */
    @Override
    public void draw(GroupedSpriteBatch renderer, float parentAlpha) {
        if (!this.visible)
            return;

        drawBackground(renderer);
        this.contextMenu.draw(renderer, parentAlpha);
        this.label.draw(renderer, parentAlpha);
    }

}
