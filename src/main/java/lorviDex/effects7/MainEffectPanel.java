/*
 * Builds the editor for a Vss3Reverb descriptor out of two overlapping sections, a preset page and
 * a mode switcher, of which clicks keep one visible at a time. setContent hands the same
 * descriptor to both sections, and showOff gives them the same rectangle over a meter panel.
 * Inside the switcher a single integer property holds the mode: four checkboxes read and write it,
 * and each change rebuilds one of four section panels, loads the descriptor into it and posts an
 * EffectSwitchTask that puts the new panel into the switcher's last child slot on the main thread.
 */
package lorviDex.effects7;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.ValueButton;
import lorviDex.widget.SimpleContainer;
import lorviDex.effects4.Vss3Reverb;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.selectors.SignalListBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout5.AbstractPanel;
import lorviDex.panel2.Panel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.BaseProperty;
import lorviDex.fader.VerticalSlider;
import lorviDex.spacing.Spacer;
import lorviDex.model.ChannelState;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;

public final class MainEffectPanel extends AbstractPanel implements ClickListener {
    /**
     * The preset page starts visible and reports its "Details" button clicks to this panel through
     * onClick.
     */
    private final SectionPanel presetPanel = new PresetPanel(navigator, this);
    /**
     * Hidden in the constructor, so the preset page is what shows first; its "Presets" button also
     * reports clicks to onClick.
     */
    private final SectionPanel effectSwitcher = new EffectSwitcher(navigator, this);

    private final Panel meter = new Panel(navigator);

    public MainEffectPanel(ActivityNavigator nav) {
        super(nav);
        effectSwitcher.setVisible(false);

        // The meter is added before the two sections, and showOff overlays the switcher area on
        // it.
        addChild(meter);
        addChild(presetPanel);
        addChild(effectSwitcher);
    }

    @Override
    public void setContent(ModuleDescriptor descriptor, ChannelState channel) {
        // The cast fails with ClassCastException for any descriptor that is not a Vss3Reverb; both
        // sections then bind to the same object.
        Vss3Reverb d = (Vss3Reverb) descriptor;
        presetPanel.loadSettings(d);
        effectSwitcher.loadSettings(d);
    }

    @Override
    public void showOff() {
        // The switcher is given a fixed size of 9 units by 2.5 units before layout, so the
        // centred, padded overlay places a box of that size over the meter.
        ConstraintLayout bounds = new ConstraintLayout(Layout.spacing);
        effectSwitcher.setHeight(Layout.unitHeight * 2.5F);
        effectSwitcher.setWidth(Layout.unitWidth * 9.0F);
        bounds.center = new AlignLayout(new OverlayLayout(
                new PaddingLayout(effectSwitcher).asLayout(), meter
        ).asLayout()).asLayout();

        // This call must run first: it sets the switcher's x, y, width and height, which the next
        // statement then copies, so that the preset page lands in exactly the same rectangle.
        bounds.onBounds(x, y, width, height);
        new AlignLayout(presetPanel)
                .asLayout()
                .onBounds(effectSwitcher.x, effectSwitcher.y, effectSwitcher.width, effectSwitcher.height);
    }

    /**
     * The ids match the numbers the two ValueButtons are built with: 0 for "Details" on the preset
     * page and 1 for "Presets" on the switcher. Id 1 shows the presets, id 0 shows the switcher,
     * and any other id hides both.
     */
    @Override
    public void onClick(int id) {
        presetPanel.setVisible(id == 1);
        effectSwitcher.setVisible(id == 0);
    }

    /**
     * The preset page: six vertical sliders, a preset list with a load checkbox, and a "Details"
     * button that leads to the switcher.
     */
    static final class PresetPanel extends SectionPanel {
        private final VerticalSlider decayKnob = new VerticalSlider(navigator);
        private final VerticalSlider loDampKnob = new VerticalSlider(navigator);
        private final VerticalSlider hiDecayKnob = new VerticalSlider(navigator);
        private final VerticalSlider hiCutKnob = new VerticalSlider(navigator);
        private final VerticalSlider revLevelKnob = new VerticalSlider(navigator);
        private final VerticalSlider erLevelKnob = new VerticalSlider(navigator);
        private final SignalListBase presetsLabel = new SignalListBase(navigator, "Presets");
        private final CheckBox loadButton = new CheckBox(navigator, "Load");
        private final ValueButton detailsSelector = new ValueButton(navigator, "Details", 0);

