package lorviDex.pages2;

import lorviDex.launcher2.OptionsPanel;
import lorviDex.runtime.FrameLoop;

/**
 * Mixing page: the strips of the current layer with the layer and sends-on-fader bars. It follows
 * the selected layer, and leaving it asks before disconnecting.
 */
public abstract class BasePanel extends MixerPageBase {
	private OptionsPanel panel;

	public BasePanel(FrameLoop app) {
		this(app, 6);
	}

	protected BasePanel(FrameLoop app, int pageId) {
		super(app, pageId);
	}

	@Override
	public void initialize() {
		levelSource = settings.pipeline;
		levelSource.getMinParam().addListener(this);
		levelSource.getLinkProperty().addListener(refreshListener);
		levelSource.getStepParam().addListener(refreshListener);
		settings.renderer.addListener(this);
		if (panel == null) {
			panel = new OptionsPanel(navigator);
		}
		buildLayout();
		navigator.showScreen(panel);
	}

	@Override
	public void finish() {
		if (levelSource != null) {
			levelSource.getMinParam().removeListener(this);
			levelSource.getLinkProperty().removeListener(refreshListener);
			levelSource.getStepParam().removeListener(refreshListener);
		}
		if (settings != null && settings.renderer != null) {
			settings.renderer.removeListener(this);
		}
	}

	@Override
	public void onUpdate() {
		refreshListener.dataChanged(null, null, null);
	}

	/** Asks the user, then disconnects. */
	protected final void disconnect() {
		confirmDisconnect();
	}
}
