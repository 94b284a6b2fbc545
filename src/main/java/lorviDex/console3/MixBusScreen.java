package lorviDex.console3;

import lorviDex.appsettings.SettingsBase;
import lorviDex.launcher.LauncherSettings;
import lorviDex.runtime.FrameLoop;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.session5.ConnectionSession;
import lorviDex.session5.ServiceListener;
import lorviDex.session5.SessionHolder;

/**
 * Base of the launcher's search, connect and sync pages: keeps the chosen mix access and the
 * launcher settings (read from the data folder when the page is built by its id), and takes the
 * session of the host's service, which the connect bound.
 */
public abstract class MixBusScreen extends SettingsBase implements ServiceListener {
	protected ScopeSelection mixBus;
	protected ConnectionSession mixerService;

	public MixBusScreen(FrameLoop frameLoop, int id, ScopeSelection mixBus, LauncherSettings launcherSettings) {
		super(frameLoop, id, launcherSettings);
		this.mixBus = mixBus;
	}

	@Override
	public void initialize() {
		super.initialize();
		if (this.mixBus == null) {
			ScopeList access = new ScopeList();
			access.wildcard = this.context.settings.busProcessing;
			access.addAll(this.settingsModel.mixAccess);
			this.mixBus = new ScopeSelection(access);
		}
		this.mixerService = this.context.getSession();
		this.context.host.setPanel(this);
	}

	@Override
	public void serviceReady(SessionHolder holder) {
		this.mixerService = holder.getSession();
	}
}