        public PresetPanel(ActivityNavigator n, ClickListener clickListener) {
            super(n);
            addChild(decayKnob);
            addChild(loDampKnob);
            addChild(hiDecayKnob);
            addChild(hiCutKnob);
            addChild(revLevelKnob);
            addChild(erLevelKnob);
            addChild(presetsLabel);
            addChild(loDampKnob);
            addChild(loadButton);
            addChild(detailsSelector);

            // Clicks on "Details" go to the outer panel's onClick instead of being handled here.
            detailsSelector.clickListener = clickListener;
        }

        @Override
        public void loadSettings(Vss3Reverb d) {
            // decay, loDamp, hiDecay and hiCut are the same descriptor fields the DelayPanel knobs
            // bind to, and revLevel and erLevel are shared with RevPanel and
            // EarlyReflectionsPanel, so both views show one value.
            decayKnob.bindSource(d.decay);
            loDampKnob.bindSource(d.loDamp);
            hiDecayKnob.bindSource(d.hiDecay);
            hiCutKnob.bindSource(d.hiCut);
            revLevelKnob.bindSource(d.revLevel);
            erLevelKnob.bindSource(d.erLevel);
            // The list shows the descriptor's preset index using the names in
            // Vss3Reverb.presetNames.
            presetsLabel.bindParameter(d.preset, Vss3Reverb.presetNames);
            // The "Load" checkbox follows the descriptor's enabled flag, not a separate load
            // action.
            loadButton.bindState(d.enabled);
        }

        @Override
        public ScrollableView createTarget() {
            // The top row spreads the six sliders and is fixed at 4 units high, leaving the rest
            // of the height to the row of buttons below it.
            LinearLayout l1 = new SpreadLayout(4, Layout.spacing);
            l1.addChild(decayKnob);
            l1.addChild(loDampKnob);
            l1.addChild(hiDecayKnob);
            l1.addChild(hiCutKnob);
            l1.addChild(revLevelKnob);
            l1.addChild(erLevelKnob);
            l1.asLayout();
            l1.setHeight(Layout.unitHeight * 4.0F);

            presetsLabel.setWidth(Layout.labelWidth * 2.0F);

            // The outer column stacks the slider row above the button row, with three times the
            // normal spacing between them.
            LinearLayout l2 = new SpreadLayout(0, Layout.spacing * 3.0F);

            LinearLayout l3 = new LinearLayout2(0, Layout.spacing);
            l3.addChild(presetsLabel);
            l3.addChild(loadButton);

            // The bottom row puts "Details" at the left, a spacer, and then the presets list with
            // its load checkbox, whose width is fixed at two label widths.
            LinearLayout l4 = new LinearLayout2(4, Layout.spacing);
            l4.addChild(detailsSelector);
            l4.addChild(new Spacer(navigator));
            l4.addChild(l3.asLayout());

            l2.addChild(l1);
            l2.addChild(l4.asLayout());

            return l2.asLayout();
        }
    }

    /**
     * Base for every page that shows part of a Vss3Reverb: subclasses create their widgets up
     * front and bind them in loadSettings.
     */
    static abstract class SectionPanel extends SimpleContainer {
        public SectionPanel(ActivityNavigator n) {
            super(n);
        }

        public abstract void loadSettings(Vss3Reverb d);
    }

    /**
     * The mode switcher. modeValue is the single source of truth for the mode: the checkboxes
     * write it, and this class listens to it and rebuilds the shown section.
     */
    static final class EffectSwitcher extends SectionPanel implements ChangeListener {
        private final ValueButton presetSelector = new ValueButton(navigator, "Presets", 1);

        private final CheckBox mainSelector = new CheckBox(navigator, "Main");
        private final CheckBox erSelector = new CheckBox(navigator, "ER");
        private final CheckBox tailSelector = new CheckBox(navigator, "Tail");
        private final CheckBox modSelector = new CheckBox(navigator, "Mod");

        /**
         * The section built for the current mode. It is null until the first switchMode runs, and
         * is replaced and disposed on each later switch.
         */
        private      SectionPanel currentSection;
        private final Property<Integer> modeValue = BaseProperty.createValue(0);

        /**
         * The descriptor most recently passed to loadSettings; each newly built section is bound
         * to it.
         */
        private Vss3Reverb       settings;

        /**
         * Called for each change of modeValue, whether it comes from a checkbox or from other
         * code, so a mode change always goes through switchMode.
         */
        @Override
        public void dataChanged(Object data, Object source, Object origin) {
            switchMode((Integer) data);
        }

