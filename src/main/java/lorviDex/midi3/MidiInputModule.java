/*
 * Edits the MIDI input match of one Controller: event type, channel, two parameters and which
 * parameter supplies the value. loadSettings copies the Controller's fields into local properties,
 * binds the selectors to them and listens on the controller's host DeviceSession for MIDI events.
 * dispose writes the properties back and detaches. While learn mode is on, toggled by the Learn
 * check box, incoming note, control change and pitch bend events overwrite the properties, and a
 * change to eventType relabels the parameter controls through applyEventType. loadSettings must
 * run before dispose, which reads settings.
 */
package lorviDex.midi3;

import lorviDex.channel13.CheckBox;
import lorviDex.controller.Controller;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.midi.MidiListener;
import lorviDex.panel2.Panel;
import lorviDex.spacing.Spacer;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.selectors.RangeSelector;
import lorviDex.selectors.SignalListBase;
import lorviDex.transport3.DeviceSession;
import lorviDex.util3.KeyedValue;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/**
 * Editor for a controller's MIDI input mapping, with a learn mode that captures incoming events.
 */
public final class MidiInputModule extends SimpleContainer implements ChangeListener, MidiListener, ClickListener {
    /**
     * Options for valueSourceValue: index 0 is Param A and index 1 is Param B.
     */
    private static final String[] paramNames = new String[]{"Param A", "Param B"};
    protected Controller settings;
    private DeviceSession bus;
    private final SignalListBase eventSelector = new SignalListBase(navigator, "Midi event");
    private final Label eventLabel = new Label(navigator, "Midi event");
    /**
     * Numeric event type code: 0 and 1 get Note and Velocity labels, noteOn and noteOff store 4,
     * controlChange stores 2 and pitchBend stores 3.
     */
    private final BaseProperty<Integer> eventType = BaseProperty.createValue(0);
    protected final SignalListBase channelSelector = new SignalListBase(navigator, "Midi channel");
    private final Label channelLabel = new Label(navigator, "Channel");
    /**
     * Holds -1 for any channel or 0 to 15, matching the channel options bound in loadSettings.
     */
    private final BaseProperty<Integer> channelValue = BaseProperty.createValue(0);
    /**
     * Both parameter selectors span -1 to 127; type 3 raises param A's maximum to 16383, the
     * 14-bit MIDI pitch bend range.
     */
    private final RangeSelector paramASelector = new RangeSelector(navigator, "Param A", -1, 127);
    private final Label paramALabel = new Label(navigator, "Param A");
    private final BaseProperty<Integer> paramAValue = BaseProperty.createValue(0);
    private final RangeSelector paramBSelector = new RangeSelector(navigator, "Param B", -1, 127);
    private final Label paramBLabel = new Label(navigator, "Param B");
    private final BaseProperty<Integer> paramBValue = BaseProperty.createValue(0);
    private final SignalListBase valueSourceSelector = new SignalListBase(navigator, "Value source");
    private final Label valueSourceLabel = new Label(navigator, "Value source");
    private final BaseProperty<Integer> valueSourceValue = BaseProperty.createValue(0);
    private final CheckBox learnButton = new CheckBox(navigator, "Learn");
    private final Panel panel;
    /**
     * True while learn mode is on; only onClick flips it.
     */
    private boolean learning;

    @Override
    public final void dataChanged(Object value, Object sender, Object origin) {
        // Only eventType has this object registered as a listener, so the value is
        // cast straight to the new event type.
        this.applyEventType((Integer) value);
    }

    public MidiInputModule(ActivityNavigator navigator) {
        super(navigator);
        this.panel = new Panel(navigator);
        this.learning = false;
        this.channelSelector.setTitle("Channel");
        this.addChild(this.panel);
        this.addChild(this.paramALabel);
        this.addChild(this.paramBLabel);
        this.addChild(this.channelLabel);
        this.addChild(this.eventSelector);
        this.addChild(this.eventLabel);
        this.addChild(this.channelSelector);
        this.addChild(this.paramASelector);
        this.addChild(this.paramBSelector);
        this.addChild(this.learnButton);
        this.addChild(this.valueSourceSelector);
        this.addChild(this.valueSourceLabel);
    }

