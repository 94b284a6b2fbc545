package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.lookup.LookupConverter;
import lorviDex.effects.ChoiceModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.channel15.ChannelSlot;
import lorviDex.mn.ClickListener;
import lorviDex.wing.WingPanel;

/**
 * Choice page: the toggle steps through the choice values and up to eight bottom LEDs show which
 * one is selected.
 */
public final class ChoicePage extends ChannelSlot<WingPanel> implements ClickListener {

    private LookupConverter converter;

    private Property<Integer> property;

    public ChoicePage(ActivityNavigator navigator) {
        super(navigator, new WingPanel(navigator));
        ((WingPanel) this.content).ledRow.setMarks(new float[]{-26.0F, -23.0F, -20.0F, -17.0F, -14.0F, -12.0F, -10.0F, -9.0F, -8.0F, -7.0F, -6.0F, -5.0F, -4.0F, -3.0F, -2.0F, -1.0F});
        ((WingPanel) this.content).wingToggle.clickListener = this;
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        ChoiceModule choiceModule = (ChoiceModule) module;
        applyState(choiceModule.params, channel);
        this.content.ledStripPanel.bind(choiceModule.params.meter);
        this.content.wingKnobPanel1.knob.bindParam(choiceModule.knob1Param);
        this.content.wingKnobPanel2.knob.bindParam(choiceModule.knob2Param);
        this.content.wingKnobPanel3.knob.bindParam(choiceModule.knob3Param);
        this.content.wingKnobPanel4.knob.bindParam(choiceModule.knob4Param);
        this.content.ledRow.settings = choiceModule.settings;
        // The converter must be a LookupConverter, since its value count sets how far onClick
        // steps before wrapping.
        this.converter = (LookupConverter) choiceModule.choice.converter();
        this.property = choiceModule.choice;
        showSelected(this.property.get().intValue());
    }

    // Advances to the next choice, wrapping to the first after the last one
    @Override
    public final void onClick(int key) {
        // Clicks before the first render are ignored because no property is bound yet.
        if (this.property == null) return;
        // For example, with 3 values, index 2 goes to 3 and wraps back to 0.
        int size = this.converter.values().length;
        int selected = this.property.get().intValue() + 1;
        if (selected >= size) selected = 0;
        this.property.set(Integer.valueOf(selected), this);
        // The LEDs are updated directly because this page doesn't listen for changes to the
        // property.
        showSelected(selected);
    }

    /**
     * Only indices 0 to 7 light an LED; any other index leaves them all dark.
     */
    private void showSelected(int index) {
        this.content.bottomLedIndicator1.setLit((index == 0));
        this.content.bottomLedIndicator2.setLit((index == 1));
        this.content.bottomLedIndicator3.setLit((index == 2));
        this.content.bottomLedIndicator4.setLit((index == 3));
        this.content.bottomLedIndicator5.setLit((index == 4));
        this.content.bottomLedIndicator6.setLit((index == 5));
        this.content.bottomLedIndicator7.setLit((index == 6));
        this.content.bottomLedIndicator8.setLit((index == 7));
    }
}
