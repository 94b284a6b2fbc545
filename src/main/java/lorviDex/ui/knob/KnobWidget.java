/*
 * Draws a round knob as a filled ring with an indicator line from the centre, rotated by
 * valueAngle. showOff rebuilds both meshes from radius and then reapplies the bound value.
 * Subclasses change the ring size and line width by overriding knobSize and indicatorWidth, which
 * showOff calls. SmallKnobWidget adds a slightly larger border ring behind the knob, and
 * TickKnobWidget adds two sets of ticks and an offset shadow. Colours come from dataBinding, which
 * each constructor sets.
 */
package lorviDex.ui.knob;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.DualTone;
import lorviDex.shape.CircleBuilder;
import lorviDex.shape.EmptyMesh;
import lorviDex.shape.MeshBuilder;
import lorviDex.widget.ColorUtil;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

//  KnobWidget — knob circular con anillo e indicador de valor.
public class KnobWidget extends SizedWidget {
    protected PolygonRegion ringImage = EmptyMesh.empty(region);
    private PolygonRegion indicatorImage = EmptyMesh.empty(region);

    public KnobWidget(ActivityNavigator navigator) {
        super(navigator);
        // Colours for the ring and indicator; subclasses replace this in their own constructors.
        dataBinding = theme.dimTone;
    }

    //  Geometría
    @Override
    public void showOff() {
        super.showOff();

        final float knobSize = knobSize();
        // Ring meshes are rebuilt from radius on each layout pass, so they follow resizes.
        ringImage = CircleBuilder.buildArc(0, 0, knobSize, knobSize, 0, 360, region, 4);
        MeshBuilder builder = new MeshBuilder(1);
        // The indicator runs from the centre out to radius and is rotated by valueAngle when
        // drawn.
        builder.addSegment(0f, 0F, radius, 0F, indicatorWidth());
        indicatorImage = builder.toMesh(region);
        // Same refresh as in ArcWidget: with no source the knob shows position 0, otherwise the
        // bound value is mapped and applied.
        if (null == source)
            applyValue(0f);
        else {
            onValueChanged(source.getValue(), null);
        }
    }

    protected float indicatorWidth() {
        // The line is at least 1.5 layout units wide; with radius 100 and unit 2 it is max(3.1, 3)
        // = 3.1.
        return Math.max(radius * 0.031f, Layout.unit * 1.5f);
    }

    protected float knobSize() {
        return radius;
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float delta) {
        if (!visible)
            return;
        batch.setPackedColor(dataBinding.primary.floatValue());
        // The ring mesh is built around the origin, so it is drawn offset to the centre.
        batch.draw(ringImage, centerX, centerY);

        batch.setPackedColor(dataBinding.secondary.floatValue());
        batch.drawRegionTransformed(indicatorImage, centerX, centerY,
                0, 0f, 1f, 1f, 1f, 1f, valueAngle);
        super.draw(batch, delta);
    }

    public static final class SmallKnobWidget extends KnobWidget {
        /**
         * Border ring colour, drawn behind the knob.
         */
        private float borderColor = ColorUtil.packRgb(171, 176, 172);


        public SmallKnobWidget(ActivityNavigator navigator) {
            super(navigator);
            dataBinding = new DualTone<Float>(ColorUtil.packRgb(244, 244, 244),
                    ColorUtil.packRgb(0, 0, 0));
            // Preferred size is 1.8 times the standard widget size.
            this.position.width = Layout.widgetWidth * 1.8f;
            this.position.height = Layout.widgetHeight * 1.8f;
        }

        @Override
        protected final float knobSize() {
            // The ring uses 90% of radius, leaving room for the 1.1-scaled border drawn behind it.
            return radius * 0.9f;
        }

        @Override
        protected final float indicatorWidth() {
            return 0.8f * super.indicatorWidth();
        }

        @Override
        public final void draw(GroupedSpriteBatch batch, float delta) {
            // Nothing is drawn when beginDraw returns false.
            if (!beginDraw(batch))
                return;
            batch.setPackedColor(borderColor);
            // Reuses the ring mesh scaled by 1.1 as a border, drawn before super.draw puts the
            // ring and indicator on top.
            batch.drawRegionTransformed(ringImage, centerX, centerY, 0,
                    0f, 1f, 1f, 1.1f, 1.1f, 0f);
            super.draw(batch, delta);
        }


    }

    public static final class TickKnobWidget extends KnobWidget {
        private float tickColor = ColorUtil.packRgb(50, 50, 45);
        private float dimColor = ColorUtil.packRgb(100, 100, 100);
        private PolygonRegion hourHand = EmptyMesh.empty(region);
        private PolygonRegion minuteHand = EmptyMesh.empty(region);
        private float ringOffsetX, ringOffsetY;

        public TickKnobWidget(ActivityNavigator navigator) {
            super(navigator);
            // Uses the theme's accent tone instead of the dim tone.
            dataBinding = theme.accentTone;
        }

        @Override
        public final void showOff() {
            super.showOff();

            // The two tick shapes differ in length, 0.955 and 0.99 of radius, and in their
            // last argument.
            hourHand = CircleBuilder.buildCircle(0.955f * radius, 0.09f * radius, 15f, region);
            minuteHand = CircleBuilder.buildCircle(0.99f * radius, 0.09f * radius, 45f, region);
            // The shadow is offset up and right by 2% of radius.
            ringOffsetX = centerX + radius * 0.02f;
            ringOffsetY = centerY + radius * 0.02f;
        }

        @Override
        protected final float indicatorWidth() {
            // A fixed 5% of radius, with no minimum width.
            return 0.05f * radius;
        }

        @Override
        protected final float knobSize() {
            return radius * 0.9f;
        }

        @Override
        public final void draw(GroupedSpriteBatch batch, float delta) {
            if (!beginDraw(batch))
                return;


            batch.setPackedColor(tickColor);
            // Tick angles start 7.5 degrees past valueAngle and step by 60. The first set has 7 ticks
            // and the second has 5, starting a further 45 degrees on.
            float rotation = valueAngle + 7.5f;

            for (int i = 0; i < 7; i++) {
                batch.drawRegionTransformed(minuteHand, centerX, centerY,
                        0, 0f, 1f, 1f, 1f, 1f, rotation);
                rotation += 60f;// rotación: minuteHand 60°
            }

            batch.setPackedColor(dimColor);
            rotation = valueAngle + 7.5f + 45;

            for (int i = 0; i < 5; i++) {
                batch.drawRegionTransformed(hourHand, centerX, centerY,
                        0, 0f, 1f, 1f, 1f, 1f, rotation);
                rotation += 60f;
            }

            //sombra
            batch.setColor(0F, 0F, 0F, 0.5f);
            batch.drawRegionTransformed(ringImage, ringOffsetX,
                    ringOffsetY, 0f,
                    0f, 1f, 1f, 1f, 1f, 0f);
            super.draw(batch, delta);
        }

    }
}
