package lorviDex.signaltap;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel.Channel;
import lorviDex.channel2.Send;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/**
 * Container holding reusable signal tap strips.
 * <p>
 * The strips are not tied to fixed channels; they are assigned the objects they need
 * for operation, so they can be re-used for different sources.
 * </p><p>
 * The "distribute" method is called to assign source channels to the strips, while
 * "showOff" decides how many strips are visible and lays them out.
 * </p>
 */
public final class StripGroup extends SimpleContainer {

    /**
     * Notified from showOff only when the computed visible count differs from the last one.
     */
    private final CountListener countListener;
    /**
     * Starts at the strip count passed to the constructor; showOff recomputes it from the width.
     */
    private int visibleCount = 0;
    /** Count of strips that received a source in the last distribute call. */
    private int boundCount = Integer.MAX_VALUE;
    /**
     * Cleared by distribute when the source channel has no sends; nothing shown here sets it back
     * to true.
     */
    protected boolean active = true;

    /** Event handler notified when the count of visible signal taps changes. */
    public interface CountListener {
        /** Sets the current count of visible signal taps. */
        void setCount(int count);
    }

    public StripGroup(ActivityNavigator env, int numberOfSignalTaps, CountListener countListener) {
        super(env);
        this.countListener = countListener;
        visibleCount = numberOfSignalTaps;

        MixerBase<?> mixer = env.context.getSession().renderer;

        // Strips are created once and reused, so the child count stays fixed after construction.
        for (int i = 0; i < numberOfSignalTaps; ++i)
            addChild(env.context.scene.createTask(env, mixer, env.context.getSession().materials));
    }

    /**
     * Assigns sources to each signal tap.
     * Should an index be set which exceeds the available sources, assigns from the start
     * of the sources array instead. Strips beyond the remaining sources are hidden.
     */
    public final void distribute(MixerBase<?> mixer, Channel source,
                                 KeyedValue<Send>[] sources, int startIndex) {

        // Deactivate the group for channels without send support
        if (source.hasLinks() == false) {
            active = false;
            return;
        }

        // A start past the end wraps to 0, so with 10 sources and startIndex 12 the strips show
        // sources 0 to 9.
        if (startIndex >= sources.length)
            startIndex = 0;

        int sourceCount = sources.length;
        // With 10 sources and startIndex 6, remaining is 4, so only strips 0 to 3 get a source.
        int remaining = sourceCount - startIndex;
        boundCount = remaining;
        int index = 0;
        int amount = children.size();
        while (index < amount) {
            // Strips with no source left are hidden and keep their previous binding.
            if (index >= remaining)
                children.get(index).setVisible(false);
            else {
                // Assumes every child is a SignalTapBase; any other child type throws a
                // ClassCastException here.
                SignalTapBase stripInstance = (SignalTapBase)children.get(index);
                // Strips beyond the width-based visible count are bound but stay hidden until
                // showOff shows them.
                stripInstance.setVisible(index < visibleCount);
                stripInstance.bindSource(sources[index + startIndex], source, mixer);
            }
            ++index;
        }
    }

    @Override
    public final void showOff() {
        // Find count of visible signal taps
        int sliceEnd = Math.max(8, Math.round(width / Layout.minItemWidth));
        // When there are more strips than fit, the count rounds down to a multiple of 4, so 13
        // becomes 12.
        if (sliceEnd < children.size()) sliceEnd -= sliceEnd % 4;
        // Never more than the strips that exist; with no children this is 0.
        sliceEnd = Math.min(children.size(), sliceEnd);
        if (visibleCount != sliceEnd) {
            visibleCount = sliceEnd;
            countListener.setCount(visibleCount);
        }
        // Arrange and resize the individual signal taps
        float margin = Layout.gap;
        // Each tap gets an equal share after one gap per tap; width 1000, 12 taps and gap 4 give
        // (1000 - 48) / 12 = 79.33.
        float tapWidth = (width - sliceEnd * margin) / sliceEnd;
        for (int i = 0; i < children.size(); ++i) {

            Component tap = children.get(i);
            if (i >= sliceEnd) {
                tap.setVisible(false);
            }
            else {
                // The step between taps is tap width plus gap; the last tap's trailing gap falls
                // outside the group.
                tap.onBounds(x + (tapWidth + margin) * i, y, tapWidth, height);
                tap.setVisible(i < boundCount);
            }
        }
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {

        // Regular children draw first so that the overlays of all strips end up on top.
        super.draw(batch, parentAlpha);

        // Second pass to draw overlay (if any)
        for (int i = 0; i < children.size(); ++i) {
            // Same cast as in distribute: every child must be a SignalTapBase.
            SignalTapBase strip = (SignalTapBase)children.get(i);
            strip.drawOverlay(batch, parentAlpha);
        }
    }
}
