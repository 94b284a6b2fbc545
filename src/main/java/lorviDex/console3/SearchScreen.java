/*
 * Searches the network for consoles and lists them until the user picks one, which opens a
 * ConnectScreen. initialize builds a discovery port, registers this screen as its listener and
 * submits a SearchTask that reports the own IP and opens the port. Found consoles come in through
 * onAdded, are posted to the UI thread, deduplicated by address and added to an observable list
 * that drives the console list widget. finish cancels the task and pauses the port, and releases
 * it only when no console was chosen, since a chosen console's ConnectScreen reuses the same port.
 * SearchTask, finish and stopIfCancelled share the screen's monitor to coordinate cancellation.
 */
package lorviDex.console3;

import lorviDex.threads.ThreadPools;
import lorviDex.threading.ui.UiDispatcher;
import lorviDex.assets.UiAssets;
import lorviDex.channel11.HostEntry;
import lorviDex.channel13.ValueButton;
import lorviDex.collect.ObservableArrayList;
import lorviDex.collect.ObservableList;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerDevice;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.label.Label;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.on.SelectableItemList;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.network3.NetworkListener;
import lorviDex.ping.NetInterface;
import lorviDex.runtime.FrameLoop;
import lorviDex.scope.ScopeSelection;
import lorviDex.transport4.TransportException;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.ui2.DialogPanel;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

import java.net.SocketException;

public final class SearchScreen extends MixBusScreen implements NetworkListener, ClickListener {
	private NetworkInterfaceBase discoveryService;
	private SearchPanel searchPanel;
	private SearchTask searchTask;
	/**
	 * Once true, stopDiscovery keeps the port alive for the ConnectScreen instead of releasing it.
	 */
	boolean consoleSelected = false;
	private final MixerDevice protocol = this.context.mode;
	/**
	 * Kept across visits: entries found earlier are replayed into the list on the next initialize.
	 */
	private final ObservableArrayList<HostEntry> consoles = new ObservableArrayList<>();

	public SearchScreen(FrameLoop frameLoop, ScopeSelection mixBus, LauncherSettings launcherSettings) {
		super(frameLoop, 3, mixBus, launcherSettings);
	}

	@Override
	public final void initialize() {
		super.initialize();
		this.navigator.showMessage("Searching");
		this.navigator.showError(null);
		this.consoleSelected = false;
		ConfigGroup config = this.settingsModel.extraData;
		// Unlike ConnectScreen, a new port is created on every initialize, because stopDiscovery
		// releases or hands over the previous one.
		config.merge(this.context.settings.serialize());
		(this.discoveryService = this.protocol.createPort(config)).addListener(this);
		if (this.searchPanel == null) {
			this.searchPanel = new SearchPanel(this.navigator, this);
		}
		// Locked on the screen so finish cannot set cancelled on an older task while the new one
		// is being created.
		synchronized (this) {
			this.searchTask = new SearchTask(this.discoveryService);
			ThreadPools.scheduledExecutor().submit(this.searchTask);
		}
		SearchPanel panel = this.searchPanel;
		ObservableArrayList<HostEntry> consoles = this.consoles;
		SelectableItemList list = panel.consoleList;
		list.dataSource = consoles;
		consoles.addListener(list);
		// The list was only just attached as listener, so entries already present are fed to it
		// one by one, as single inserts.
		for (int i = 0; i < consoles.size(); i++) {
			list.onInserted(consoles.get(i), 1);
		}
		this.navigator.showScreen(this.searchPanel);
	}

	@Override
	public final void finish() {
		synchronized (this) {
			if (this.searchTask != null) {
				this.searchTask.cancelled = true;
			}
		}
		// The list is detached so later additions from a stopped search no longer reach the
		// widget.
		if (this.searchPanel != null) {
			this.consoles.removeListener(this.searchPanel.consoleList);
		}
		this.stopDiscovery();
	}

	final void stopDiscovery() {
		NetworkInterfaceBase discovery = this.discoveryService;
		if (discovery != null) {
			// The port is paused in every case, but released only when it is not being handed to a
			// ConnectScreen.
			discovery.pause();
			this.discoveryService.removeListener(this);
			// the service is handed on to the connect screen once a console was chosen
			if (!this.consoleSelected) {
				this.discoveryService.release();
			}
		}
	}

	@Override
	public final void onAdded(HostEntry entry) {
		UiDispatcher.post(() -> {
			this.addConsole(entry);
		});
	}

	/**
	 * Runs on the UI thread. Duplicates are found by comparing address strings, so a second
	 * announcement from the same address is dropped; every entry is expected to have an address.
	 */
	private void addConsole(HostEntry entry) {
		for (HostEntry known : this.consoles) {
			if (known.address.toString().equals(entry.address.toString())) {
				return;
			}
		}
		this.consoles.add(entry);
	}

	@Override
	public final void onClick(int index) {
		// The index is checked because the list can change between drawing and the click.
		if (index >= 0 && index < this.consoles.size()) {
			HostEntry entry = this.consoles.get(index);
			// Must be set before the ConnectScreen is shown, so that when this screen's finish
			// calls stopDiscovery the port is paused but not released.
			this.consoleSelected = true;
			this.navigator.show(new ConnectScreen(this.context, this.mixBus, this.settingsModel, entry, this.discoveryService));
			return;
		}
		ParamBus.notify("The selected console does not exist anymore", 0);
	}