        public EffectSwitcher(ActivityNavigator n, ClickListener clickListener) {
            super(n);

            // Clicks on "Presets" go to the outer panel, which then swaps this switcher out for
            // the preset page.
            presetSelector.clickListener = clickListener;
            addChild(presetSelector);

            addChild(mainSelector);
            addChild(erSelector);
            addChild(tailSelector);
            addChild(modSelector);

            // The spacer is added last on purpose: it holds the last child slot that
            // EffectSwitchTask overwrites with each new section.
            addChild(new Spacer(n));

            // Each checkbox is checked only while modeValue equals its number, so at most one of
            // Main (0), ER (1), Tail (2) and Mod (3) is checked at a time.
            mainSelector .bindState(new IntEqualsBinding(modeValue, 0));
            erSelector   .bindState(new IntEqualsBinding(modeValue, 1));
            tailSelector .bindState(new IntEqualsBinding(modeValue, 2));
            modSelector  .bindState(new IntEqualsBinding(modeValue, 3));
            // The listener is registered after the bindings are set up, so a mode change reaches
            // dataChanged and then switchMode.
            modeValue.addListener(this);
        }

        /**
         * Re-running switchMode with the current mode rebuilds that mode's section, so the section
         * shown is bound to the new descriptor.
         */
        @Override
        public void loadSettings(Vss3Reverb d) {
            settings = d;

            switchMode(modeValue.getValue());
        }

        /**
         * Lays out the mode checkboxes on the left, the current section in the centre and the
         * "Presets" button on the right; the centre is whatever currentSection holds when this
         * runs.
         */
        @Override
        public ScrollableView getTarget() {
            LinearLayout l2 = new LinearLayout2(0, Layout.spacing);
            l2.addChild(mainSelector);
            l2.addChild(erSelector);
            l2.addChild(tailSelector);
            l2.addChild(modSelector);

            ConstraintLayout l3 = new ConstraintLayout(Layout.spacing);
            l3.setLeft(l2.asLayout());
            l3.center = currentSection;
            l3.setRight(new AlignLayout(presetSelector).asLayout());

            return l3.asLayout();
        }

        /**
         * Maps the mode to a section: 0 gives DelayPanel, 1 EarlyReflectionsPanel, 2 RevPanel and
         * 3 ModPanel. For example, checking "Tail" sets modeValue to 2, and a new RevPanel is
         * built and bound.
         */
        private void switchMode(Integer mode) {
            SectionPanel p;
            switch (mode) {
                case 0:
                    p = new DelayPanel(navigator);
                    break;
                case 1:
                    p = new EarlyReflectionsPanel(navigator);
                    break;
                case 2:
                    p = new RevPanel(navigator);
                    break;
                case 3:
                    p = new ModPanel(navigator);
                    break;
                // Any other value returns early, keeping the current section and leaving settings
                // untouched.
                default:
                    return;
            }

            // The old section is disposed before its replacement takes over, and each switch
            // builds a fresh panel instead of reusing one.
            SectionPanel old = currentSection;
            if (old != null) {
                old.dispose();
            }

            // Binding happens before the panel is stored and laid out, so the new section already
            // shows the descriptor's values when it is placed.
            p.loadSettings(settings);
            currentSection = p;

            // The layout runs again here so that the layout built by getTarget picks up the new
            // currentSection in its centre.
            showOff();

            // The child list is not changed here directly; the replacement is posted to run later
            // on the main thread.
            new EffectSwitchTask(this, p).post();
        }
    }


    /**
     * The Mod section: a mod-type list above two knobs, the first bound to modRate and the second
     * to modWidth.
     */
    static final class ModPanel extends SectionPanel {
        private final SignalListBase modTypeLabel = new SignalListBase(navigator, "Mod type");

        private final ArcWidget modKnob1 = new ArcWidget(navigator);
        private final ArcWidget modKnob2 = new ArcWidget(navigator);

        public ModPanel(ActivityNavigator n) {
            super(n);

            addChild(modTypeLabel);
            addChild(modKnob1);
            addChild(modKnob2);
        }

        @Override
        public void loadSettings(Vss3Reverb d) {
            // The list shows the modType index using the names in Vss3Reverb.modTypeNames.
            modTypeLabel.bindParameter(d.modType, Vss3Reverb.modTypeNames);

            modKnob2.bindSource(d.modWidth);
            modKnob1.bindSource(d.modRate);
        }

