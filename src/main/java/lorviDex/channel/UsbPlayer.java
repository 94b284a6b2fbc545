/*
 * Action that shows or drives one item of a media-player Controller, which a subclass supplies
 * through createBinding. type picks labels (0) or buttons (any other value), and src picks the
 * item. attach either adds change listeners that refresh the displayed label, or binds the chosen
 * toggle to a PropertyBinding that then serves level, active, pulse and toggle calls. detach
 * undoes both kinds of hookup and drops the controller. buildParameters offers the same type and
 * src codes that describe, getValueText and attach switch on.
 */
package lorviDex.channel;

import lorviDex.settings.Settings;
import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.engine.PropertyBinding;
import lorviDex.binding4.Controller;
import lorviDex.context.Context2;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.util3.Formats;

/** USB media player status */
public abstract class UsbPlayer extends Action {
	/**
	 * Set at attach from createBinding and cleared at detach; null means no controller, which
	 * makes getValueText return an empty string.
	 */
	private Controller info;

	/** 0 for labels, otherwise buttons */
	private int type;

	/** Source index */
	private int src;

	/**
	 * StateListener watches the time index properties and DataListener the name property; both
	 * only trigger a refresh.
	 */
	final class StateListener implements ChangeListener {
		@Override
		public final void dataChanged(Object data, Object source, Object origin) {
			update(false, true);
		}
	}

	final class DataListener implements ChangeListener {
		@Override
		public final void dataChanged(Object data, Object source, Object origin) {
			update(false, true);
		}
	}

	/** Binding for the selected button */
	private final PropertyBinding binding;

	private final DataListener dataListener;

	private final StateListener stateListener;

	public UsbPlayer(Context2 ctx) {
		super("usbply", ctx);

		dataListener = new DataListener();
		stateListener = new StateListener();

		binding = new PropertyBinding(this);
	}

	public UsbPlayer(String name, Context2 ctx) {
		super(name, ctx);

		dataListener = new DataListener();
		stateListener = new StateListener();

		binding = new PropertyBinding(this);
	}

	@Override
	public final String describe() {
		if (type == 0) {
			switch (src) {
				case 0: return "Title";
				case 1: return "ETime";
				case 2: return "RTime";
				default: return "";
			}
		}

		// Button codes are 0, 2, 4, 5 and 6; codes 1 and 3 have no button and give an empty
		// description.
		switch (src) {
			case 0: return "Stop";
			case 4: return "Rec";
			case 2: return "Play";
			case 6: return "REW";
			case 5: return "FFW";
		}

		return "";
	}

	/** Get value string */
	@Override
	public final String getValueText() {
		Controller info = this.info;
		if (info == null) return "";

		if (type == 0) {
			switch (src) {
				case 0: return info.getName() != null ? info.getName().getValue() : "";
				case 1:
					return Formats.formatMinutesSeconds(info.getMinIndex().getValue());
				case 2:
					return Formats.formatMinutesSeconds(info.getMaxIndex().getValue());
			}
		}

		switch (src) {
			// The button src codes map Stop, Rec and Play to their own toggles, REW to the color
			// toggle and FFW to the primary one; the label and attach code must keep this same
			// mapping.
			case 0: return info.getStopToggle().getNameSource().getValue();
			case 4: return info.getRecordToggle().getNameSource().getValue();
			case 2: return info.getPlayToggle().getNameSource().getValue();
			case 6: return info.getColorToggle().getNameSource().getValue();
			case 5: return info.getPrimaryToggle().getNameSource().getValue();
		}

		return "";
	}

	@Override
	public final void attach() {
		Controller pi = info = createBinding(context);
		// With no controller, nothing is bound and super.attach is skipped.
		if (pi == null) return;

		if (type == 0) {
			switch (src) {
				case 0: {
					Property<String> p = pi.getName();
					if (p != null) p.addListener(dataListener);
					break;
				}
				// Elapsed and remaining time listen on the min and max index properties that
				// getValueText formats as minutes and seconds.
				case 1: pi.getMinIndex().addListener(stateListener); break;
				case 2: pi.getMaxIndex().addListener(stateListener); break;
			}

			super.attach();

			return;
		}

		switch (src) {
			case 0: binding.bind(pi.getStopToggle()); break;
			case 5: binding.bind(pi.getPrimaryToggle()); break;
			case 2: binding.bind(pi.getPlayToggle()); break;
			case 4: binding.bind(pi.getRecordToggle()); break;
			case 6: binding.bind(pi.getColorToggle()); break;
		}

		super.attach();
	}

	@Override
	public final void detach() {
		// Unbinding runs before the controller check, so it happens even when attach found no
		// controller.
		binding.detach();
		super.detach();

		Controller info = this.info;
		if (info == null) return;

		// Listeners are removed from all three label properties whatever src is set to, so detach
		// does not depend on the current settings.
		Property<String> p = info.getName();
		if (p != null) p.removeListener(dataListener);

		info.getMaxIndex().removeListener(stateListener);
		info.getMinIndex().removeListener(stateListener);
		this.info = null;
	}

	@Override
	public final MenuItem buildParameters() {
		MenuItem cr = MenuItem.create();
		MenuItem m, m1;

		m = MenuItem.create("USB Player");
		m.key = "type";

		m1 = MenuItem.create("Labels").setIndex(0);
		m1.key = "src";
		m.addChild(m1);

		MenuItem s1 = MenuItem.create("Title").setIndex(0);
		s1.flag = 0;
		m1.addChild(s1);

		s1 = MenuItem.create("Elapsed Time").setIndex(1);
		s1.flag = 0;
		m1.addChild(s1);

		s1 = MenuItem.create("Remaining Time").setIndex(2);
		s1.flag = 0;
		m1.addChild(s1);

		cr.addChild(m);

		m1 = MenuItem.create("Buttons").setIndex(1);
		m1.key = "src";
		m.addChild(m1);

		// Button children are listed Play, Stop, Rec, FFW, REW, but each setIndex carries the src
		// code that attach binds; for example FFW is 5, which binds the primary toggle.
		s1 = MenuItem.create("Play").setIndex(2);
		s1.flag = 1;
		m1.addChild(s1);

		s1 = MenuItem.create("Stop").setIndex(0);
		s1.flag = 1;
		m1.addChild(s1);

		s1 = MenuItem.create("Rec").setIndex(4);
		s1.flag = 1;
		m1.addChild(s1);

		s1 = MenuItem.create("FFW").setIndex(5);
		s1.flag = 1;
		m1.addChild(s1);

		s1 = MenuItem.create("REW").setIndex(6);
		s1.flag = 1;
		m1.addChild(s1);

		return cr;
	}

	@Override
	public final void saveState(Settings dest) {
		dest.put("type", type);
		dest.put("src", src);
	}

	@Override
	public final void loadState(Settings cfg) {
		// Missing keys keep the current values rather than resetting to 0.
		type = cfg.getInt("type", type);
		src = cfg.getInt("src", src);
	}

	@Override
	public final float getLevel() { return binding.getLevel(); }

	@Override
	public final boolean isActive() {
		return binding.isActive();
	}

	@Override
	public final void setLevel(float value) {}

	@Override
	public final void setIndex(int index) {}

	@Override
	public final void setSpeed(int index) {}

	@Override
	public final void pulse() { binding.pulse(); }

	@Override
	public final boolean handleToggle(boolean m) {
		binding.handleToggle(m);
		// Always reports false, so an ActionList holding this action keeps offering the toggle to
		// the actions after it.
		return false;
	}

	protected abstract Controller createBinding(Context2 ctx);
}
