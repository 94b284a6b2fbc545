package lorviDex.console3;

import lorviDex.activity.Activity2;
import lorviDex.launcher.LauncherSettings;
import lorviDex.runtime.FrameLoop;
import lorviDex.scope.ScopeSelection;
import lorviDex.session5.ConnectionSession;
import lorviDex.session5.ServiceListener;
import lorviDex.session5.SessionHolder;

/**
 * Base of the launcher's search, connect and sync pages: keeps the chosen mix access and launcher
 * settings, and binds the host's service so the page can start a session on it.
 */
public abstract class MixBusScreen extends Activity2 implements ServiceListener {
	protected final ScopeSelection mixBus;
	protected final LauncherSettings launcherSettings;
	protected ConnectionSession mixerService;

	public MixBusScreen(FrameLoop frameLoop, int id, ScopeSelection mixBus, LauncherSettings launcherSettings) {
		super(frameLoop, id);
		this.mixBus = mixBus;
		this.launcherSettings = launcherSettings;
	}

	@Override
	public void initialize() {
		this.context.host.setPanel(this);
	}

	@Override
	public void serviceReady(SessionHolder holder) {
		holder.bind(this.context);
		this.mixerService = holder.getSession();
	}
}
