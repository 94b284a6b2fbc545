/*
 * Lowers held maximum readings on a mixer's channels over time. The timer, built with 1000 and
 * wired to this object in the constructor, calls onTick, which hands amount to the subclass's
 * applyAmount. applyToNode and applyToParam do the per-gauge work.
 */
package lorviDex.strategy;

import lorviDex.timer.Timer;
import lorviDex.channel.Channel;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

public abstract class BaseProcessor implements TimerListener {
	public final Timer timer = new Timer(1000);
	protected final MixerBase<?> context;
	public int amount;

	public BaseProcessor(MixerBase<?> mxBase, int amount) {
		this.context = mxBase;
		this.amount = amount;
		this.timer.listener = this;
	}

	public void reset() {
		this.timer.reset();
	}

	/**
	 * Applies a fixed step of 50 immediately, independent of amount and the timer.
	 */
	public final void applyDefault() {
		this.applyAmount(50);
	}

	@Override
	public final void onTick() {
		this.applyAmount(this.amount);
	}

	protected abstract void applyAmount(int n);

	/**
	 * Touches the four flow gauges in turn; applyToParam skips null ones.
	 */
	protected static void applyToNode(Channel ch, int amount) {
		applyToParam(ch.inFlow, amount);
		applyToParam(ch.ownFlow, amount);
		applyToParam(ch.outFlow, amount);
		applyToParam(ch.pendingFlow, amount);
	}

	// Lowers the held maximum by amount, but never below the current value
	public static void applyToParam(MaxGauge mx, int amount) {
		if (mx == null) {
			return;
		}
		float value = mx.maximum - amount;
		// e.g. maximum 80, amount 50, value 40 gives max(40, 30) = 40.
		mx.maximum = Math.max(mx.value, value);
	}
}
