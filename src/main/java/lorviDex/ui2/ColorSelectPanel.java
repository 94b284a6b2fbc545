/*
 * Offers one colour swatch per port of the renderer's channel bank and writes the chosen index
 * into colorTarget. Each swatch is a BoundChannelStrip pinned to its index. It is added to the
 * panel as a child and to a wrap layout that is used only for positioning. A click reaches the
 * inner listener, which maps the index through the target's converter when one exists, stores it,
 * and closes the panel. The grid is four swatches wide.
 */
package lorviDex.ui2;

import lorviDex.channel13.BoundChannelStrip;
import lorviDex.converter.BaseConverter;
import lorviDex.layout3.WrapLayout;
import lorviDex.mixer.ChannelBank;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;

public final class ColorSelectPanel extends TitledPanel {
    public Property<Integer> colorTarget;
    private final WrapLayout rowLayout = new WrapLayout();
    private final BoundChannelStrip[] swatches;

    public ColorSelectPanel(ActivityNavigator navigator) {
        super(navigator);
        setTitle("Select color");
        ChannelBank channelBank = session.renderer.model;
        swatches = new BoundChannelStrip[channelBank.ports.length];
        for (int i = 0; i < this.swatches.length; i++) {
            BoundChannelStrip boundChannelStrip = new BoundChannelStrip(navigator, i);
            // A fixed-value property pins this strip to index i among the bank's ports.
            boundChannelStrip.setIndexSource(BaseProperty.createValue(i), channelBank.ports);
            boundChannelStrip.clickListener = new SwatchClickListener((byte) 0);
            this.rowLayout.addChild(boundChannelStrip);
            this.addChild(boundChannelStrip);
            this.swatches[i] = boundChannelStrip;
        }
    }

    @Override
    protected float computeWidth(float availableWidth, float availableHeight) {
        return (Layout.cellWidth * 4.0f) + (Layout.gap * 3.0f);
    }

    @Override
    protected float computeHeight(float availableHeight) {
        // rows = ceil(n / 4). For example, 10 swatches give 3 rows, which is 3 cell heights plus 2
        // gaps.
        int rows = (int) Math.ceil(swatches.length / 4.0d);
        return (Layout.cellHeight * rows) + (Layout.gap * (rows - 1));
    }

    @Override
    protected void layoutContent(float x, float y, float width, float height) {
        this.rowLayout.asLayout().onBounds(x, y, width, height);
    }

    final class SwatchClickListener implements ClickListener {
        private SwatchClickListener() {
        }

        SwatchClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(int colorIndex) {
            // Without a target the click is ignored and the panel stays open.
            if (colorTarget == null) {
                return;
            }
            int value = colorIndex;
            BaseConverter converter = colorTarget.getConverter2();
            if (converter != null) {
                // Round-trips the index through the normalized form back to raw, so the stored
                // value is the converter's raw form. The cast truncates it to an int.
                value = (int) converter.toRaw(converter.toNormalized(colorIndex));
            }
            colorTarget.setValue(value, this);
            ColorSelectPanel.this.dismiss();
        }
    }
}