    /**
     * The properties are set with this as the sender before eventType gets its listener, so
     * loading does not trigger applyEventType; the explicit call at the end does the first
     * relabelling instead.
     */
    public final void loadSettings(Controller settings) {
        this.settings = settings;
        // Listening on the host session is what delivers noteOn, controlChange and pitchBend here
        // for learn mode.
        this.bus = settings.getHost();
        this.bus.addListener(this);
        this.learnButton.clickListener = this;

        this.channelValue.setValue(settings.channel, this);
        this.paramAValue.setValue(settings.paramA, this);
        this.paramBValue.setValue(settings.paramB, this);
        this.eventType.setValue(settings.eventType, this);
        this.valueSourceValue.setValue(settings.valueSource, this);

        this.eventSelector.bindOptions(this.eventType, Controller.eventTypeChoices());
        // The option labelled Any stores -1, and the option labelled n stores n - 1, so label 1
        // stores 0 and label 16 stores 15.
        this.channelSelector.bindOptions(this.channelValue, new KeyedValue[]{KeyedValue.of("Any", -1), KeyedValue.of("1", 0), KeyedValue.of("2", 1), KeyedValue.of("3", 2), KeyedValue.of("4", 3), KeyedValue.of("5", 4), KeyedValue.of("6", 5), KeyedValue.of("7", 6), KeyedValue.of("8", 7), KeyedValue.of("9", 8), KeyedValue.of("10", 9), KeyedValue.of("11", 10), KeyedValue.of("12", 11), KeyedValue.of("13", 12), KeyedValue.of("14", 13), KeyedValue.of("15", 14), KeyedValue.of("16", 15)});

        this.paramASelector.setParameter(this.paramAValue);
        this.paramBSelector.setParameter(this.paramBValue);
        this.valueSourceSelector.bindParameter(this.valueSourceValue, paramNames);

        this.eventType.addListener(this);
        this.applyEventType(this.eventType.getValue());
    }

    @Override
    public final void dispose() {
        if (this.bus != null) {
            this.bus.removeListener(this);
        }
        // The event type is saved first so that the pitch check below sees the final type.
        this.settings.eventType = this.eventType.getValue();
        // For type 3, param B is forced to -1 before it is read back, so settings.paramB becomes
        // -1 whatever the hidden selector held.
        if (this.settings.eventType == 3) {
            this.paramBValue.setValue(-1, this);
        }
        this.settings.channel = this.channelValue.getValue();
        this.settings.paramA = this.paramAValue.getValue();
        this.settings.paramB = this.paramBValue.getValue();
        this.settings.valueSource = this.valueSourceValue.getValue();
        // Runs last, so the eventType property no longer calls back into this module once its
        // values have been saved.
        this.eventType.clearListeners();
    }

    @Override
    public final ScrollableView createTarget() {
        // Builds two stacked rows: the event, channel, param A, param B and learn controls, then
        // the value source control.
        LinearLayout groups = new LinearLayout2(0, Layout.spacing);
        groups.crossAlign = 1;
        LinearLayout row = new SpreadLayout(2, Layout.spacing);
        addControlPair(row, this.eventLabel, this.eventSelector);
        addControlPair(row, this.channelLabel, this.channelSelector);
        addControlPair(row, this.paramALabel, this.paramASelector);
        addControlPair(row, this.paramBLabel, this.paramBSelector);
        // The learn button has no label of its own, so a Spacer built from channelLabel fills the
        // label slot of its pair.
        addControlPair(row, new Spacer(navigator, this.channelLabel), this.learnButton);

        groups.addChild(row.asLayout());
        LinearLayout valueRow = new SpreadLayout(0, Layout.spacing);
        addControlPair(valueRow, this.valueSourceLabel, this.valueSourceSelector);
        groups.addChild(valueRow.asLayout());
        groups.asLayout();
        groups.setHeight(-1.0F);

        return new ScaffoldLayout(null, this.panel, groups).asLayout();
    }

    /**
     * Wraps a label and its selector in a nested linear layout with no gap between them and adds
     * that as one child of the given layout.
     */
    private static void addControlPair(LinearLayout layout, Component label, Component selector) {
        LinearLayout pair = new LinearLayout2(0, 0.0F);
        pair.crossAlign = 1;
        pair.addChild(label);
        pair.addChild(selector);
        layout.addChild(pair.asLayout());
    }

