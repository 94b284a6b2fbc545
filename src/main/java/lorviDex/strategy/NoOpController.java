/*
 * A Controller whose every method has an empty body. It can stand wherever a Controller is
 * required while ignoring all starts, levels, outputs and flushes.
 */
package lorviDex.strategy;

public final class NoOpController implements Controller {
	@Override
	public final void start() {
	}

	@Override
	public final void setLevel(int n) {
	}

	@Override
	public final void setLevels(int g, int... items) {
	}

	@Override
	public final void setEnabled(boolean state) {
	}

	@Override
	public final void stop() {
	}

	@Override
	public final void setOutputs(int g, int... ids) {
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void flush() {
	}
}
