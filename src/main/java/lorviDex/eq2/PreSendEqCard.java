/*
 * Adds a "Pre send EQ" entry to the mix-copy menu and, when its key 57 arrives, opens a pop-up
 * equalizer for the current channel's joiner. consumeKey builds a PreSendEqPanel, wraps the
 * joiner's enable flag and bands in a BandSet, binds them to the filter section and the bypass
 * checkbox, and then attaches the panel. The panel sizes itself as a share of the available area
 * and lays out the checkbox beside the filter section.
 */
package lorviDex.eq2;

import lorviDex.channel13.CheckBox;
import lorviDex.channel14.FilterSectionPanel;
import lorviDex.channel6.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.BandSet;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.MixerBase;
import lorviDex.pages2.MixerPanel;
import lorviDex.property.BaseProperty;
import lorviDex.runtime.FrameLoop;
import lorviDex.ui2.TitledPanel;
import lorviDex.mn.Layout;

public final class PreSendEqCard extends MixerPanel {
    public PreSendEqCard(FrameLoop fl, int dataSource) {
        super(fl, dataSource);
    }

    @Override
    public final boolean consumeKey(int key) {
        // Any other key goes to the base class; key 57 is always consumed, even when nothing
        // opens.
        if(key != 57) return super.consumeKey(key);

        var panel = new PreSendEqPanel(this.navigator, this.mixerState);

        // The current item must be a lorviDex.channel6.Channel for this cast to succeed.
        var chan = (Channel) this.currentItem;
        var joiner = chan.joiner;

        // A channel without a joiner opens nothing, and the panel already built is never attached.
        if(joiner == null) return true;

        var panelColor = settings.materials;
        // The BandSet pairs the joiner's enable flag with its band list; the filter section also
        // gets a fresh property holding 0 and the session materials.
        var bandCopy = new BandSet(joiner.peqEnabled, joiner.getBands2());

        panel.eqModule.bindSettings(bandCopy, BaseProperty.createValue(0), panelColor);
        panel.bypassToggle.bindState(joiner.peqEnabled);

        panel.attachRows();
        return true;
    }

    @Override
    public final void addMixCopy(MenuGroup col1, MenuGroup col2) {
        super.addMixCopy(col1, col2);

        col2.addEntry(57, "Pre send EQ", 36, 0);
    }

    final static class PreSendEqPanel extends TitledPanel {
        final CheckBox bypassToggle = new CheckBox.LabeledCheckBox(navigator);
        final FilterSectionPanel eqModule;

        public PreSendEqPanel(ActivityNavigator nav, MixerBase<?> src) {
            super(nav);
            this.setTitle("Pre send EQ");

            this.eqModule = new FilterSectionPanel(nav, src);

            this.addChild(this.eqModule);
            this.addChild(this.bypassToggle);
        }

        @Override
        public final float computeWidth(float availableWidth, float maxHeight) {
            // Takes 80% of the available width but never less than five units: with a unit width
            // of 100, 1000 available gives 800 and 400 available gives 500.
            return Math.max(availableWidth * 0.80f, Layout.unitWidth * 5);
        }

        @Override
        public final float computeHeight(float availableHeight) {
            // Height is 70% of the available height, but at least three and a half units.
            return Math.max(availableHeight * 0.70f, Layout.unitHeight * 3.5f);
        }

        @Override
        public final void layoutContent(float rootBoundX, float rootBoundY, float rootBoundWidth, float rootBoundHeight) {
            var content = new ConstraintLayout(Layout.spacing);

            LinearLayout bottom = new LinearLayout2(0, Layout.spacing);
            bottom.addChild(this.bypassToggle);

            content.setLeft(bottom.asLayout());

            content.center = this.eqModule;

            content.asLayout().onBounds(rootBoundX, rootBoundY, rootBoundWidth, rootBoundHeight);
        }
    }
}