	@Override
	public final void onNameChanged(String message) {
		// A failure to start the search shows an error, and dismissing it returns to the previous
		// screen.
		DialogPanel.createErrorDialog(this.navigator, "Starting search failed", message).setDismissListener(() -> this.close()).attachRows();
	}

	private void close() {
		this.navigator.goBack();
	}

	@Override
	public final void onRemoved(HostEntry entry) {

	}

	@Override
	public final void onAddressChanged(String remoteAddress) {

	}

	@Override
	public final boolean isPausable() {
		return false;
	}

	static final class SearchPanel extends SimpleContainer {
		private final Label statusLabel = new Label(this.navigator, "Waiting...", 0, 0);
		final Label messageLabel = new Label(this.navigator, "", 0);
		final SelectableItemList consoleList = new SelectableItemList(this.navigator);
		private final DiagnosticPanel diagnosticPanel = new DiagnosticPanel(this.navigator);

		public SearchPanel(ActivityNavigator navigator, ClickListener selectListener) {
			super(navigator);
			this.statusLabel.setFont(UiAssets.sizeMedium);
			this.messageLabel.setFont(UiAssets.sizeTiny);
			this.addChild(this.statusLabel);
			this.addChild(this.consoleList);
			this.addChild(this.messageLabel);
			this.consoleList.clickListener = selectListener;
			this.addChild(this.diagnosticPanel);
		}

		public final void setStatus(String text) {
			this.statusLabel.setText(text);
		}

		@Override
		public final void showOff() {
			ConstraintLayout layout = new ConstraintLayout(0.0f);
			// Header stacks the status label above the own-IP message, which is held to one line
			// height.
			LinearLayout header = new LinearLayout2(0, Layout.GAP);
			header.crossAlign = 1;
			header.addChild(this.statusLabel);
			this.messageLabel.setHeight(Layout.LINE_HEIGHT);
			header.addChild(this.messageLabel);
			layout.setTop(header.asLayout());
			layout.center = this.consoleList;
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
	 * Runs on the executor thread; every UI change is posted through UiDispatcher.
	 */
	final class SearchTask implements Runnable {
		/**
		 * Set by finish under the screen's lock and read in stopIfCancelled under the same lock.
		 */
		boolean cancelled = false;
		final NetworkInterfaceBase discovery;

		SearchTask(NetworkInterfaceBase discovery) {
			this.discovery = discovery;
		}

		@Override
		public final void run() {
			// A SocketException leaves this null, which shows the no-network warning.
			NetInterface ownInterface = null;
			try {
				ownInterface = this.discovery.getInterface();
			} catch (SocketException e) {
				// reported as no primary network below
			}
			// Read here so the posted label update does not look up the panel field again later.
			SearchPanel panel = SearchScreen.this.searchPanel;
			NetInterface found = ownInterface;
			UiDispatcher.post(() -> {
				if (found == null) {
					panel.messageLabel.setText("Warning: No primary network found.");
				} else {
					panel.messageLabel.setText("Own IP: " + found.describe());
				}
			});
			try {
				// open can block; if finish ran meanwhile, its stopDiscovery came too early, so
				// stopIfCancelled stops the port again afterwards.
				this.discovery.open();
				UiDispatcher.post(() -> SearchScreen.this.searchPanel.setStatus("Searching..."));
				this.stopIfCancelled();
			} catch (TransportException e) {
				// The cancel check runs before the error is shown, both on success and on failure
				// of open.
				this.stopIfCancelled();
				UiDispatcher.post(() -> {
					SearchScreen.this.searchPanel.setStatus("Error");
					DialogPanel.createErrorDialog(SearchScreen.this.navigator, "Search failed", e.getMessage()).attachRows();
				});
			}
		}

		private void stopIfCancelled() {
			synchronized (SearchScreen.this) {
				if (this.cancelled) {
					SearchScreen.this.stopDiscovery();
				}
			}
		}
	}

	/**
	 * Row with a label and a button that opens the diagnostic activity (54); used by both the
	 * search and connect panels.
	 */
	public static final class DiagnosticPanel extends SimpleContainer implements ClickListener {
		private final Label label = new Label(this.navigator, "Connection issues?");
		private final ValueButton button = new ValueButton(this.navigator, "Run diagnostic", 0);

		public DiagnosticPanel(ActivityNavigator navigator) {
			super(navigator);
			this.addChild(this.label);
			this.addChild(this.button);
			this.button.clickListener = this;
		}

		@Override
		public final ScrollableView createTarget() {
			// The button is 0.7 units high and 2 units wide; the label is also 2 units wide.
			this.button.setHeight(Layout.UNIT_HEIGHT * 0.7f);
			this.button.setWidth(Layout.UNIT_WIDTH * 2.0f);
			this.label.setWidth(Layout.UNIT_WIDTH * 2.0f);
			LinearLayout row = new LinearLayout2(0, Layout.GAP);
			row.addChild(this.label);
			row.addChild(this.button);
			return row.asLayout();
		}

		@Override
		public final void onClick(int id) {
			this.navigator.show(this.navigator.getActivity(54));
		}
	}
}