    /**
     * Relabels the parameter controls for the chosen event type; pitch events have no second parameter.
     */
    private void applyEventType(Integer type) {
        // Types not listed here leave the labels as they are, including type 4, which noteOn may
        // store. Type 3 only hides param B and keeps its last title and maximum.
        switch (type) {
            case 0:
            case 1:
                this.paramALabel.setText("Note");
                this.paramASelector.setTitle("Note");
                this.paramASelector.setMax(127);
                this.paramBLabel.setText("Velocity");
                this.paramBSelector.setTitle("Velocity");
                this.paramBSelector.setMax(127);
                this.paramBSelector.setVisible(true);
                this.paramBLabel.setVisible(true);
                break;
            case 2:
                this.paramALabel.setText("Function");
                this.paramASelector.setTitle("Function");
                this.paramASelector.setMax(127);
                this.paramBLabel.setText("Value");
                this.paramBSelector.setTitle("Value");
                this.paramBSelector.setMax(127);
                this.paramBSelector.setVisible(true);
                this.paramBLabel.setVisible(true);
                break;
            case 3:
                this.paramALabel.setText("Pitch");
                this.paramASelector.setTitle("Pitch");
                this.paramASelector.setMax(16383);
                this.paramBSelector.setVisible(false);
                this.paramBLabel.setVisible(false);
        }
    }

    @Override
    public final void noteOff(int cable, int channel, int paramA, int paramB) {
        // This forwards to noteOn, so it is handled the same way in learn mode.
        this.noteOn(cable, channel, paramA, paramB);
    }

    /**
     * Events other than note on, note off, control change and pitch bend are ignored, in learn
     * mode as well.
     */
    @Override
    public final void singleByte(int cable, int data) {
    }

    @Override
    public final void programChange(int cable, int channel, int program) {
    }

    @Override
    public final void miscellaneousFunction(int cable, int byte1, int byte2, int byte3) {
    }

    @Override
    public final void registeredParameter(int cable, int channel, int function, int valueMsb, int valueLsb) {
    }

    @Override
    public final void noteOn(int cable, int channel, int paramA, int paramB) {
        if (this.learning) {
            // Setting eventType first fires its listener before the other values change. For
            // example, channel 0, paramA 60 and paramB 100 store channelValue 0, paramAValue 60
            // and paramBValue 100.
            this.eventType.setValue(4, this);
            this.channelValue.setValue(channel, this);
            this.paramAValue.setValue(paramA, this);
            this.paramBValue.setValue(paramB, this);
        }
    }

    /**
     * This is the same learn capture as noteOn but stores event type 2. The eventType listener
     * then relabels the parameters as Function and Value.
     */
    @Override
    public final void controlChange(int cable, int channel, int paramA, int paramB) {
        if (this.learning) {
            this.eventType.setValue(2, this);
            this.channelValue.setValue(channel, this);
            this.paramAValue.setValue(paramA, this);
            this.paramBValue.setValue(paramB, this);
        }
    }

    @Override
    public final void systemCommon(int cable, byte[] data) {
    }

    @Override
    public final void pitchBend(int cable, int channel, int paramA) {
        if (this.learning) {
            // A pitch bend carries one value, so param B is left as it is and the value source is
            // set to 0, which is Param A in paramNames.
            this.eventType.setValue(3, this);
            this.channelValue.setValue(channel, this);
            this.paramAValue.setValue(paramA, this);
            this.valueSourceValue.setValue(0, this);
        }
    }

    @Override
    public final void channelPressure(int cable, int channel, int pressure) {
    }

    @Override
    public final void cableEvent(int cable, int byte1, int byte2, int byte3) {
    }

    @Override
    public final void nonRegisteredParameter(int cable, int channel, int function, int valueMsb, int valueLsb) {
    }

    @Override
    public final void systemExclusive(int cable, byte[] data) {
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        return false;
    }

    @Override
    public final void endDrag(float x, float y) {
    }

    @Override
    public final void moveTo(float x, float y) {
    }

    @Override
    public final void onClick(int source) {
        // The click source is ignored; each click flips learn mode and sets the check box to
        // match.
        this.learning = !this.learning;
        this.learnButton.setChecked(this.learning);
    }

    @Override
    public final void polyPressure(int cable, int channel, int note, int pressure) {
    }
}
