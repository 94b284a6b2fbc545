/*
 * Builds a delay channel row from a label, a check box, a DelayValueControl and a panel, all added
 * as children. createTarget arranges them in a scaffold, with the check box and value control
 * placed in a row. The value control is set to skip its own long-press popup and to forward long
 * presses here instead. onIndexChanged then opens a DelayPanel bound to channelItem's delayTime.
 */
package lorviDex.ui.channel;

import lorviDex.channel13.CheckBox;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.panel2.Panel;
import lorviDex.ui2.DelayPanel;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class DelayChannel extends SimpleContainer implements IndexChangeListener {
    private final Label delayKnob;
    /**
     * Must be assigned before a long press reaches onIndexChanged, which reads its delayTime.
     */
    public DelayData channelItem;
    public final CheckBox nameLabel;
    public final DelayValueControl delayControl;
    private final Panel levelMeter;

    public DelayChannel(ActivityNavigator navigator) {
        super(navigator);
        delayKnob = new Label(this.navigator, "Delay", 0);
        nameLabel = new CheckBox.LabeledCheckBox(this.navigator);
        delayControl = new DelayValueControl(this.navigator, "Delay");
        levelMeter = new Panel(this.navigator);

        addChild(levelMeter);
        addChild(delayKnob);
        addChild(nameLabel);
        addChild(delayControl);
        // With useDialog off and target set to this channel, a long press on the control calls
        // onIndexChanged below instead of opening the control's numeric popup.
        delayControl.useDialog = false;
        delayControl.target = this;

    }

    @Override
    public final ScrollableView createTarget() {
        float spacing = Layout.spacing;
        LinearLayout ro = new LinearLayout2(4, spacing);
        // The check box joins the row only while visible, so hiding it must happen before the
        // layout is built.
        if (nameLabel.visible)
            ro.addChild(nameLabel);

        ro.addChild(delayControl);

        ro.asLayout();
        ScaffoldLayout contol = new ScaffoldLayout(delayKnob, levelMeter, ro.asLayout());
        return contol.asLayout();
    }


    @Override
    public final void onIndexChanged(int dept) {
        DelayPanel panel = new DelayPanel(navigator);
        panel.bindProperty(this.channelItem.delayTime);
        panel.attachRows();
    }


}
