/*
 * Lists the MIDI ports of the settings handler and routes user choices. Clicking the New device
 * button opens a DeviceEditor in create mode. Clicking a list entry opens that entry's controller
 * page. Changing the selection offers Edit or Delete for the matching port. After every create,
 * edit dismissal or delete, refreshDevices clears the list and re-adds all ports, so row positions
 * stay aligned with port indices. DeviceEditor fills its fields from a bound port, or from
 * defaults for a new one, and Apply writes name, layer offset, channel mapping, SoF mode and
 * driver back to the port.
 */
package lorviDex.midi2;

import lorviDex.appsettings.SettingsSaveLoad;
import lorviDex.channel13.ValueButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.label.Label;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.WeightedLayout;
import lorviDex.menu4.MenuGroup;
import lorviDex.midi3.MidiDeviceChooser;
import lorviDex.midimap.MidiController;
import lorviDex.midimap.MidiManager;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.runtime.FrameLoop;
import lorviDex.on.SelectableItemList;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.pages4.ChannelPanel;
import lorviDex.activity.Activity2;
import lorviDex.selectors.SignalListBase;
import lorviDex.transport3.DeviceSession;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.TitledPanel;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.SimpleContainer;

import java.util.List;

public final class MidiDevicesPage extends Activity2 implements ClickListener, IndexChangeListener {

	/**
	 * Built on the first initialize and reused afterwards. deviceListContainer wraps it for
	 * display and is what finish disposes.
	 */
	private DeviceList deviceList;
	private ChannelPanel<DeviceList> deviceListContainer;

	public MidiDevicesPage(FrameLoop l) {
		super(l, 42);
	}

	@Override
	public final void buildMenu(MenuGroup m) {
		m.addEntry(10, "Save/Load", 9, 0);
	}

	@Override
	public final void initialize() {
		// A null handler means MIDI is off, so the page leaves at once instead of listing ports.
		if (settings.handler == null) {
			ParamBus.notify("Midi deactivated - Activate in app setup first.",
					1);
			navigator.goBack();
			return;
		}

		navigator.showMessage("Midi");
		navigator.showError("Devices");

		if (deviceList == null) {
			deviceList = new DeviceList(navigator, this, this);
			deviceListContainer = new ChannelPanel<>(navigator, deviceList);
		}

		deviceList.addDevices(settings.handler);
		navigator.showScreen(deviceListContainer);
	}

	@Override
	public final void finish() {
		if (deviceListContainer != null)
			deviceListContainer.dispose();
	}

	@Override
	public final boolean consumeKey(int k) {
		switch (k) {
		case 10: {
			// Pairs with menu entry 10 from buildMenu. The component is looked up as id 18 and
			// cast to SettingsSaveLoad.
			SettingsSaveLoad prev = (SettingsSaveLoad) context
					.lookupComponent(18);
			navigator.show(prev);
			return true;
		}
		}
		return false;
	}

	@Override
	public final void onClick(int button) {
		// -1 is the value of the New device button. Any other value is treated as a list click and
		// handed to MidiControllerPage.
		if (button == -1) {
			DeviceEditor d = new DeviceEditor(navigator);
			// A null device puts the editor in create mode. Refreshing on dismiss makes a newly
			// created port appear in the list.
			d.bindDevice(settings.renderer, null, settings.handler);
			d.setDismissListener(() -> {
				refreshDevices();
			});
			d.attachRows();
		} else {
			MidiControllerPage p = new MidiControllerPage(context, button);
			navigator.show(p);
		}
	}

	private void refreshDevices() {
		// dispose clears the list items first, so re-adding every port gives one row per port.
		deviceList.dispose();
		deviceList.addDevices(settings.handler);
	}

	@Override
	public final void onIndexChanged(int index) {
		// The index is used directly as a port index, which relies on rows being added in the same
		// order as the handler's ports.
		DeviceSession device = settings.handler.getPort(index);
		new ButtonListPanel(this.navigator, "Device " + device.name,
				new String[] { "Edit", "Delete" }, (i) -> {
					if (i == 0) {

						DeviceEditor d = new DeviceEditor(navigator);
						d.bindDevice(settings.renderer, device, settings.handler);
						d.attachRows();
					} else if (i == 1) {
						DialogPanel d = new DialogPanel(navigator);
						d.setTitle("Delete device " + device.name + "?");
						d.setMessage("Are you sure?");
						d.setOkButton("Yes", (dialog) -> {
							// The port is removed before the list is rebuilt, so the deleted
							// device no longer shows.
							settings.handler.removePort(device);
							refreshDevices();
						});
						d.setCancelButton("No", null);
						d.attachRows();
					}

				}).attachRows();
	}

	/**
	 * Vertical view of the ports: a New device button with value -1, a header and a selectable
	 * list. Clicks on both the button and the list go to one ClickListener, while selection
	 * changes go to the IndexChangeListener.
	 */
	static final class DeviceList extends SimpleContainer {

