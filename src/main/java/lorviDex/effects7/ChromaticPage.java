/*
 * Lays out and binds a pitch-correction module: three knobs for speed, amount and A4 pitch, twelve
 * note check boxes from C to B, and input and output curve banks. The constructor creates every
 * child once and adds it to the panel. bindModule attaches the children to the module's parameters
 * and lays out the banks' ports for the channel. showOff arranges the same children into rows and
 * fits the result to the page bounds. It builds new layout objects on each call, so it can run
 * again after the bounds change.
 */
package lorviDex.effects7;

import lorviDex.chart.DualCurveBank;
import lorviDex.channel13.CheckBox;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.panel2.Panel;
import lorviDex.effects4.PitchFix;
import lorviDex.ui.knob.KnobWidget;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout5.AbstractPanel;
import lorviDex.mn.Layout;

public final class ChromaticPage extends AbstractPanel {

    private final KnobWidget speedKnob = new KnobWidget(navigator);

    private final KnobWidget amountKnob = new KnobWidget(navigator);

    private final KnobWidget pitchKnob = new KnobWidget(navigator);

    private final Panel centerFrame = new Panel(navigator);

    /**
     * Both banks are built from the session's renderer and are passed to layoutPorts on each bind.
     */
    private final DualCurveBank inBank;

    private final DualCurveBank outBank;

    /**
     * Box i shows labels[i] and binds to the module's switches[i].
     */
    private final CheckBox[] noteBoxes;

    public ChromaticPage(ActivityNavigator navigator) {
        super(navigator);
        MixerBase base = session.renderer;
        this.inBank = new DualCurveBank(navigator, base, "In");
        this.outBank = new DualCurveBank(navigator, base, "Out");
        String[] labels = new String[]{"C", "C# / Db", "D", "D# / Eb", "E", "F", "F# / Gb", "G", "G# / Ab", "A", "A# / Bb", "B"};
        this.noteBoxes = new CheckBox[12];
        // centerFrame is added before the boxes, so it comes first in the child order.
        addChild(this.centerFrame);
        for (int i = 0; i < 12; i++) {
            CheckBox box = new CheckBox(navigator, labels[i]);
            addChild(box);
            this.noteBoxes[i] = box;
        }
        addChild(this.speedKnob);
        addChild(this.amountKnob);
        addChild(this.pitchKnob);
        addChild(this.inBank);
        addChild(this.outBank);
    }

    @Override
    public final void bindModule(ModuleDescriptor module, ChannelState channel) {
        PitchFix chromatic = (PitchFix) module;
        this.speedKnob.bindSource(chromatic.speed);
        this.amountKnob.bindSource(chromatic.amount);
        this.pitchKnob.bindSource(chromatic.a4Pitch);
        // The loop covers all 12 boxes, so the module's switches array needs at least 12 entries
        // or indexing throws.
        for (int i = 0; i < this.noteBoxes.length; i++) this.noteBoxes[i].bindState(chromatic.switches[i]);
        layoutPorts(this.inBank, this.outBank, channel);
    }

    @Override
    public final void showOff() {
        // The larger gap, ten margins, separates the knob row from the note row.
        LinearLayout center = new LinearLayout2(0, Layout.margin * 10.0F);
        LinearLayout knobRow = new SpreadLayout(0, Layout.margin);
        knobRow.addChild(this.speedKnob);
        knobRow.addChild(this.amountKnob);
        knobRow.addChild(this.pitchKnob);
        center.addChild(knobRow.asLayout());
        LinearLayout noteRow = new SpreadLayout(0, Layout.margin);
        for (CheckBox box : this.noteBoxes) {
            // Each box gets 0.4 of a cell's width and 0.8 of its height before it joins the row.
            box.setWidth(Layout.cellWidth * 0.4F);
            box.setHeight(Layout.cellHeight * 0.8F);
            noteRow.addChild(box);
        }
        center.addChild(noteRow.asLayout());
        LinearLayout eqRow = new SpreadLayout(0, Layout.margin);
        eqRow.addChild(this.inBank);
        // The padded center column is the base of the overlay, with the frame on top of it between
        // the two banks.
        OverlayLayout framedCenter = new OverlayLayout(new PaddingLayout(center.asLayout()).asLayout(), this.centerFrame);
        eqRow.addChild(framedCenter);
        eqRow.addChild(this.outBank);
        // The aligned row is given the page's current x, y, width and height.
        new AlignLayout(eqRow.asLayout()).asLayout().onBounds(x, y, width, height);
    }
}
