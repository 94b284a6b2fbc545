package lorviDex.console3;

import lorviDex.assets.UiAssets;
import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.channel18.StatusListener;
import lorviDex.ctrl.ControlSender;
import lorviDex.editor.ActivityNavigator;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.label.Label;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.runtime.FrameLoop;
import lorviDex.scope.ScopeSelection;
import lorviDex.session5.SessionHolder;
import lorviDex.ui2.DialogPanel;
import lorviDex.widget.SimpleContainer;

/**
 * Attaches the started session's channel to its mixer and shows the console-to-app sync; once the
 * sync ends, the mix pages take over.
 */
public final class SyncScreen extends MixBusScreen implements StatusListener, EventListener {
	private SyncPanel syncPanel;

	public SyncScreen(FrameLoop frameLoop, ScopeSelection mixBus, LauncherSettings launcherSettings) {
		super(frameLoop, 5, mixBus, launcherSettings);
	}

	@Override
	public final void initialize() {
		super.initialize();
		this.navigator.showMessage("Syncing");
		this.navigator.showError(null);
		if (this.syncPanel == null) {
			this.syncPanel = new SyncPanel(this.navigator);
		}
		this.navigator.showScreen(this.syncPanel);
		if (this.mixerService != null) {
			this.mixerService.channel.setTarget(this);
		}
	}

	@Override
	public final void serviceReady(SessionHolder holder) {
		super.serviceReady(holder);
		this.mixerService.channel.setTarget(this);
		// As on a reconnect: the channel reports its status to the session, is attached with the
		// global options (also kept for the recovery) and then syncs.
		AbstractChannel<?> host = this.mixerService.renderer.getHost();
		ChannelOptions options = new ChannelOptions(!this.context.settings.skipConsoleSync, this.context.settings.autoRecon);
		this.context.renderer.state = options;
		host.onAdded(this.mixerService.channel);
		host.attach(this.mixerService.renderer, options);
		Notifier events = host.getEvents();
		events.addListener(this);
		events.update();
	}

	@Override
	public final void onMessage(String text) {
		this.onName(text);
	}

	@Override
	public final void onCode(int state) {
		this.onStatus("Syncing data... " + state + "%", false);
	}

	@Override
	public final boolean isActive() {
		ControlSender.send(this.mixerService, this.navigator);
		// the mix pages are up (and this page finished): the recovery hears the session's timeouts and errors
		this.mixerService.channel.setTarget(this.context.renderer);
		return false;
	}

	@Override
	public final void onStatus(String message, boolean reconnectable) {
		this.syncPanel.statusLabel.setText(message);
	}

	@Override
	public final void onName(String name) {
		DialogPanel.createErrorDialog(this.navigator, "Sync error", name).attachRows();
		this.navigator.show(this.navigator.getActivity(1));
	}

	@Override
	public final void finish() {
		if (this.mixerService != null) {
			this.mixerService.channel.setTarget(null);
		}
	}

	@Override
	public final boolean isPausable() {
		return false;
	}

	static final class SyncPanel extends SimpleContainer {
		final Label statusLabel = new Label(this.navigator, "Syncing data...", 0, 0);

		SyncPanel(ActivityNavigator navigator) {
			super(navigator);
			this.statusLabel.setFont(UiAssets.sizeMedium);
			this.addChild(this.statusLabel);
		}

		@Override
		public final void showOff() {
			ConstraintLayout layout = new ConstraintLayout(0.0f);
			layout.center = this.statusLabel;
			layout.asLayout().onBounds(this.x, this.y, this.width, this.height);
		}
	}
}
