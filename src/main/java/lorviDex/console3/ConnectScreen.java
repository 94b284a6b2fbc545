/*
 * Connects to one chosen console and, once its firmware is accepted, moves on to a SyncScreen.
 * initialize checks the pending HostEntry, makes sure a NetworkInterfaceBase exists (the one
 * passed in, or a new port built from merged settings), registers this screen as its listener and
 * submits a ConnectTask plus an own-IP report to the scheduled executor. The service calls back
 * into onRemoved for the firmware check, onNameChanged for errors and onAddressChanged for status
 * text; when the entry already carries a session, ConnectTask calls onRemoved itself. Firmware
 * dialogs either continue in loadAndConnect or back out through isFinished, which stops and
 * releases the service.
 */
package lorviDex.console3;

import lorviDex.threads.ThreadPools;
import lorviDex.threading.ui.UiDispatcher;
import lorviDex.assets.UiAssets;
import lorviDex.channel11.HostEntry;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.FirmwareNotSupportedException;
import lorviDex.devices.FirmwareTooNewException;
import lorviDex.devices.FirmwareTooOldException;
import lorviDex.devices.MixerDevice;
import lorviDex.devices.UnsupportedModelException;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.exception.MixerException;
import lorviDex.label.Label;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.network3.NetworkListener;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.runtime.FrameLoop;
import lorviDex.scope.ScopeSelection;
import lorviDex.ui2.DialogPanel;
import lorviDex.widget.SimpleContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ConnectScreen extends MixBusScreen implements NetworkListener {
	private ConnectingPanel connectingPanel;
	private final MixerDevice protocol = this.context.mode;
	/**
	 * Set on the first onRemoved so repeated callbacks start only one firmware check; only
	 * onNameChanged clears it again after initialize.
	 */
	private boolean connectInProgress;
	/**
	 * Console to connect to: given by the constructor, or rebuilt from the stored "ip" in
	 * loadState when none was given.
	 */
	private HostEntry pendingConsole;
	/**
	 * Either handed over by the search screen or created in initialize; nulled once finish or
	 * isFinished has stopped it.
	 */
	private NetworkInterfaceBase discoveryService;
	
	public ConnectScreen(FrameLoop frameLoop, ScopeSelection mixBus, LauncherSettings launcherSettings, HostEntry searchState, NetworkInterfaceBase discovery) {
		super(frameLoop, 4, mixBus, launcherSettings);
		this.connectInProgress = false;
		this.pendingConsole = searchState;
		this.discoveryService = discovery;
	}

	@Override
	public final void loadState(ConfigGroup config) {
		super.loadState(config);
		// -1 is the default meaning no address was saved, so nothing is rebuilt; an entry passed
		// to the constructor always wins over the stored one.
		int ip = config.getInt("ip", -1);
		if (ip != -1 && this.pendingConsole == null) {
			HostEntry entry = this.pendingConsole = new HostEntry();
			try {
				entry.address = InetAddress.getByName(NetworkUtils.ipToString(ip));
			} catch (UnknownHostException e) {
				// the entry stays without an address
			}
		}
	}

	@Override
	public final void initialize() {
		super.initialize();
		this.navigator.showMessage("Connecting");
		this.navigator.showError(null);
		this.connectInProgress = false;
		// A console is only usable with an address to connect to or an existing session; without
		// either the screen returns to the previous one.
		if (this.pendingConsole != null && (this.pendingConsole.address != null || this.pendingConsole.session != null)) {
			this.connectingPanel = new ConnectingPanel(this.navigator);
			if (this.discoveryService == null) {
				ConfigGroup config = this.settingsModel.extraData;
				// The port is configured from the screen's extra data with the current settings
				// merged in, the same way the search screen builds its port.
				config.merge(this.context.settings.serialize());
				this.discoveryService = this.protocol.createPort(config);
			}
			// The listener must be registered before the task is submitted, or a fast callback
			// from the service would be missed.
			this.discoveryService.addListener(this);
			ScheduledThreadPoolExecutor executor = ThreadPools.scheduledExecutor();
			executor.submit(new ConnectTask(this.discoveryService, this.pendingConsole, (byte) 0));
			executor.submit(() -> {
				this.reportOwnIp();
			});
			this.navigator.showScreen(this.connectingPanel);
		} else {
			this.navigator.goBack();
		}
	}

	/**
	 * Runs on the executor thread; a SocketException from getInterface leaves the message label
	 * unchanged.
	 */
	private void reportOwnIp() {
		try {
			NetInterface ownInterface = this.discoveryService.getInterface();
			ConnectingPanel panel = this.connectingPanel;
			if (ownInterface == null) {
				panel.messageLabel.setText("Warning: No primary network found.");
			} else {
				panel.messageLabel.setText("Own IP: " + ownInterface.describe());
			}
		} catch (SocketException e) {
			// no address is reported
		}
	}

	@Override
	public final void finish() {
		NetworkInterfaceBase discovery = this.discoveryService;
		if (discovery != null) {
			discovery.removeListener(this);
			// finish only stops the service, while isFinished also releases it.
			discovery.stop();
			this.discoveryService = null;
		}		
	}

	@Override
	public final void saveState(ConfigGroup config) {
		super.saveState(config);
		HostEntry entry = this.pendingConsole;
		if (entry != null && entry.address != null) {
			// The address is packed into one int so loadState can restore it with
			// NetworkUtils.ipToString; entries without an address are not saved.
			config.putInt("ip", NetworkUtils.bytesToInt(this.pendingConsole.address.getAddress()));
		}
	}

	/**
	 * Shared back-out path for every cancel and error button: stops and releases the service, then
	 * shows activity 1. Returning true reports the request as handled.
	 */
	@Override
	public final boolean isFinished() {
		NetworkInterfaceBase discovery = this.discoveryService;
		if (discovery != null) {
			discovery.stop();
			discovery.release();
			this.discoveryService = null;
		}
		this.navigator.show(this.navigator.getActivity(1));
		return true;
	}

	@Override
	public final void onRemoved(HostEntry entry) {
		if (this.connectInProgress) {
			return;
		}
		this.connectInProgress = true;
		
		DialogPanel dialog;
		
		try {
			// Success goes straight to loadAndConnect; each firmware exception below opens its own
			// dialog instead and leaves connectInProgress set until a button is pressed.
			this.loadAndConnect(this.protocol.findFirmware(entry), entry);
			return;
		} catch (FirmwareNotSupportedException e) {
			// For unsupported firmware the firmware object comes from the exception's module,
			// while the too-new case looks the model up by entry.id.
			MixerBase unsupportedFirmware = e.module.getDescriptor();
			dialog = new DialogPanel(this.navigator);
			dialog.setTitle("Warning");
			// Dismissing by clicking outside is turned off so the user must pick Yes or No.
			dialog.clickToDismiss = false;
			dialog.setMessage(entry.title + "\nThis firmware is not supported!\nContinue anyway?");
			dialog.setOkButton("Yes", index -> {
				this.connectIgnoringFirmware(unsupportedFirmware, entry, index);
			});
			dialog.setCancelButton("No", index -> {
				this.cancelUnsupported(index);
			});
			dialog.attachRows();
			return;
		} catch (FirmwareTooNewException e) {
			MixerBase newerFirmware = this.protocol.findModel(entry.id);
			dialog = new DialogPanel(this.navigator);
			dialog.setTitle("Warning");
			dialog.clickToDismiss = false;
			dialog.setMessage(entry.title + "\nThis firmware is too new!\nContinue anyway?");
			dialog.setOkButton("Yes", index -> {
				this.connectIgnoringNewFirmware(newerFirmware, entry, index);
			});
			dialog.setCancelButton("No", index -> {
				this.cancelTooNew(index);
			});
			dialog.attachRows();
			return;
		} catch (FirmwareTooOldException e) {
			// Too-old firmware offers no way to continue: Ok only backs out.
			dialog = new DialogPanel(this.navigator);
			dialog.setTitle("Firmware mismatch");
			dialog.setMessage("Firmware " + entry.title + " is too old. Please upgrade your mixer firmware.");
			dialog.setOkButton("Ok", index -> {
				this.cancelMismatch(index);
			});
			dialog.clickToDismiss = false;
			dialog.attachRows();
			return;
		} catch (UnsupportedModelException e) {
			// An unsupported model backs out the same way, using the exception's own message as
			// dialog text.
			dialog = DialogPanel.createErrorDialog(this.navigator, "Not supported", e.getMessage());
			dialog.setOkButton("Ok", index -> {
				this.cancelNotSupported(index);
			});
			dialog.attachRows();
			return;
		}		
	}

	private void connectIgnoringFirmware(MixerBase firmware, HostEntry console, int index) {
		this.loadAndConnect(firmware, console);
	}

	private void cancelUnsupported(int index) {
		this.isFinished();
	}

	private void cancelMismatch(int index) {
		this.isFinished();
	}

	private void cancelNotSupported(int index) {
		this.isFinished();
	}

	@Override
	public final void onNameChanged(String message) {
		// Clearing the flag lets a later onRemoved start a new attempt; the dialog is posted
		// because the callback can arrive off the UI thread.
		this.connectInProgress = false;
		UiDispatcher.post(() -> {
			this.showConnectionError(message);
		});
	}

	private void showConnectionError(String message) {
		DialogPanel dialog = DialogPanel.createErrorDialog(this.navigator, "Connection error", message);
		dialog.clickToDismiss = false;
		dialog.setOkButton("Ok", index -> {
			this.cancelError(index);
		});
		dialog.attachRows();		
	}

	private void cancelError(int index) {
		this.isFinished();
	}

	@Override
	public final void onAddressChanged(String remoteAddress) {
		ConnectingPanel panel = this.connectingPanel;
		// Status updates that come in before initialize has built the panel are dropped.
		if (panel == null) {
			return;
		}
		panel.setStatus(remoteAddress);
	}

	private void connectIgnoringNewFirmware(MixerBase firmware, HostEntry console, int index) {
		this.loadAndConnect(firmware, console);
	}

	private void cancelTooNew(int index) {
		this.isFinished();
	}

	@Override
	public final void onAdded(HostEntry entry) {

	}

	@Override
	public final boolean isPausable() {
		return false;
	}

	private void loadAndConnect(MixerBase<?> firmware, HostEntry console) {
		// The firmware object is bound to the entry's session before its settings are loaded and
		// it is passed to the mixer service.
		firmware.setHost(console.session);
		MixerSettings settings = new MixerSettings();
		try {
			// Settings are read from the cache folder chosen by firmware.model; a missing file
			// keeps the new, empty MixerSettings, and any other read error is reported but the
			// connection still goes ahead.
			settings.loadSettings(this.context.fileSource.setCacheFolder(firmware.model), MixerSettings.createRestrictor());
		} catch (FileNotFoundException e) {
			// a missing settings file is ignored
		} catch (IOException e) {
			ParamBus.notify("Could not load settings for " + console.id + ": " + e.getMessage(), 0);
		}
		// Without a mixer service the user only gets a notice; the screen and the discovery
		// service stay as they are.
		if (this.mixerService == null) {
			ParamBus.notify("Service not available", 0);
			return;
		}
		try {
			this.mixerService.setup(this.context.settings, this.context.fileSource, settings, firmware, this.mixBus);
		} catch (MixerException e) {
			// A setup failure shows its message and backs out through isFinished; only a
			// successful setup reaches the SyncScreen.
			DialogPanel.createErrorDialog(this.navigator, "Mix target error", e.getMessage()).attachRows();
			this.isFinished();
			return;
		}
		this.navigator.show(new SyncScreen(this.context, this.mixBus, this.settingsModel));
	}

	/**
	 * Panel shown while connecting: a status line, the own-IP message and the diagnostic button;
	 * it ignores drags and reports no hits.
	 */
	static final class ConnectingPanel extends SimpleContainer {
		private final Label statusLabel = new Label(this.navigator, "", 0, 0);
		final Label messageLabel = new Label(this.navigator, "");
		private final SearchScreen.DiagnosticPanel diagnosticPanel = new SearchScreen.DiagnosticPanel(this.navigator);

		public ConnectingPanel(ActivityNavigator navigator) {
			super(navigator);
			this.statusLabel.setFont(UiAssets.sizeMedium);
			this.messageLabel.setFont(UiAssets.sizeTiny);
			this.addChild(this.statusLabel);
			this.addChild(this.messageLabel);
			this.addChild(this.diagnosticPanel);
			this.setStatus("Connecting");
		}

		public final void setStatus(String text) {
			// Every status text gets a second line "Please wait...", e.g. "Connecting" becomes
			// "Connecting\nPlease wait...".
			this.statusLabel.setText(text + "\nPlease wait...");
		}
		
		@Override
		public final void showOff() {
			// Lays out the own-IP message on top, the status in the centre and the diagnostic
			// panel at the bottom, inside the panel's current bounds.
			ConstraintLayout layout = new ConstraintLayout(0.0f);
			layout.setTop(this.messageLabel);
			layout.center = this.statusLabel;
			layout.setBottom(this.diagnosticPanel);
			layout.asLayout().onBounds(this.x, this.y, this.width, this.height);
		}
		
		@Override
		public final void moveTo(float dx, float dy) {
			
		}
		
		@Override
		public final void endDrag(float x, float y) {
			
		}
		
		@Override
		public final boolean hit(float x, float y, int button) {
			return false;
		}
	}
	
	/**
	 * Runs on the executor, so onRemoved may be invoked here on a worker thread rather than the UI
	 * thread.
	 */
	final class ConnectTask implements Runnable {
		private final NetworkInterfaceBase discovery;
		private final HostEntry console;

		ConnectTask(NetworkInterfaceBase discovery, HostEntry console, byte marker) {
			this(discovery, console);
		}

		private ConnectTask(NetworkInterfaceBase discovery, HostEntry console) {
			this.discovery = discovery;
			this.console = console;
		}

		@Override
		public final void run() {
			// With an existing session the firmware check starts at once; otherwise connectTo
			// starts the connection and the result arrives through the listener callbacks.
			if (this.console.session != null) {
				ConnectScreen.this.onRemoved(this.console);
			} else {
				this.discovery.connectTo(this.console.address);
			}
		}
	}
}