		private final Label devicesHeader;
		private final SelectableItemList devicesList;
		private final ValueButton newDeviceButton;

		DeviceList(ActivityNavigator nav, ClickListener cl,
				IndexChangeListener devicesListener) {
			super(nav);

			devicesHeader = new Label(nav, "Devices");
			devicesList = new SelectableItemList(nav);
			newDeviceButton = new ValueButton(nav, "New device", -1);

			addChild(newDeviceButton);
			addChild(devicesHeader);
			addChild(devicesList);

			newDeviceButton.clickListener = cl;
			devicesList.clickListener = cl;
			devicesList.setSelectionListener(devicesListener);
		}

		public final void addDevices(MidiManager registry) {
			List<DeviceSession> devices = registry.ports;

			// Rows follow port order, which keeps a row's index equal to its port index.
			for (int i = 0, l = devices.size(); i < l; i++)
				devicesList.addItem(devices.get(i).name);
		}

		@Override
		public final void dispose() {
			super.dispose();
			devicesList.clearItems();
		}

		@Override
		public final void showOff() {
			// button on top, below it the header above the list
			ConstraintLayout outer = new ConstraintLayout(Layout.gap);
			outer.setTop(newDeviceButton);

			ConstraintLayout inner = new ConstraintLayout(Layout.gap);
			inner.setTop(devicesHeader);
			inner.center = devicesList;

			outer.center = inner;
			outer.onBounds(x, y, width, height);
		}
	}

