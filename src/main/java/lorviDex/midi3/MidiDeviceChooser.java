/*
 * Shows two labelled selectors, one for MIDI input ports and one for MIDI output ports, both
 * filled from a MidiManager. bindDevices loads both port lists, points each selector at its index
 * property and then registers for port changes. Port add and remove callbacks edit a list and
 * re-sort it, so the selector names and the index stay in step. bindDevice later turns the chosen
 * indices into serial numbers on a DeviceSession, and dispose unregisters from the manager.
 */
package lorviDex.midi3;

import lorviDex.devicelist.DeviceList;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.label.Label;
import lorviDex.midimap.MidiManager;
import lorviDex.midimap.PortListener;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.selectors.SignalListBase;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.DelegatingEventSink;
import lorviDex.transport3.ShortMessageSender;
import lorviDex.widget.SimpleContainer;

/**
 * Lets the user pick the MIDI input and output device, keeping the lists in step with connected ports.
 */
public final class MidiDeviceChooser extends SimpleContainer implements PortListener {
    /**
     * Re-sorted by name on every refresh, so inputIndex addresses the same order the selector
     * shows.
     */
    public DeviceList<DelegatingEventSink> inputDevices;
    public DeviceList<ShortMessageSender> outputDevices;

    /**
     * Set only by bindDevices, and dispose reads it to unregister, so bindDevices must run before
     * dispose.
     */
    private MidiManager manager;
    private DeviceSession session;
    private final Label inputLabel = new Label(navigator, "Input:");
    private final Label outputLabel = new Label(navigator, "Output:");
    private final SignalListBase inputSelector = new SignalListBase(navigator, "Input device");
    private final SignalListBase outputSelector = new SignalListBase(navigator, "Output device");
    private final Panel panel;
    /**
     * Index into the sorted inputDevices list, shared with inputSelector through setParameter;
     * outputIndex does the same for outputDevices.
     */
    public final BaseProperty<Integer> inputIndex = BaseProperty.createValue(0);
    public final BaseProperty<Integer> outputIndex = BaseProperty.createValue(0);

    public MidiDeviceChooser(ActivityNavigator navigator) {
        super(navigator);
        this.panel = new Panel(navigator);
        this.addChild(this.panel);
        this.addChild(this.inputLabel);
        this.addChild(this.outputLabel);
        this.addChild(this.inputSelector);
        this.addChild(this.outputSelector);
    }

    /**
     * The session is stored before the refreshes so they can preselect its current devices. The
     * port listener is added only after both lists and selectors are ready.
     */
    public final void bindDevices(DeviceSession session, MidiManager manager) {
        this.manager = manager;
        this.session = session;
        this.inputDevices = manager.getInputPorts();
        this.outputDevices = manager.getOutputPorts();
        this.inputSelector.setParameter(this.inputIndex);
        this.outputSelector.setParameter(this.outputIndex);
        this.refreshInputDevices();
        this.refreshOutputDevices();
        manager.addListener(this);
    }

    /**
     * Each index is read against the current sorted list. An empty list leaves that serial unset,
     * but both lists are still handed to session.addAll.
     */
    public final void bindDevice(DeviceSession session) {
        if (!this.inputDevices.isEmpty()) {
            session.setInputSerial(this.inputDevices.get(this.inputIndex.getValue()).serialNumber);
        }
        if (!this.outputDevices.isEmpty()) {
            session.setOutputSerial(this.outputDevices.get(this.outputIndex.getValue()).serialNumber);
        }
        session.addAll(this.inputDevices, this.outputDevices);
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.manager.listeners.remove(this);
    }

    @Override
    public final void showOff() {
        float spacing = Layout.spacing;
        // Children are inset by one spacing at top and bottom. The two selectors share what is
        // left after two label widths and six spacings: with width 400, spacing 4 and labelWidth
        // 50, each gets (400 - 100 - 24) / 2 = 138, and 4+50+4+138+8+50+4+138+4 fills exactly 400.
        float height = this.height - spacing * 2.0F;
        this.panel.onBounds(this.x, this.y, this.width, this.height);
        float left = this.x + spacing;
        float top = this.y + spacing;
        float labelWidth = Layout.labelWidth;
        float selectorWidth = (this.width - labelWidth * 2.0F - 6.0F * spacing) / 2.0F;

        this.inputLabel.onBounds(left, top, labelWidth, height);
        left += spacing + labelWidth;
        this.inputSelector.onBounds(left, top, selectorWidth, height);

        left += spacing * 2.0F + selectorWidth;
        this.outputLabel.onBounds(left, top, labelWidth, height);
        left += spacing + labelWidth;
        this.outputSelector.onBounds(left, top, selectorWidth, height);
    }

    private void refreshInputDevices() {
        this.inputDevices.sortByName();
        String[] names = this.inputDevices.getNames();
        this.inputSelector.setItemNames(names);
        // Sorting first keeps this index valid for the name array just given to the selector. With
        // no session, or a current device that is not in the list, the selection falls back to the
        // first entry with a null sender; a match is set with this as the sender.
        int index = this.session != null ? this.inputDevices.indexOfItem(this.session.currentDevice) : -1;
        if (index == -1) {
            this.inputIndex.setValue(0, null);
        } else {
            this.inputIndex.setValue(index, this);
        }
    }

    private void refreshOutputDevices() {
        this.outputDevices.sortByName();
        String[] names = this.outputDevices.getNames();
        this.outputSelector.setItemNames(names);
        // Same steps as refreshInputDevices, matched against the session's currentController.
        int index = this.session != null ? this.outputDevices.indexOfItem(this.session.currentController) : -1;
        if (index == -1) {
            this.outputIndex.setValue(0, null);
        } else {
            this.outputIndex.setValue(index, this);
        }
    }

    @Override
    public final void onInputAdded(DelegatingEventSink device) {
        // Each port callback edits the list and then refreshes it, which re-sorts it and resets
        // the index to the session's device or to 0.
        this.inputDevices.add(device);
        this.refreshInputDevices();
    }

    @Override
    public final void onInputRemoved(DelegatingEventSink device) {
        this.inputDevices.removeItem(device);
        this.refreshInputDevices();
    }

    @Override
    public final void onOutputAdded(ShortMessageSender device) {
        this.outputDevices.add(device);
        this.refreshOutputDevices();
    }

    @Override
    public final void onOutputRemoved(ShortMessageSender device) {
        this.outputDevices.removeItem(device);
        this.refreshOutputDevices();
    }
}
