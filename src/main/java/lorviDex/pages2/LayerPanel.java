package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;

/**
 * Mixing page of the layers as its own page (page 52).
 */
public final class LayerPanel extends BasePanel {

	public LayerPanel(FrameLoop app) {
		super(app, 52);
	}
}
