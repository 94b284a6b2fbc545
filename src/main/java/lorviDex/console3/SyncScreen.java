package lorviDex.console3;

import lorviDex.assets.UiAssets;
import lorviDex.channel18.StatusListener;
import lorviDex.ctrl.ControlSender;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.runtime.FrameLoop;
import lorviDex.scope.ScopeSelection;
import lorviDex.ui2.DialogPanel;
import lorviDex.widget.SimpleContainer;

/**
 * Shows the console-to-app sync of a started session; once the session reports it is online, the
 * mix pages take over.
 */
public final class SyncScreen extends MixBusScreen implements StatusListener {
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
	public final void onStatus(String message, boolean online) {
		if (message != null) {
			this.syncPanel.statusLabel.setText(message);
		}
		if (online && this.mixerService != null) {
			this.mixerService.channel.setTarget(null);
			ControlSender.send(this.mixerService, this.navigator);
		}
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
