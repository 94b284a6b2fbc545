/*
 * Abstract control layer that shows a diagram slider with a level scale beside it, an optional
 * header below them, and a column of item views to the right. Render passes the parameters'
 * settings to the scale and binds the diagram to the channel and mixer. The two nested panel bases
 * each create the diagram from a DiagramFactory and differ only in where the scale's levels come
 * from. The nested group classes place their child widgets in a padded row over a background
 * panel, and the triple group binds its three arcs to a channel's ratio, attack and release.
 */
package lorviDex.diagram;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel.Channel;
import lorviDex.chart.LevelScale;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LayoutFactory;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.StackLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.slider.AbstractSlider;
import lorviDex.panel2.Panel;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

/**
 * Panel showing a diagram with a level scale beside it, followed by a column
 * of control items.
 */
public abstract class DiagramPanel extends ControlBase {
    /**
     * Both nested panel bases assign diagram and grid in their constructors and add them as
     * children.
     */
    protected AbstractSlider diagram;
    LevelScale grid;

    protected DiagramPanel(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    public void render(ChannelParams parameters, Channel channel, MixerBase<?> mixer) {
        // The scale follows the settings of the parameters being shown; the diagram binds to the
        // channel directly.
        grid.setLevelSource(parameters.settings);
        diagram.onItemBound(channel, mixer);
    }

    protected abstract ScrollableView[] buildItems();

    /**
     * Subclasses override this to put a view below the diagram; the default returns null.
     */
    protected ScrollableView buildHeader() {
        return null;
    }

    @Override
    public final void showOff() {
        float s = Layout.spacing;
        LayoutFactory factory = createLayout();
        ConstraintLayout root = factory.createSegment(s, false);
        StackLayout gridStack = new StackLayout(1.1f);
        ConstraintLayout containerDiagram = new ConstraintLayout(s);
        containerDiagram.center = diagram;
        containerDiagram.setRight(grid);
        gridStack.addChild(containerDiagram);
        // Diagram and header are built with five times the normal spacing.
        ConstraintLayout topGroup = new ConstraintLayout(s * 5);
        topGroup.center = gridStack;
        topGroup.setBottom(buildHeader());
        root.center = topGroup;
        LinearLayout columns = new LinearLayout2(0, s);
        columns.crossAlign = 2;
        ScrollableView[] items = buildItems();
        // In scaled rendering the items are paired into rows: five items give ceil(5/2) = 3 rows
        // holding items 0–1, 2–3 and 4; zero items give no rows.
        if (factory.scaledRenderingActive) {
            // two items per row
            int n = items.length;
            int rowCount = (int) Math.ceil((double)n / 2);
            int idx = 0;

            for (int r = 0; r < rowCount; r++) {
                SpreadLayout row = new SpreadLayout(0, s);

                for (int c = 0; c < 2; c++) {
                    row.addChild(items[idx++]);
                    // Stops after the last item, so an odd count leaves a one-item final row
                    // instead of reading past the array.
                    if (idx >= n) break;
                }
                columns.addChild(row.asLayout());
            }
        } else {
            for (ScrollableView item : items) {
                columns.addChild(item);
            }
        }

        root.setRight(columns.asLayout());
        // The layout is inset by one spacing at the top and bottom of the panel.
        root.onBounds(this.x, this.y + s, width, height - s * 2);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if (!visible) return;
        // The diagram's track is drawn before the children, so the children render on top of it.
        diagram.renderTrack(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    public static abstract class FixedScalePanel extends DiagramPanel {
        public FixedScalePanel(ActivityNavigator navigator, DiagramFactory factory) {
            super(navigator);
            diagram = factory.createDiagram(navigator);
            // Levels come from the default converter scale, independent of any mixer.
            grid = new LevelScale(navigator, ConverterSet.defaultScale, true);
            addChild(diagram);
            addChild(grid);
        }
    }

    public static abstract class BaseRenderer extends DiagramPanel {
        public BaseRenderer(ActivityNavigator navigator, DiagramFactory factory) {
            super(navigator);
            diagram = factory.createDiagram(navigator);
            MixerBase<?> mixer = session.renderer;
            // Levels come from the secondary scale of the session renderer's level source, so that
            // mixer must exist when the panel is built.
            grid = new LevelScale(navigator, mixer.levelSource.secondaryScale, true);
            addChild(diagram);
            addChild(grid);
        }
    }

    public static class GroupBase extends SimpleContainer {
        /**
         * Background panel; it is added first so that it is child 0.
         */
        protected final Panel panel = new Panel(navigator);

        public GroupBase(ActivityNavigator navigator) {
            super(navigator);
            addChild(panel);
        }

        @Override
        public ScrollableView createTarget() {
            LinearLayout items = new SpreadLayout(4, Layout.spacing);

            // child 0 is the background panel
            for (int i = 1, n = children.size(); i < n; i++) {
                items.addChild(children.get(i));
            }

            ScrollableView group = new PaddingLayout(items.asLayout()).asLayout();

            // Overlays the padded row of widgets with the background panel.
            return new OverlayLayout(group, panel).asLayout();
        }
    }

    public interface DiagramFactory {
        AbstractSlider createDiagram(ActivityNavigator navigator);
    }

    public static final class TripleGroup extends GroupBase {
        public final ArcWidget first = new ArcWidget(navigator);
        public final ArcWidget second = new ArcWidget(navigator);
        public final ArcWidget third = new ArcWidget(navigator);

        public TripleGroup(ActivityNavigator navigator) {
            super(navigator);
            addChild(first);
            addChild(second);
            addChild(third);
        }

        /**
         * Binds the three arcs in order to ratio, attack and release.
         */
        public void applyResult(ChannelParams parameter) {
            first.bindSource(parameter.getRatio());
            second.bindSource(parameter.getAttack());
            third.bindSource(parameter.getRelease());
        }
    }

    public static final class ColoredGroup extends GroupBase {
        public final ArcWidget first = new ArcWidget(navigator);
        public final ArcWidget second = new ArcWidget(navigator);
        public final ArcWidget third = new ArcWidget(navigator);

        public ColoredGroup(ActivityNavigator navigator) {
            super(navigator);
            addChild(first);
            addChild(second);
            addChild(third);
        }

    }

    public static final class FlaggedGroup extends GroupBase {
        public final ArcWidget first = new ArcWidget(navigator);
        public final ArcWidget second = new ArcWidget(navigator);
        public final ArcWidget third = new ArcWidget(navigator);
        public boolean collapsed = false;

        public FlaggedGroup(ActivityNavigator navigator) {
            super(navigator);
            // Children are added in the order second, third, first, so the row built by
            // createTarget shows them in that order rather than field order.
            addChild(second);
            addChild(third);
            addChild(first);
        }

    }
}
