/*
 * Lists the mixer's mute groups as checkboxes and, when the mixer has an effect chain, adds an FX
 * section after them. The constructor labels each checkbox created by ChannelPanel from
 * mixerBase.meters and binds its state to that group's mute property. FxSection holds an "FX Tap"
 * label and one ParameterView per effect group. computeHeight calls FxSection.measureHeight, which
 * also stores the height on the section. layoutContent then places the list and the section in one
 * linear layout. The title names FX only when the section exists.
 */
package lorviDex.ui2;

import lorviDex.channel13.ChannelPanel;
import lorviDex.channel13.CheckBox;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.WrapLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.rack.ParameterView;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

public final class MuteGroupsPanel extends TitledPanel {
    private final ChannelPanel groupList;
    private final FxSection fxSection;

    public MuteGroupsPanel(ActivityNavigator navigator, MixerBase<?> mixerBase) {
        super(navigator);
        this.groupList = new ChannelPanel(navigator, mixerBase);
        int i = 0;
        // The loop walks the checkboxes that ChannelPanel created and reads meters at the same
        // index, so meters needs at least that many entries.
        while (i < this.groupList.channels.length) {
            MuteGroup muteGroup = mixerBase.meters[i];
            CheckBox checkBox = this.groupList.channels[i];
            checkBox.setLabelText(muteGroup.label.resolve());
            checkBox.bindState(muteGroup.mute);
            i++;
        }
        addChild(this.groupList);
        if (mixerBase.effectChain != null) {
            this.fxSection = new FxSection(navigator, mixerBase);
            addChild(this.fxSection);
            setTitle("Mutegroups / FX");
            return;
        }
        this.fxSection = null;
        setTitle("Mutegroups");
    }

    static final class FxSection extends SimpleContainer {
        private final Label tapButton = new Label(navigator, "FX Tap", 1);
        private final ParameterView[] fxRows;

        FxSection(ActivityNavigator navigator, MixerBase<?> mixerBase) {
            super(navigator);
            addChild(this.tapButton);
            // Also handles a mixer with no effect chain: the section then has no rows and is
            // hidden.
            if (mixerBase.effectChain == null) {
                this.fxRows = new ParameterView[0];
                setVisible(false);
                return;
            }
            this.fxRows = new ParameterView[mixerBase.effectChain.groups.length];
            for (int i = 0; i < this.fxRows.length; i++) {
                ParameterView parameterView = new ParameterView(navigator);
                parameterView.bind(mixerBase, i);
                addChild(parameterView);
                this.fxRows[i] = parameterView;
            }
        }

        @Override
        public final void onBounds(float x, float y, float width, float height) {
            // The layouts are rebuilt on every bounds call: the tap label first, then all
            // parameter rows wrapped together.
            LinearLayout linearLayout = new LinearLayout2(0, Layout.gap);
            linearLayout.crossAlign = 1;
            linearLayout.addChild(this.tapButton);
            final WrapLayout wrapLayout = new WrapLayout();
            for (ParameterView parameterView : this.fxRows) {
                wrapLayout.addChild(parameterView);
            }
            linearLayout.addChild(wrapLayout.asLayout());
            linearLayout.asLayout().onBounds(x, y, width, height);
        }

        public final float measureHeight() {
            WrapLayout wrapLayout = new WrapLayout();
            for (ParameterView parameterView : this.fxRows) {
                wrapLayout.addChild(parameterView);
            }
            // Wraps at five cells plus five gaps. The height is the wrapped rows plus one text
            // line for the tap label plus one gap, and it is kept in position.height as well as
            // returned.
            wrapLayout.wrapTo((5.0f * Layout.cellWidth) + (5.0f * Layout.gap));
            this.position.height = wrapLayout.getPreferredSize().height + Layout.textHeight + Layout.gap;
            return this.position.height;
        }
    }

    @Override
    protected float computeWidth(float availableWidth, float availableHeight) {
        // Five cells plus three gaps, never wider than the available width.
        return Math.min(availableWidth, (Layout.cellWidth * 5.0f) + (Layout.gap * 3.0f));
    }

    @Override
    protected float computeHeight(float availableHeight) {
        float fxHeight = this.fxSection == null ? 0.0f : this.fxSection.measureHeight();
        // rows = ceil(n / 5). For example, 12 groups give 3 rows: 3 cell heights + 2 gaps +
        // textHeight + the FX height, which is 0 without an effect chain.
        int rows = (int) Math.ceil(this.groupList.channels.length / 5.0d);
        return (Layout.cellHeight * rows) + (Layout.gap * (rows - 1)) + Layout.textHeight + fxHeight;
    }

    @Override
    protected void layoutContent(float x, float y, float width, float height) {
        LinearLayout linearLayout = new LinearLayout2(2, 0.0f);
        linearLayout.crossAlign = 1;
        this.groupList.width = width;
        this.groupList.refreshTarget();
        linearLayout.addChild(this.groupList);
        if (this.fxSection != null) {
            linearLayout.addChild(this.fxSection);
        }
        linearLayout.asLayout().onBounds(x, y, width, height);
    }
}
