/*
 * Lays out a routing setup panel from four checkboxes, two labels and two panels. The constructor
 * registers every child with the container, and createTarget nests them: a mode scaffold holding
 * the pre, post and group row, followed by mono, all inside a bus-setup scaffold. The checkboxes
 * are public so owning code can bind them directly.
 */
package lorviDex.routing5;

import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.panel2.Panel;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

public final class RoutingChainPanel extends SimpleContainer {
    /**
     * Public so owners can reach the toggles directly; mono is laid out outside the mode group.
     */
    public final CheckBox pre, post, group, mono;
    private final Label busSetup, mode;
    private final Panel inputBus;
    private final Panel outputBus;

    /**
     * Every control is added as a child here; createTarget only arranges them.
     */
    public RoutingChainPanel(ActivityNavigator navigator) {
        super(navigator);
        pre = new CheckBox(navigator, "Pre");
        post = new CheckBox(navigator, "Post");
        group = new CheckBox(navigator, "Group");
        mono = new CheckBox(navigator, "Mono");
        busSetup = new Label(navigator, "Bus Setup");
        mode = new Label(navigator, "Mode");
        inputBus = new Panel(navigator);
        outputBus = new Panel(navigator);
        addChild(inputBus);
        addChild(outputBus);
        addChild(busSetup);
        addChild(mode);
        addChild(pre);
        addChild(post);
        addChild(group);
        addChild(mono);
    }

    @Override
    public final ScrollableView createTarget() {
        // The pre/post/group toggles sit under the mode header; everything sits under the bus setup header.
        LinearLayout linearLayout2 = new SpreadLayout(0, Layout.gap * 4f);
        LinearLayout linearLayout = new LinearLayout2(0, Layout.gap);
        linearLayout.addChild(pre);
        linearLayout.addChild(post);
        linearLayout.addChild(group);

        // The mode label and outputBus wrap the three-toggle row.
        linearLayout2.addChild(new ScaffoldLayout(mode, outputBus, linearLayout.asLayout()).asLayout());
        linearLayout2.addChild(mono);
        // busSetup and inputBus wrap the whole stack.
        return new ScaffoldLayout(busSetup, inputBus, linearLayout2.asLayout()).asLayout();
    }
}
