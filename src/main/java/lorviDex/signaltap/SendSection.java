/*
 * Builds a scrollable row or column of selector buttons, one per mixer send slot. Each button is
 * checked while a layer parameter equals that slot's key, and selecting the pro-only key is undone
 * by ProLockListener. The constructor fixes the orientation, creates all buttons, and hides the
 * whole section when fewer than two slots exist. showOff lays the buttons out in an oversized
 * strip and fits the scroll pane to the section's own bounds.
 */
package lorviDex.signaltap;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.binding3.ParameterSource;
import lorviDex.channel13.BoundCheckable;
import lorviDex.channel13.SourceSelector;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layer.LayerHost;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.property.Property;
import lorviDex.scroll.HorizontalScrollPane;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public final class SendSection extends SimpleContainer {

    private final ScrollPane scroll;
    private final LinearLayout layout;

    /**
     * A scrollable list with a selector button for each send target.
     */
    public SendSection(ActivityNavigator context, MixerSettings settings,
                       int targetLayout, LayerHost layer) {

        super(context);

        // A layout value of 1 gives a vertical column with a fixed width; any other value gives a
        // horizontal row with a fixed height.
        if (targetLayout == 1) {
            scroll = new VerticalScrollPane(context);
            layout = new LinearLayout2(0, Layout.gap);
            position.width = Layout.padStart;
            position.height = -1;
        }
        else {
            scroll = new HorizontalScrollPane(context);
            layout = new SpreadLayout(0, Layout.gap);
            position.width = -1;
            position.height = Layout.padEnd;
        }

        MixerBase<?> mixer = navigator.context.getSession().renderer;
        KeyedValue[] sends = mixer.slots;
        // With zero or one slot there is nothing to choose, so the section hides itself and
        // returns early. Scroll and layout then stay empty and no bindings are created.
        if (sends.length < 2) {
            setVisible(false);
            return;
        }

        // Insert button for each send
        Property<Integer> activeTarget = layer.getMaxParam();
        boolean unselected = mixer.config.specific;
        for (KeyedValue each : sends) {
            // Active while the target value equals this send's key
            IntEqualsBinding activeState = new IntEqualsBinding(activeTarget, each.key, -1);
            // The pro-only target rejects selection
            if (each.key == -2) activeState.addListener(new ProLockListener(this, context, activeState));
            activeState.hasFalseValue = unselected;
            // Send selector
            ParameterSource sendValue = (ParameterSource)each.value;
            SourceSelector button = new SourceSelector(context, "");
            button.setSource(sendValue.getValue());
            button.setLabelText(sendValue.getName().resolve());
            button.bindState(activeState);
            // container is what gets placed: either the button itself or the wrapper built below.
            Component container = button;
            // Wrap the button when the settings ask for it
            if (settings.flashingSendsOnFader && settings.soloOnFaderBg == false) {
                BoundCheckable btnContainer = new BoundCheckable(context, button);
                btnContainer.bindState(activeState);
                container = btnContainer;
            }
            // Each container goes into both the scroll pane and the layout, because showOff
            // positions the containers through the layout and shows them through the scroll pane.
            scroll.addChild(container);
            layout.addChild(container);
        }
        addChild(scroll);
    }

    @Override
    public final void showOff() {
        // The layout is recomputed on every showOff. It spans 5000 units along the scrolling axis,
        // so all buttons fit on one line whatever the section size.
        layout.asLayout();
        // Vertical layout: unbounded height
        if (layout instanceof LinearLayout2)
            layout.onBounds(x, y, width, 5000);
        // Horizontal layout: unbounded width
        else
            layout.onBounds(x, y, 5000, height);
        // Only the scroll pane gets the section's real bounds.
        scroll.onBounds(x, y, width, height);
    }
}