	/**
	 * Dialog that both creates and edits a port. bindDevice fills the fields from an existing
	 * device or from a default name, and Apply writes them back in onClick.
	 */
	static final class DeviceEditor extends TitledPanel
			implements ChangeListener, ClickListener {

		/**
		 * Null in create mode until Apply passes validation, when onClick obtains a new port from
		 * devices.
		 */
		private DeviceSession device;
		private MidiManager devices;

		private final MidiDeviceChooser channelMapping;
		private final Label nameLabel;
		private final TextInputControl nameField;
		private final Property<String> nameValue;
		private final ValueButton applyButton;

		private final Label protocolLabel;
		/**
		 * Starts at 2, the Mackie Control option, when no device is bound.
		 */
		private final Property<Integer> protocolValue;
		private final SignalListBase protocolChooser;

		private final Label sofLabel;
		private final Property<Integer> sofValue;
		private final SignalListBase sofChooser;

		private final Label layerOffsetLabel;
		private final Property<Integer> layerOffsetValue;
		private final SignalListBase layerOffsetChooser;

		DeviceEditor(ActivityNavigator nav) {
			super(nav);

			channelMapping = new MidiDeviceChooser(nav);

			nameLabel = new Label(nav, "Name:", 1);
			nameField = new TextInputControl(nav, "Device name");
			nameValue = BaseProperty.createString("");
			applyButton = new ValueButton(nav, "Apply", 0);

			protocolLabel = new Label(nav, "Protocol:", 1);
			protocolValue = BaseProperty
					.createValue(2);
			protocolChooser = new SignalListBase(nav, "Midi Protocol");

			sofLabel = new Label(nav, "SoF source:", 1);
			// -2 matches the Follow app option that bindDevice prepends.
			sofValue = BaseProperty.createValue(-2);
			sofChooser = new SignalListBase(nav, "Sends on fader");

			layerOffsetLabel = new Label(nav, "Layer offset:", 1);
			layerOffsetValue = BaseProperty.createValue(0);
			layerOffsetChooser = new SignalListBase(nav, "Layer channel offset");

			// The editor listens to its own protocol value so that picking option 3 can adjust the
			// layer offset. See dataChanged.
			protocolValue.addListener(this);

			setTitle("Device Setup");

			nameField.bindTextSource(nameValue);
			applyButton.clickListener = this;

			addChild(applyButton);

			addChild(nameLabel);
			addChild(nameField);

			// device in-out

			addChild(channelMapping);

			addChild(protocolLabel);
			addChild(protocolChooser);

			addChild(sofLabel);
			addChild(sofChooser);

			addChild(layerOffsetLabel);
			addChild(layerOffsetChooser);
		}

		public final void bindDevice(MixerBase<?> mixer, DeviceSession device,
				MidiManager devices) {
			this.device = device;
			this.devices = devices;

			channelMapping.bindDevices(device, devices);

			if (device != null) {
				MidiController c = device.context.driver.bridge;
				int mode = c.mode;
				sofValue.setValue(mode, null);

				nameValue.setValue(device.name, null);
				// Passing this as the source makes dataChanged ignore the load, so a stored layer
				// offset is not replaced by 8.
				protocolValue.setValue(device.engine.getDriverId(), this);

				layerOffsetValue.setValue(c.binding.offset, this);
			} else {
				// With no device, the default name counts existing ports plus one. For example,
				// two ports give Device-3.
				int devCount = devices.ports.size() + 1;
				nameValue.setValue("Device-" + devCount, null);
			}

			// init values:

			layerOffsetChooser.bindOptions(layerOffsetValue,
					new KeyedValue[] { KeyedValue.of("0", 0), KeyedValue.of("4", 4),
							KeyedValue.of("8", 8), KeyedValue.of("12", 12),
							KeyedValue.of("16", 16) });

			protocolChooser.bindOptions(protocolValue,
					new KeyedValue[] {
							KeyedValue.of("General Midi",
									0),
							KeyedValue.of("Mackie Control",
									2),
							KeyedValue.of("Mackie Control Expander",
									3),
							KeyedValue.of("X-Touch (MCU)",
									4),
							KeyedValue.of("X-Touch Extender (MCU)",
									5),
							KeyedValue.of("HUI", 1) });

			KeyedValue<String> labels[] = mixer.getLabels();
			KeyedValue<String>[] ordered = new KeyedValue[labels.length + 1];
			// Follow app with value -2 comes first and the mixer's labels follow, so three labels
			// give a four-entry array.
			ordered[0] = KeyedValue.of("Follow app", -2);
			System.arraycopy(labels, 0, ordered, 1, labels.length);
			sofChooser.bindOptions(sofValue, ordered);
		}

		@Override
		public final float computeHeight(float max) {
			// Five and a half rows tall, capped at max. A smaller max is returned unchanged.
			return Math.min(Layout.rowHeight * 5.5f, max);
		}

		@Override
		public final void layoutContent(float x, float y, float width, float height) {
			ConstraintLayout l = new ConstraintLayout(Layout.gap);

			// Name and protocol rows stack vertically. Below them is one row where the SoF and
			// layer offset choosers split the width equally, with weight 1 each.
			LinearLayout panel = new LinearLayout2(0, Layout.gap);
			panel.crossAlign = 1;

			ConstraintLayout name = new ConstraintLayout(0f);
			name.setLeft(nameLabel);
			name.center = nameField;
			name.setHeight(nameField.getPreferredSize().height);

			panel.addChild(name);

			ConstraintLayout proto = new ConstraintLayout(0f);
			proto.setLeft(protocolLabel);
			proto.center = protocolChooser;
			proto.setHeight(protocolChooser.getPreferredSize().height);
			panel.addChild(proto);

			WeightedLayout wl = new WeightedLayout(1);
			{
				{
					ConstraintLayout sof = new ConstraintLayout(0f);
					sof.setLeft(sofLabel);
					sof.center = sofChooser;
					sof.setHeight(sofChooser.getPreferredSize().height);
					wl.addChild(sof.asLayout(), 1f);

				}
				{

					ConstraintLayout layerOffset = new ConstraintLayout(0f);
					layerOffset.setLeft(layerOffsetLabel);
					layerOffset.center = layerOffsetChooser;
					layerOffset.setHeight(layerOffsetChooser.getPreferredSize().height);
					wl.addChild(layerOffset.asLayout(), 1f);
				}

			}

			panel.addChild(wl.asLayout());

			l.setTop(panel.asLayout());
			// The channel mapping chooser takes the height left between the stacked rows and the
			// Apply button.
			l.center = channelMapping;

			AlignLayout bottom = new AlignLayout(applyButton);
			l.setBottom(bottom.asLayout());

			l.onBounds(x, y, width, height);
		}

		@Override
		public final void onClick(int button) {
			String n = nameValue.getValue();

			// Blank or whitespace-only names are rejected before any port is created or changed.
			if (n.trim().isEmpty()) {
				ParamBus.notify("Name can't be empty", 0);
				return;
			}

			// A new port is created only after the name check passes, so a rejected Apply leaves
			// the port list untouched.
			if (device == null) {
				device = devices.createPort();
			}

			// The port exists by this point, which is required because the offset, mode and driver
			// are all written through it.
			device.context.driver.bridge.binding
					.setOffset(layerOffsetValue.getValue());

			device.name = n;
			channelMapping.bindDevice(device);
			device.context.driver.bridge.setMode(sofValue.getValue());
			device.setDriver(protocolValue.getValue(), true);

			dismiss();
		}

		@Override
		public final void dataChanged(Object value, Object source, Object meta) {
			// protocolValue is the only property this editor registers with, so value is a
			// protocol id. The cast assumes an Integer.
			int val = (int) value;

			if (source != this) {
				// Choosing 3, Mackie Control Expander in the options, sets the layer offset to 8
				// unless the change came from the editor itself.
				if (val == 3) {
					// also change layer offset.
					layerOffsetValue.setValue(8, this);
				}
			}
		}
	}

}
