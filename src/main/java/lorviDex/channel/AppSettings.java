/*
 * Exposes one boolean mixer setting as a channel action: src picks the property, attach binds it
 * through a PropertyBinding stored as the ChannelBase engine, and the inherited methods then
 * forward level, toggle and pulse calls to it. src is read only when attach runs, so a later
 * loadState takes effect at the next attach.
 */
package lorviDex.channel;

import lorviDex.settings.Settings;
import lorviDex.action.MenuItem;
import lorviDex.engine.PropertyBinding;
import lorviDex.mixer6.MixerSettings;
import lorviDex.context.Context2;
import lorviDex.property.Property;

/** Application settings channel */
public final class AppSettings extends ChannelBase {
	/** Selected setting: 1 is fine mode, anything else mute enable */
	private int src;

	public AppSettings(Context2 ctx) { super("appCfg", ctx); }

	@Override
	public final String describe() { return src != 1 ? "Mute enable" : "Fine mode"; }

	/** Get value label */
	@Override
	public final String getValueText() { return getName(); }

	@Override
	public final MenuItem buildParameters() {
		MenuItem cr = MenuItem.create();
		MenuItem m, m1;

		m = MenuItem.create("Setting");
		m.key = "src";
		cr.addChild(m);

		// Indexes 0 and 1 under key src match the values that describe and attach test.
		m1 = MenuItem.create("Mute enable").setIndex(0);
		m1.flag = 1;
		m.addChild(m1);

		m1 = MenuItem.create("Fine mode").setIndex(1);
		m1.flag = 1;
		m.addChild(m1);

		return cr;
	}

	@Override
	public final void saveState(Settings dest) { dest.put("src", src); }

	@Override
	public final void loadState(Settings src) {
		this.src = src.getInt("src", 0);
	}

	@Override
	public final void attach() {
		MixerSettings mc = context.getMaterials();

		// Value 1 picks fastFaderEnabled; 0 (the loadState default) or any other value picks
		// muteEnabled.
		Property<Boolean> p = src != 1 ? mc.muteEnabled : mc.fastFaderEnabled;

		PropertyBinding b = new PropertyBinding(this);
		b.bind(p);

		engine = b;

		super.attach();
	}
}
