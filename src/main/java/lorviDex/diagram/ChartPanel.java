/*
 * Strip that binds a check box, a selector and an auxiliary control to one send of a channel.
 * Update hides the strip when the channel has no primary send; otherwise drawResult feeds the
 * route's mode to the selector and the auxiliary control, then reapplies the toggle state. The
 * panel also serves as resolver for the auxiliary control and as slot factory for its AxisAdapter.
 * Layout puts the check box and selector in a left column unless toggled, with the auxiliary
 * control in the centre.
 */
package lorviDex.diagram;

import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.copy2.CopyFormat;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.parameter.IntegerControl;
import lorviDex.parameter.Resolver;
import lorviDex.selectors.SignalListBase;
import lorviDex.control4.SlotDescriptor;
import lorviDex.control4.SlotFactory;
import lorviDex.strip2.StripBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;

/** A panel with a check box, a selector and a slot control bound to the parameters of a channel. */
public class ChartPanel extends StripBase implements Resolver, SlotFactory<ControlBase> {
    /**
     * Last toggle state; drawResult and showOff read it so a rebind or relayout keeps the controls
     * hidden while active.
     */
    private boolean hidden;
    final CheckBox checkBox;
    final SignalListBase selector;
    final lorviDex.control4.ControlBase.AuxControl aux;

    @Override
    public Object resolve(Channel channel) {
        // Delegates to getResult, so resolving a channel also rebinds the check box as a side
        // effect.
        return getResult(channel);
    }

    public ChartPanel(ActivityNavigator context) {
        super(context);
        checkBox = new CheckBox.LabeledCheckBox(navigator);
        selector = new AxisAdapter(this, context);
        aux = new lorviDex.control4.ControlBase.AuxControl(context, this, 0);
        // The panel itself answers the auxiliary control's resolve requests, which land in
        // getResult.
        aux.setProvider((Resolver) this);
        visible = false;
        addChild(checkBox);
        addChild(selector);
        addChild(aux);
    }

    /** Hides the check box and the selector while active. */
    @Override
    public void onToggled(boolean active) {
        hidden = active;
        checkBox.setVisible(!active);
        // The selector is shown again only when it has a parameter, so a selector hidden for a
        // missing route stays hidden after untoggling.
        if (selector.hasParameter()) selector.setVisible(!active);
        aux.onToggled(active);
    }

    @Override
    public void update(Channel channel, MixerBase<?> owner) {
        if (!channel.hasPrimarySend()) {
            visible = false;
            return;
        }

        drawResult(channel.getRoute(), channel, owner);
    }

    protected final void drawResult(IntegerControl modeInfo, Channel channel, MixerBase<?> owner) {
        // A null route hides the selector and attaches the auxiliary control with no mode.
        if (modeInfo == null) {
            selector.setParameter(null);
            selector.setVisible(false);
            aux.attach(channel, owner, null);
        } else {
            selector.setParameter(modeInfo.getMode());
            aux.attach(channel, owner, modeInfo.getMode());
        }

        // Reapplies the stored toggle state to the freshly bound controls.
        onToggled(hidden);
        visible = true;
    }

    public ChannelParams getResult(Channel channel) {
        ChannelParams common = channel.primarySend;
        // Drops the previous binding before binding the check box to the enabled state of the
        // primary send.
        checkBox.dispose();
        checkBox.bindState(common.getEnabled());
        return common;
    }

    @Override
    public SlotDescriptor<ControlBase> createSource(CopyFormat formats, int index, int source) {
        // Builds item slots; ResultPanel overrides this to build spans.
        return formats.createItems(index, source);
    }

    @Override
    public final void onClick(ClickListener listener) {}

    @Override
    public final void showOff() {
        float s = Layout.spacing;
        ConstraintLayout content = new ConstraintLayout(s);

        // While toggled, only the auxiliary control is laid out and fills the content.
        if (!hidden) {
            LinearLayout elements = new LinearLayout2(0, s);
            elements.addChild(checkBox);
            elements.addChild(selector);
            configureLayout(elements);
            content.setLeft(elements.asLayout());
        }

        content.center = aux;
        // Leaves one spacing above and below: for height 100 and spacing 8, the content is 84
        // high, starting 8 above the panel's y.
        content.onBounds(this.x, this.y + s, width, height - s * 2);
    }

    protected void configureLayout(LinearLayout layout) {}
}
