/*
 * Presents a graphic-EQ module with a TruEQ check box, input and output curve banks and a central
 * routing view. The view type is chosen once in the constructor from the session's materials, so a
 * change to that setting only affects pages built afterwards. bindModule passes the module,
 * renderer and settings to the view, ties the check box to the EQ type and lays out the banks'
 * ports. showOff places one bank row above the view and one below it.
 */
package lorviDex.effects7;

import lorviDex.chart.DualCurveBank;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel14.GroupPanel;
import lorviDex.channel14.ItemListPanel;
import lorviDex.channel13.CheckBox;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.effects4.GraphicEq2;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout5.AbstractPanel;
import lorviDex.mixer6.MixerSettings;
import lorviDex.spacing.Spacer;
import lorviDex.mn.Layout;

public final class RoutingPage extends AbstractPanel {

    private final CheckBox truEq = new CheckBox(navigator, "TruEQ");

    private final DualCurveBank inBank;

    private final DualCurveBank outBank;

    private final ItemListPanel routingView;

    public RoutingPage(ActivityNavigator navigator) {
        super(navigator);
        MixerBase base = session.renderer;
        this.inBank = new DualCurveBank(navigator, base, "In");
        this.outBank = new DualCurveBank(navigator, base, "Out");
        // List view or grouped view, depending on the app setting
        this.routingView = session.materials.geqFullscreen ? new ItemListPanel(navigator) : new GroupPanel(navigator);
        addChild(this.inBank);
        addChild(this.outBank);
        addChild(this.routingView);
        addChild(this.truEq);
    }

    @Override
    public final void bindModule(ModuleDescriptor module, ChannelState channel) {
        MixerBase base = session.renderer;
        MixerSettings settings = session.materials;
        GraphicEq2 geq = (GraphicEq2) module;
        this.routingView.setData(geq, base, settings);
        // The box is checked when geqType equals 1; unchecking it writes 0.
        this.truEq.bindState(new IntEqualsBinding(geq.geqType, 1, 0));
        layoutPorts(this.inBank, this.outBank, channel);
    }

    @Override
    public final void showOff() {
        ConstraintLayout center = new ConstraintLayout(Layout.margin);
        // The top row holds truEq, the input bank and a spacer; the bottom row puts spacers on
        // both sides of the output bank. Each bank is therefore the middle of three items, and
        // each spacer is built against truEq.
        LinearLayout2 row = new LinearLayout2(4, Layout.margin);
        row.addChild(this.truEq);
        row.addChild(this.inBank);
        row.addChild(new Spacer(navigator, this.truEq));
        center.setTop(row.asLayout());
        row = new LinearLayout2(4, Layout.margin);
        row.addChild(new Spacer(navigator, this.truEq));
        row.addChild(this.outBank);
        row.addChild(new Spacer(navigator, this.truEq));
        center.setBottom(row.asLayout());
        center.center = this.routingView;
        center.asLayout().onBounds(x, y, width, height);
    }
}