        /**
         * Every section uses this shape: a spread row of lists or knobs above another, stacked in
         * a LinearLayout2.
         */
        @Override
        public ScrollableView createTarget() {
            LinearLayout l1 = new SpreadLayout(0, Layout.spacing);
            l1.addChild(modTypeLabel);

            LinearLayout l2 = new SpreadLayout(0, Layout.spacing);
            l2.addChild(modKnob1);
            l2.addChild(modKnob2);

            LinearLayout l3 = new LinearLayout2(4, Layout.spacing);
            l3.addChild(l1.asLayout());
            l3.addChild(l2.asLayout());

            return l3.asLayout();
        }
    }

    /**
     * The Tail section: lists for reverb type and width above knobs for pre-delay, balance and
     * level.
     */
    static final class RevPanel extends SectionPanel {
        private final SignalListBase revTypeLabel = new SignalListBase(navigator, "Rev type");
        private final SignalListBase revWidthLabel = new SignalListBase(navigator, "Rev width");

        private final ArcWidget revPreDelayKnob = new ArcWidget(navigator);
        private final ArcWidget revBalanceKnob = new ArcWidget(navigator);
        private final ArcWidget revLevelKnob = new ArcWidget(navigator);

        public RevPanel(ActivityNavigator n) {
            super(n);

            addChild(revTypeLabel);
            addChild(revWidthLabel);

            addChild(revPreDelayKnob);
            addChild(revBalanceKnob);
            addChild(revLevelKnob);
        }

        @Override
        public void loadSettings(Vss3Reverb d) {
            // Both lists show an index from the descriptor, each using its own name table from
            // Vss3Reverb.
            revTypeLabel.bindParameter(d.revType, Vss3Reverb.revTypeNames);
            revWidthLabel.bindParameter(d.revWidth, Vss3Reverb.revWidthNames);

            revPreDelayKnob.bindSource(d.revPreDelay);
            revBalanceKnob.bindSource(d.revBalance);
            revLevelKnob.bindSource(d.revLevel);
        }

        @Override
        public ScrollableView createTarget() {
            LinearLayout l1 = new SpreadLayout(0, Layout.spacing);
            l1.addChild(revTypeLabel);
            l1.addChild(revWidthLabel);

            LinearLayout l2 = new SpreadLayout(0, Layout.spacing);
            l2.addChild(revPreDelayKnob);
            l2.addChild(revBalanceKnob);
            l2.addChild(revLevelKnob);

            LinearLayout l3 = new LinearLayout2(4, Layout.spacing);
            l3.addChild(l1.asLayout());
            l3.addChild(l2.asLayout());

            return l3.asLayout();
        }
    }

    /**
     * The ER section: lists for type, size and position above five knobs for pre-delay, low cut,
     * colour, balance and level.
     */
    static final class EarlyReflectionsPanel extends SectionPanel {
        private final SignalListBase erTypeLabel = new SignalListBase(navigator, "ER type");
        private final SignalListBase erSizeLabel = new SignalListBase(navigator, "ER size");
        private final SignalListBase erPosLabel = new SignalListBase(navigator, "ER pos");
        private final ArcWidget erPreDelayKnob = new ArcWidget(navigator);
        private final ArcWidget erLowCutKnob = new ArcWidget(navigator);
        private final ArcWidget erColorKnob = new ArcWidget(navigator);
        private final ArcWidget erBalanceKnob = new ArcWidget(navigator);
        private final ArcWidget erLevelKnob = new ArcWidget(navigator);

        public EarlyReflectionsPanel(ActivityNavigator n) {
            super(n);

            addChild(erTypeLabel);
            addChild(erSizeLabel);
            addChild(erPosLabel);

            addChild(erPreDelayKnob);
            addChild(erLowCutKnob);
            addChild(erColorKnob);
            addChild(erBalanceKnob);
            addChild(erLevelKnob);
        }

        @Override
        public void loadSettings(Vss3Reverb d) {
            // Each of the three lists shows an index from the descriptor using its own name table.
            erTypeLabel.bindParameter(d.erType, Vss3Reverb.erTypeNames);
            erSizeLabel.bindParameter(d.erSize, Vss3Reverb.erSizeNames);
            erPosLabel.bindParameter(d.erPos, Vss3Reverb.erPosNames);

            erPreDelayKnob.bindSource(d.erPreDelay);
            erLowCutKnob.bindSource(d.erLowCut);
            erColorKnob.bindSource(d.erColor);
            erBalanceKnob.bindSource(d.erBalance);
            erLevelKnob.bindSource(d.erLevel);
        }

