/*
 * Blinks a listener at an interval taken from a bound float parameter. The background thread runs
 * only while the parameter's converter is stepped. Each parameter change is converted to
 * milliseconds and interrupts the sleeping thread, which then starts a new cycle with the new
 * delay.
 */
package lorviDex.tapblink;

import lorviDex.converter.BaseConverter;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class TapBlinker implements ChangeListener, Runnable {

	public BlinkListener listener;
	Property<Float> param;
	BaseConverter curve;
	private Thread thread;
	/**
	 * Milliseconds between the starts of blinks; below 100 the thread idles instead of blinking.
	 */
	private int delayMs = 500;
	/**
	 * Tells run that an interrupt means restart, not stop.
	 */
	private boolean restartRequested = false;
	private boolean running = true;

	@Override
	public final void dataChanged(Object data, Object oldData, Object target) {
		final Float number = (Float)data;
		if (number != null) {
			applyDelay(number.floatValue());
		}
	}

	public final void bind(Property<Float> param) {
		this.param = param;
		if (param == null) {
			return;
		}
		curve = param.getConverter2();
		param.addListener(this);
		if (curve.isStepped()) {
			startThread();
			applyDelay(param.getValue());
		} else {
			stopThread();
		}
	}

	public final void unbind() {
		stopThread();
		if (param != null) {
			param.removeListener(this);
		}
	}

	private void startThread() {
		if (thread == null) {
			thread = new Thread(this, "TapDelayBlink");
			thread.start();
		}
	}

	private void stopThread() {
		if (thread != null) {
			running = false;
			thread.interrupt();
			thread = null;
		}
	}

	private void applyDelay(float raw) {
		if (thread == null) {
			return;
		}
		final float pos = curve.toPosition(raw);
		float delay = curve.toValue(pos);
		// Seconds and hertz become milliseconds: 0.5 s gives 500, and 2 Hz gives 1/2 × 1000 = 500.
		// Any other suffix is taken as milliseconds already.
		if (" s".equals(curve.getSuffix())) {
			delay = Math.round(delay * 1000);
		} else if (" Hz".equals(curve.getSuffix())) {
			delay = Math.round((1.0f / delay) * 1000);
		}

		delayMs = Math.round(delay);
		restartRequested = true;
		thread.interrupt();
	}

	@Override
	public final void run() {
		while (running) {
			try {
				// Polls every 400 ms until a usable delay arrives.
				if (delayMs < 100) {
					Thread.sleep(400);
					continue;
				}
				final long before = System.currentTimeMillis();
				listener.setBlink(true);
				Thread.sleep(60);
				listener.setBlink(false);
				final long elapsed = System.currentTimeMillis() - before;
				// Sleeps for the rest of the period; for example, 500 ms minus the 60 ms flash
				// leaves about 440.
				final long time = delayMs - elapsed;
				if (time > 0) {
					Thread.sleep(time);
				}
			} catch (InterruptedException e) {
				// an interrupt from applyDelay restarts the cycle, any other ends the thread
				if (restartRequested) {
					restartRequested = false;
				} else {
					break;
				}
			}
		}
	}
}
