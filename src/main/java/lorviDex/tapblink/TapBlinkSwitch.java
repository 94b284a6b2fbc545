/*
 * A switch whose lit state can follow a timed blink: it hands its bound parameter to a TapBlinker
 * and receives the blink changes back.
 */
package lorviDex.tapblink;

import lorviDex.controls.BaseSwitch;
import lorviDex.binding.Component;
import lorviDex.modules.FxModule;

public final class TapBlinkSwitch extends BaseSwitch implements BlinkListener {

	private final TapBlinker blinker = new TapBlinker();
	private boolean on;

	public TapBlinkSwitch(FxModule host) {
		super(host);
		blinker.listener = this;
	}

	@Override
	public final boolean isActive() {
		// only a bound, stepped parameter follows the blink state
		return blinker.param == null || !blinker.curve.isStepped() ? super.isActive() : on;
	}

	@Override
	public final void bindParameter(Component param) {
		super.bindParameter(param);
		blinker.bind(parameter);
	}

	@Override
	public final void detach() {
		blinker.unbind();
		super.detach();
	}

	@Override
	public final void setBlink(boolean on) {
		this.on = on;
		// Runs on the blink thread and asks the owner to redraw, so that isActive reflects the new
		// blink state.
		owner.update(true, false);
	}
}
