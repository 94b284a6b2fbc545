package lorviDex.radial;

import lorviDex.assets.UiAssets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.util3.Formats;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.shape.CircleBuilder;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A ring of nodes around a centre point. Every {@code nodeCountPerRing}-th node carries a
 * {@link Label} with a value from the attached converter. Subclasses lay out and draw the nodes.
 */
public class RadialMenu {

    /** Size fraction returned by {@link #getAlpha()}. */
    protected float alpha = 0.3f;
    /** Centre of the radial layout, in screen pixels. Set by {@link #setGeometry}. */
    protected float centerX, centerY;
    /** Radius of the ring, in pixels. Set by {@link #setGeometry}. */
    protected float radius;
    /** Laid-out nodes; rebuilt by {@link #attach}. */
    Node[] nodes = new Node[0];
    /** Total node slots in the ring. */
    private final int nodeCount;
    /** Every this many slots a node gets a label. */
    private final int nodeCountPerRing;
    private final ActivityNavigator navigator;

    /**
     * Creates a radial menu with 21 nodes.
     *
     * @param owner navigator handed to the node labels
     */
    RadialMenu(ActivityNavigator owner) {
        this.navigator = owner;
        // Both counts are 21, so only node 0 gets a label and attach builds exactly one step.
        this.nodeCountPerRing = this.nodeCount = 21;
    }

    /**
     * Passes {@code delta} to {@link Label#setTextColor(float)} of every node label.
     *
     * @param delta value to set on the labels
     */
    public final void update(final float delta) {
        for (int i = 0; i < nodes.length; i++) {
            Node node = nodes[i];
            if (node.label != null) {
                node.label.setTextColor(delta);
            }
        }
    }

    /**
     * @return the size fraction used by the owner for its value label
     */
    public final float getAlpha() {
        return this.alpha;
    }

    /**
     * Builds the nodes and their labels from {@code converter} and lays them out.
     *
     * @param converter value mapping describing the steps around the ring
     */
    public final void attach(final BaseConverter converter) {
        final Node[] nodes = new Node[this.nodeCount];
        // Number of labelled nodes: ceil(nodeCount / nodeCountPerRing), here ceil(21 / 21) = 1.
        final int steps = (int) Math.ceil(this.nodeCount / (float) this.nodeCountPerRing);
        float position = 0f;
        // With a single labelled node the step falls back to 1 to avoid dividing by zero;
        // otherwise labels are spread evenly so the last one reaches position 1.
        final float step = steps != 1? 1f / (steps - 1) : 1f;
        for (int i = 0; i < this.nodeCount; i++) {
            final Node node = new Node();
            if (i % this.nodeCountPerRing == 0) {
                // labelled node
                node.label = new Label(navigator, Formats.formatDecimal(converter.toValue(position), 0, false), 0, 1);
                node.label.setFont(UiAssets.sizeTiny);
                position += step;
            }
            nodes[i] = node;
        }
        // Nodes are laid out before being published so draw never sees an unpositioned array.
        layoutNodes(nodes);
        this.nodes = nodes;
    }

    /**
     * Updates the centre and radius; when any of them changed, lays the nodes out again and
     * rebuilds the node texture.
     *
     * @param region region used to rebuild the node texture
     * @param x      horizontal centre in screen pixels
     * @param y      vertical centre in screen pixels
     * @param r      ring radius in pixels
     */
    public final void setGeometry(final TextureRegion region, final float x, final float y, final float r) {
        // Exact float comparison; layout and texture rebuild only run when the geometry actually
        // changes.
        if (this.centerX != x || this.centerY != y || this.radius != r) {
            this.centerX = x;
            this.centerY = y;
            this.radius = r;
            layoutNodes(nodes);
            rebuild(region);
        }
    }

    /**
     * Renders the ring. The base implementation is a no-op.
     *
     * @param batch sprite batch
     */
    public void draw(final GroupedSpriteBatch batch) {
    }

    /**
     * Positions {@code nodes} around the ring. The base implementation is a no-op.
     *
     * @param nodes nodes to position; updated in place
     */
    protected void layoutNodes(final Node[] nodes) {
    }

    /**
     * Rebuilds the node texture. The base implementation is a no-op.
     *
     * @param region region used for the texture
     */
    protected void rebuild(final TextureRegion region) {
    }

    /**
     * Default radial menu: nodes spread over 270 degrees starting at 136 degrees, each drawn with
     * the same texture, labels placed on the outer radius.
     */
    public final static class DefaultRadialMenu extends RadialMenu {
        private PolygonRegion nodeTexture;

        public DefaultRadialMenu(final ActivityNavigator ui) {
            super(ui);
        }

        @Override protected final void rebuild(final TextureRegion region) {
            // The marker is never smaller than twice the layout marker size.
            float size = Math.max(Layout.markerSize * 2f, radius * 0.05f);
            this.nodeTexture = CircleBuilder.buildArc(0f, 0f, size, size, 0, 380f, region, 1);
        }

        @Override protected final void layoutNodes(final Node[] nodes) {
            final float start = (float) Math.toRadians(136);
            // Spreads the nodes over 270 degrees so the first and last sit on the arc ends.
            // Example: 21 nodes give 13.5 degrees each; a single node divides by zero.
            final float step = (float) Math.toRadians(270d / (nodes.length - 1));
            // Node markers sit at three quarters of the radius, inside the labels on the full
            // radius.
            final float r = radius * 0.75f;

            float angle = start;
            for (int i = 0; i < nodes.length; i++) {
                final Node node = nodes[i];
                double X = Math.cos(angle), Y = Math.sin(angle);
                node.x = (float) (centerX + X * r);
                node.y = (float) (centerY + Y * r);

                if (node.label != null) {
                    // labels sit on the full radius
                    float labelSize = radius * 0.3f;
                    final float labelHalfSize = labelSize * 0.5f;
                    final float labelRadius = radius;
                    node.label.onBounds((float) (centerX + X * labelRadius) - labelHalfSize, (float) (centerY + Y * labelRadius) - labelHalfSize, labelSize, labelSize);
                }

                angle += step;
            }
        }

        /**
         * Draws the node texture at every node, followed by the node's label if it has one.
         */
        @Override public final void draw(final GroupedSpriteBatch batch) {
            batch.setColor(1.0f, 1.0f, 1.0f, 1);
            for (int i = 0; i < nodes.length; i++) {
                final Node node = nodes[i];
                // nodeTexture is only set by rebuild, so draw relies on setGeometry having run
                // with a changed geometry first.
                batch.draw(nodeTexture, node.x, node.y);
                if (node.label != null) node.label.draw(batch, 1.0f);
            }
        }
    }

    /**
     * Geometry of a single node: its screen position and optional label.
     */
    final static class Node {
        Label label;
        float x, y;
    }
}
