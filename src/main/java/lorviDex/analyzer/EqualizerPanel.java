/*
 * Stacks a BandSliders child under an EqualizerGraph grid, drawing the bars first so the grid and
 * its labels appear over them. bind gives the graph the mixer's frequency converter and the
 * child's level converter, then binds the child to the mixer's monitor curve. onBounds lays the
 * graph out over the full bounds and then fits the child into the graph's computed plot rectangle.
 */
package lorviDex.analyzer;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.container.ContainerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;

public class EqualizerPanel extends ContainerBase<BandSliders> {
    public final EqualizerGraph graph;

    public EqualizerPanel(ActivityNavigator nav, boolean levels) {
        super(nav, new BandSliders(nav));
        graph = new EqualizerGraph(nav, true, levels);
    }

    public final void bind(MixerBase<?> mixer, MixerSettings settings) {
        // The bars and level labels share one converter, so label heights match bar heights.
        graph.setResponse(mixer.levelSource.secondaryConverter, child.levelConverter);
        child.bindCurve(mixer.monitor, settings);

    }

    @Override
    public void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if (!visible) return;
        child.draw(batch, parentAlpha);
        graph.draw(batch, parentAlpha);
    }

    @Override
    public void onBounds(float l, float t, float w, float h) {
        x = l;
        y = t;
        width = w;
        height = h;
        // The graph must be laid out first, because its plot rectangle is read right after.
        graph.onBounds(l, t, w, h);

        final float f = graph.originX;
        final float g = graph.originY;
        final float a = graph.graphWidth;
        final float b = graph.graphHeight;
        // The bars fill the plot area exactly, so their base lines up with the graph's first level
        // line.
        child.onBounds(f, g, a, b);
    }

}
