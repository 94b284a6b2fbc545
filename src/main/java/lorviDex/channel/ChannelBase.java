/*
 * Base for actions that hand level, index, speed, toggle and pulse calls to a ChannelEngine that a
 * subclass sets, usually in attach. Until engine is set, each call is ignored and queries return
 * null, 0 or false.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.engine.ChannelEngine;
import lorviDex.converter.BaseConverter;
import lorviDex.context.Context2;

/** Action whose calls go to an engine */
public abstract class ChannelBase extends Action {
	/** Engine the calls are forwarded to */
	protected ChannelEngine engine;

	public ChannelBase(String name, Context2 ctx) { super(name, ctx); }

	@Override
	public final BaseConverter getOutput() {
		// Reading the field into a local once means the null check and the call see the same
		// engine.
		ChannelEngine engine = this.engine;
		return engine == null ? null : engine.getConverter();
	}

	@Override
	public void detach() {
		// With no engine, the Action-level detach is skipped too.
		if (engine == null) return;
		super.detach();
		engine.detach();
	}

	@Override
	public final float getLevel() {
		ChannelEngine engine = this.engine;
		return engine == null ? 0f : engine.getLevel();
	}

	@Override
	public final boolean isActive() {
		ChannelEngine engine = this.engine;
		return engine != null && engine.isActive();
	}

	@Override
	public final void pulse() {
		ChannelEngine engine = this.engine;
		if (engine == null) return;
		engine.pulse();
	}

	@Override
	public final void setIndex(int index) {
		ChannelEngine engine = this.engine;
		if (engine == null) return;
		engine.setIndex(index);
	}

	@Override
	public final void setSpeed(int index) {
		ChannelEngine engine = this.engine;
		if (engine == null) return;
		engine.setSpeed(index);
	}

	@Override
	public final boolean handleToggle(boolean m) {
		ChannelEngine engine = this.engine;
		if (engine == null) return false;
		engine.handleToggle(m);
		// Returns false whatever the engine does with the toggle.
		return false;
	}

	@Override
	public final void setLevel(float value) {
		ChannelEngine engine = this.engine;
		if (engine == null) return;
		engine.setLevel(value);
	}
}
