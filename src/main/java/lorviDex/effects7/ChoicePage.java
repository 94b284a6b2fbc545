/*
 * Shows a compressor-style module on a WingPanel. render binds the on switch, four knobs and the
 * LED row, and keeps the ratio property and its LookupConverter in fields. A toggle click reads
 * both fields to step the ratio through its options. Eight bottom indicators show the current
 * ratio index, and both render and onClick redraw them.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.lookup.LookupConverter;
import lorviDex.dynamics5.SimpleCompModel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.channel15.ChannelSlot;
import lorviDex.mn.ClickListener;
import lorviDex.wing.WingPanel;

public final class ChoicePage extends ChannelSlot<WingPanel> implements ClickListener {

    /**
     * Used only for its option count, which sets where onClick wraps back to 0.
     */
    private LookupConverter converter;

    private Property<Integer> property;

    public ChoicePage(ActivityNavigator navigator) {
        super(navigator, new WingPanel(navigator));
        // Sixteen thresholds in ascending order, from -26 to -1; the row's source is set later, in
        // render.
        this.content.ledRow.setEntryValues(new float[]{-26.0F, -23.0F, -20.0F, -17.0F, -14.0F, -12.0F, -10.0F, -9.0F, -8.0F, -7.0F, -6.0F, -5.0F, -4.0F, -3.0F, -2.0F, -1.0F});
        // Toggle clicks come back to onClick, which ignores the key argument.
        this.content.wingToggle.clickListener = this;
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        SimpleCompModel choiceModule = (SimpleCompModel) module;
        applyState(choiceModule.params, channel);
        this.content.ledStripPanel.bindSelection(choiceModule.params.onParam);
        this.content.wingKnobPanel1.distKnob.bindSource(choiceModule.input);
        this.content.wingKnobPanel2.distKnob.bindSource(choiceModule.output);
        this.content.wingKnobPanel3.distKnob.bindSource(choiceModule.attack);
        this.content.wingKnobPanel4.distKnob.bindSource(choiceModule.release);
        this.content.ledRow.source = choiceModule.settings;
        // The ratio's second converter must be a LookupConverter, or this cast throws.
        this.converter = (LookupConverter) choiceModule.ratio.getConverter2();
        this.property = choiceModule.ratio;
        // Lights the indicator for the stored ratio, so the display matches before any click.
        showSelected(this.property.getValue().intValue());
    }

    // Advances to the next choice, wrapping to the first after the last one
    @Override
    public final void onClick(int key) {
        // Returns without doing anything until render has stored a property.
        if (this.property == null) return;
        int size = this.converter.getOptions().length;
        int selected = this.property.getValue().intValue() + 1;
        // With four options and current index 3, selected becomes 4, which is >= 4, so it resets
        // to 0.
        if (selected >= size) selected = 0;
        this.property.setValue(Integer.valueOf(selected), this);
        showSelected(selected);
    }

    /**
     * Only indices 0 to 7 light an indicator; any other index leaves all eight off.
     */
    private void showSelected(int index) {
        this.content.bottomLedIndicator1.setEmphasis((index == 0));
        this.content.bottomLedIndicator2.setEmphasis((index == 1));
        this.content.bottomLedIndicator3.setEmphasis((index == 2));
        this.content.bottomLedIndicator4.setEmphasis((index == 3));
        this.content.bottomLedIndicator5.setEmphasis((index == 4));
        this.content.bottomLedIndicator6.setEmphasis((index == 5));
        this.content.bottomLedIndicator7.setEmphasis((index == 6));
        this.content.bottomLedIndicator8.setEmphasis((index == 7));
    }
}