        @Override
        public ScrollableView createTarget() {
            LinearLayout l1 = new SpreadLayout(0, Layout.spacing);
            l1.addChild(erTypeLabel);
            l1.addChild(erSizeLabel);
            l1.addChild(erPosLabel);

            LinearLayout l2 = new SpreadLayout(0, Layout.spacing);
            l2.addChild(erPreDelayKnob);
            l2.addChild(erLowCutKnob);
            l2.addChild(erColorKnob);
            l2.addChild(erBalanceKnob);
            l2.addChild(erLevelKnob);

            LinearLayout l3 = new LinearLayout2(4, Layout.spacing);
            l3.addChild(l1.asLayout());
            l3.addChild(l2.asLayout());

            return l3.asLayout();
        }
    }

    /**
     * The Main section: seven knobs for decays and crossovers above six knobs for the overall
     * decay and its tone shaping.
     */
    static final class DelayPanel extends SectionPanel {
        private final ArcWidget loDecayKnob    = new ArcWidget(navigator);
        private final ArcWidget loMidDecayKnob = new ArcWidget(navigator);
        private final ArcWidget hiMidDecayKnob = new ArcWidget(navigator);
        private final ArcWidget hiDecayKnob    = new ArcWidget(navigator);
        private final ArcWidget loXoverKnob = new ArcWidget(navigator);
        private final ArcWidget midXoverKnob = new ArcWidget(navigator);
        private final ArcWidget hiXoverKnob = new ArcWidget(navigator);
        private final ArcWidget decayKnob = new ArcWidget(navigator);
        private final ArcWidget diffuseKnob = new ArcWidget(navigator);
        private final ArcWidget loShelfKnob = new ArcWidget(navigator);
        private final ArcWidget loDampKnob = new ArcWidget(navigator);
        private final ArcWidget hiSoftKnob = new ArcWidget(navigator);
        private final ArcWidget hiCutKnob = new ArcWidget(navigator);

        public DelayPanel(ActivityNavigator n) {
            super(n);

            addChild(loDecayKnob);
            addChild(loMidDecayKnob);
            addChild(hiMidDecayKnob);
            addChild(hiDecayKnob);

            addChild(loXoverKnob);
            addChild(midXoverKnob);
            addChild(hiXoverKnob);

            addChild(decayKnob);
            addChild(diffuseKnob);
            addChild(loShelfKnob);
            addChild(loDampKnob);
            addChild(hiSoftKnob);
            addChild(hiCutKnob);
        }

        @Override
        public void loadSettings(Vss3Reverb d) {
            loDecayKnob.bindSource(d.loDecay);
            loMidDecayKnob.bindSource(d.loMidDecay);
            hiMidDecayKnob.bindSource(d.hiMidDecay);
            hiDecayKnob.bindSource(d.hiDecay);
            loXoverKnob.bindSource(d.loXover);
            midXoverKnob.bindSource(d.midXover);
            hiXoverKnob.bindSource(d.hiXover);
            decayKnob.bindSource(d.decay);
            diffuseKnob.bindSource(d.diffuse);
            loShelfKnob.bindSource(d.loShelf);
            loDampKnob.bindSource(d.loDamp);
            hiSoftKnob.bindSource(d.hiSoft);
            hiCutKnob.bindSource(d.hiCut);
        }

        @Override
        public ScrollableView createTarget() {
            LinearLayout l1 = new SpreadLayout(0, Layout.spacing);
            l1.addChild(loDecayKnob);
            l1.addChild(loMidDecayKnob);
            l1.addChild(hiMidDecayKnob);
            l1.addChild(hiDecayKnob);
            // The spacer splits the top row into a group of four decay knobs and a group of three
            // crossover knobs.
            l1.addChild(new Spacer(navigator));
            l1.addChild(loXoverKnob);
            l1.addChild(midXoverKnob);
            l1.addChild(hiXoverKnob);

            LinearLayout l2 = new SpreadLayout(0, Layout.spacing);
            l2.addChild(decayKnob);
            l2.addChild(diffuseKnob);
            l2.addChild(loShelfKnob);
            l2.addChild(loDampKnob);
            l2.addChild(hiSoftKnob);
            l2.addChild(hiCutKnob);

            LinearLayout l3 = new LinearLayout2(4, Layout.spacing);
            l3.addChild(l1.asLayout());
            l3.addChild(l2.asLayout());

            return l3.asLayout();
        }
    }
}
