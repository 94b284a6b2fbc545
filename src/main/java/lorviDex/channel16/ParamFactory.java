package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.binding.Binding.CurrentBinding;
import lorviDex.binding.Binding.PrimaryBinding;
import lorviDex.binding.Binding.SecondaryBinding;
import lorviDex.channel.Channel;
import lorviDex.eq.Band;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.context.Counters;
import lorviDex.tree.Hierarchy;
import lorviDex.tree.Leaf;

import java.util.StringTokenizer;

/**
 * Turns composite parameter keys into Binding objects and builds the Leaf tree that the view
 * shows.
 */
public class ParamFactory implements Hierarchy {

	protected final Counters settings;

	public ParamFactory(Counters settings) {
		this.settings = settings;
	}

	// region abstract binding instantiation
	@Override public Binding lookup(String compositeKey) {
		// Null or empty keys give null rather than an exception from nextToken.
		if (compositeKey == null || compositeKey.isEmpty()) return null;
		final StringTokenizer st = new StringTokenizer(compositeKey, "*");
		final String flatKey = st.nextToken();
		return createByKey(flatKey, st);
	}

	/**
	 * Returns null for an unknown key. A key that needs more tokens than it has throws
	 * NoSuchElementException, and a non-numeric index throws NumberFormatException.
	 */
	Binding createByKey(String key, StringTokenizer st) {
		switch (key) {
			// config
			case "cfg.name":      return (mixer, channel, param) -> nameOf(mixer, channel, param);
			case "cfg.color":     return (mixer, channel, param) -> colorOf(mixer, channel, param);

			// preamp
			case "preamp.inv":    return (mixer, channel, param) -> invertOf(mixer, channel, param);
			// The index token comes before the field token, for example "preamp.filter*0*freq".
			case "preamp.filter": return createFilterParam(st, Integer.parseInt(st.nextToken()));

			// headamp
			case "headamp.pad":   return new CurrentBinding();
			case "headamp.+48v":  return new PrimaryBinding();
			case "headamp.gain":  return new SecondaryBinding();

			// peq
			case "peq.on":        return (mixer, channel, param) -> peqOn(mixer, channel, param);
			// Expects two more tokens, a numeric scope and then a field name; an unknown field
			// name gives null.
			case "peq.bands": {
				final int scope = Integer.parseInt(st.nextToken());
				switch (st.nextToken()) {
					case "freq":  return new ParamFactoryBandFreqBinding(this, settings, scope);
					case "gain":  return new ParamFactoryBandGainBinding(this, settings, scope);
					case "q":     return new ParamFactoryBandQBinding(this, settings, scope);
					case "type":  return new ParamFactoryBandTypeBinding(this, settings, scope);
				}
				return null;
			}

			// mix
			case "mix.on":        return new ParamFactoryStateMuteBinding(this);
			case "mix.lvl":       return new ParamFactoryStateGainBinding(this);
			case "mix.pan":       return new ParamFactoryStateTrimBinding(this);
			// Reads the bus number and then the field, for example "mix.sends*2*on".
			case "mix.sends":     return createSendParam(st, Integer.parseInt(st.nextToken()));

			// gate
			case "gate.on":       return new ParamFactorySecondaryEnabledBinding(this);
			case "gate.thr":      return new ParamFactorySecondaryPanBinding(this);
			case "gate.release":  return new ParamFactorySecondaryReleaseBinding(this);
			case "gate.range":    return new ParamFactorySecondaryThresholdBinding(this);
			case "gate.attack":   return new ParamFactorySecondaryRatioBinding(this);
			// dyn
			case "dyn.on":        return new ParamFactoryEnabledBinding(this);
			case "dyn.thr":       return new ParamFactoryPanBinding(this);
			case "dyn.gain":      return new ParamFactoryHoldBinding(this);
			// dyn.attack is served by BaseDelegateParam, not by a dyn-specific binding class like
			// its neighbours.
			case "dyn.attack":    return new BaseDelegateParam(this);
			case "dyn.ratio":     return new ParamFactoryTypeBinding(this);
			case "dyn.release":   return new ParamFactoryReleaseBinding(this);
		}
		return null;
	}

	/**
	 * These accessors return null when the channel lacks the matching section, so callers must
	 * allow for a null Property.
	 */
	private static Property nameOf(MixerBase m, Channel c, int prop) {
		return c.config == null ? null : c.config.name;
	}

	private static Property colorOf(MixerBase m, Channel c, int prop) {
		return c.config == null ? null : c.config.color;
	}

	private static Property peqOn(MixerBase m, Channel c, int prop) {
		return c.eq == null ? null : c.eq.on;
	}

	private static Property invertOf(MixerBase m, Channel c, int prop) {
		return c.preamp == null ? null : c.preamp.invert;
	}

	final Binding createSendParam(StringTokenizer t, int bus) {
		return createSendField(t.nextToken(), t, bus);
	}

	/**
	 * Only "lvl" and "on" are recognised; anything else gives null. The tokenizer is not read
	 * further.
	 */
	Binding createSendField(String fieldKey, StringTokenizer t, int bus) {
		switch (fieldKey) {
			case "lvl": return new ParamFactorySendLevelBinding(this, bus);
			case "on": return new ParamFactorySendEnabledBinding(this, bus);
		}
		return null;
	}

	final Binding createFilterParam(StringTokenizer t, int band) {
		return createFilterField(t.nextToken(), t, band);
	}

	/**
	 * Only "freq" and "on" are recognised. The band index is captured by the returned lambda and
	 * checked when it runs, not here.
	 */
	Binding createFilterField(String fieldKey, StringTokenizer t, int band) {
		switch (fieldKey) {
			case "freq": return (mixer, channel, param) -> bandFreqOf(band, mixer, channel, param);
			case "on": return (mixer, channel, param) -> bandOnOf(band, mixer, channel, param);
		}
		return null;
	}

	private static Property bandFreqOf(
			int band,
			MixerBase m, Channel c, int prop) {

		// Only the upper bound is checked. With 4 bands, band 4 gives null, but a negative band
		// throws ArrayIndexOutOfBoundsException.
		final Band[] bands = c.preamp == null ? null : c.preamp.getBands();
		return bands == null || band >= bands.length ? null : bands[band].getFreq();
	}

	private static Property bandOnOf(
			int band,
			MixerBase m, Channel c, int prop) {

		final Band[] bands = c.preamp == null ? null : c.preamp.getBands();
		return bands == null || band >= bands.length ? null : bands[band].getEnabled();
	}
	// endregion

	// region view model hierarchy
	@Override public Leaf getRoot() {
		final Leaf root = new Leaf();

		// Section nodes are not editable; only their children are.
		final Leaf headamp = new Leaf();
		headamp.setName("headamp");
		headamp.setLabel("Headamp");
		headamp.setVisible(true);
		headamp.setMaxCount(Integer.MAX_VALUE);
		headamp.setGroup(0);
		headamp.setSelected(false);
		headamp.setHint("");
		headamp.setInverted(false);
		headamp.setExpanded(false);
		headamp.setEditable(false);

		final Leaf phantom = new Leaf();
		phantom.setName("+48v");
		phantom.setLabel("+48V");
		phantom.setVisible(true);
		phantom.setMaxCount(Integer.MAX_VALUE);
		phantom.setGroup(0);
		phantom.setSelected(false);
		phantom.setHint("");
		phantom.setInverted(false);
		phantom.setExpanded(false);
		phantom.setEditable(true);
		// Depth is 1 for on/off style leaves and 2 for value leaves in this tree.
		phantom.setDepth((byte) 1);
		headamp.addChild(phantom);

		final Leaf gain = new Leaf();
		gain.setName("gain");
		gain.setLabel("Gain");
		gain.setVisible(true);
		gain.setMaxCount(Integer.MAX_VALUE);
		gain.setGroup(0);
		gain.setSelected(false);
		gain.setHint("");
		gain.setInverted(false);
		gain.setExpanded(false);
		gain.setEditable(true);
		gain.setDepth((byte) 2);
		headamp.addChild(gain);

		final Leaf pad = new Leaf();
		pad.setName("pad");
		pad.setLabel("Pad");
		pad.setVisible(true);
		pad.setMaxCount(Integer.MAX_VALUE);
		pad.setGroup(0);
		pad.setSelected(false);
		pad.setHint("");
		pad.setInverted(false);
		pad.setExpanded(false);
		pad.setEditable(true);
		pad.setDepth((byte) 1);
		headamp.addChild(pad);

		root.addChild(headamp);
		root.addChild(buildConfig());
		root.addChild(buildPreamp());
		root.addChild(buildDynamics());
		root.addChild(buildGate());
		root.addChild(buildMix());
		root.addChild(buildPeq());
		return root;
	}

	Leaf buildConfig() {
		final Leaf root = new Leaf();
		root.setName("cfg");
		root.setLabel("Config");
		root.setVisible(true);
		root.setMaxCount(Integer.MAX_VALUE);
		root.setGroup(2);
		root.setSelected(false);
		root.setHint("");
		root.setInverted(false);
		root.setExpanded(false);
		root.setEditable(false);

		final Leaf color = new Leaf();
		color.setName("color");
		color.setLabel("Color");
		color.setVisible(true);
		color.setMaxCount(Integer.MAX_VALUE);
		color.setGroup(0);
		color.setSelected(false);
		color.setHint("");
		color.setInverted(false);
		color.setExpanded(false);
		color.setEditable(true);
		color.setDepth((byte) 2);
		root.addChild(color);

		return root;
	}

	Leaf buildPreamp() {
		final Leaf root = new Leaf();
		root.setName("preamp");
		root.setLabel("Preamp");
		root.setVisible(true);
		root.setMaxCount(Integer.MAX_VALUE);
		root.setGroup(2);
		root.setSelected(false);
		root.setHint("");
		root.setInverted(false);
		root.setExpanded(false);
		root.setEditable(false);

		final Leaf invert = new Leaf();
		invert.setName("inv");
		invert.setLabel("Invert");
		invert.setVisible(true);
		invert.setMaxCount(Integer.MAX_VALUE);
		invert.setGroup(0);
		invert.setSelected(false);
		invert.setHint("");
		invert.setInverted(false);
		invert.setExpanded(false);
		invert.setEditable(true);
		invert.setDepth((byte) 1);
		root.addChild(invert);

		root.addChild(buildFilter());

		return root;
	}

	/**
	 * Filter node has no children here, even though createByKey resolves "preamp.filter" fields.
	 */
	Leaf buildFilter() {
		final Leaf root = new Leaf();
		root.setName("filter");
		root.setLabel("Filter (HPF/LPF)");
		root.setVisible(true);
		root.setMaxCount(Integer.MAX_VALUE);
		root.setGroup(0);
		root.setSelected(false);
		root.setHint("");
		root.setInverted(false);
		root.setExpanded(false);
		root.setEditable(false);

		return root;
	}

	Leaf buildDynamics() {
		final Leaf root = new Leaf();
		root.setName("dyn");
		root.setLabel("Dynamics");
		root.setVisible(true);
		root.setMaxCount(Integer.MAX_VALUE);
		root.setGroup(5);
		root.setSelected(false);
		root.setHint("");
		root.setInverted(false);
		root.setExpanded(false);
		root.setEditable(false);

		final Leaf attack = new Leaf();
		attack.setName("attack");
		attack.setLabel("Attack");
		attack.setVisible(true);
		attack.setMaxCount(Integer.MAX_VALUE);
		attack.setGroup(0);
		attack.setSelected(false);
		attack.setHint("");
		attack.setInverted(false);
		attack.setExpanded(false);
		attack.setEditable(true);
		attack.setDepth((byte) 2);
		root.addChild(attack);

		final Leaf gain = new Leaf();
		gain.setName("gain");
		gain.setLabel("Gain");
		gain.setVisible(true);
		gain.setMaxCount(Integer.MAX_VALUE);
		gain.setGroup(0);
		gain.setSelected(false);
		gain.setHint("");
		gain.setInverted(false);
		gain.setExpanded(false);
		gain.setEditable(true);
		gain.setDepth((byte) 2);
		root.addChild(gain);

		final Leaf on = new Leaf();
		on.setName("on");
		on.setLabel("On");
		on.setVisible(true);
		on.setMaxCount(Integer.MAX_VALUE);
		on.setGroup(0);
		on.setSelected(false);
		on.setHint("");
		on.setInverted(false);
		on.setExpanded(false);
		on.setEditable(true);
		on.setDepth((byte) 1);
		root.addChild(on);

		final Leaf ratio = new Leaf();
		ratio.setName("ratio");
		ratio.setLabel("Ratio");
		ratio.setVisible(true);
		ratio.setMaxCount(Integer.MAX_VALUE);
		ratio.setGroup(0);
		ratio.setSelected(false);
		ratio.setHint("");
		ratio.setInverted(false);
		ratio.setExpanded(false);
		ratio.setEditable(true);
		ratio.setDepth((byte) 2);
		root.addChild(ratio);

		final Leaf release = new Leaf();
		release.setName("release");
		release.setLabel("Release");
		release.setVisible(true);
		release.setMaxCount(Integer.MAX_VALUE);
		release.setGroup(0);
		release.setSelected(false);
		release.setHint("");
		release.setInverted(false);
		release.setExpanded(false);
		release.setEditable(true);
		release.setDepth((byte) 2);
		root.addChild(release);

		final Leaf thr = new Leaf();
		thr.setName("thr");
		thr.setLabel("Thr");
		thr.setVisible(true);
		thr.setMaxCount(Integer.MAX_VALUE);
		thr.setGroup(0);
		thr.setSelected(false);
		thr.setHint("");
		// Threshold leaves are the only ones marked inverted, in both dyn and gate.
		thr.setInverted(true);
		thr.setExpanded(false);
		thr.setEditable(true);
		thr.setDepth((byte) 2);
		root.addChild(thr);

		return root;
	}

	Leaf buildGate() {
		final Leaf root = new Leaf();
		root.setName("gate");
		root.setLabel("Gate");
		root.setVisible(true);
		root.setMaxCount(Integer.MAX_VALUE);
		root.setGroup(3);
		root.setSelected(false);
		root.setHint("");
		root.setInverted(false);
		root.setExpanded(false);
		root.setEditable(false);

		final Leaf attack = new Leaf();
		attack.setName("attack");
		attack.setLabel("Attack");
		attack.setVisible(true);
		attack.setMaxCount(Integer.MAX_VALUE);
		attack.setGroup(0);
		attack.setSelected(false);
		attack.setHint("");
		attack.setInverted(false);
		attack.setExpanded(false);
		attack.setEditable(true);
		attack.setDepth((byte) 2);
		root.addChild(attack);

		final Leaf on = new Leaf();
		on.setName("on");
		on.setLabel("On");
		on.setVisible(true);
		on.setMaxCount(Integer.MAX_VALUE);
		on.setGroup(0);
		on.setSelected(false);
		on.setHint("");
		on.setInverted(false);
		on.setExpanded(false);
		on.setEditable(true);
		on.setDepth((byte) 1);
		root.addChild(on);

		final Leaf release = new Leaf();
		release.setName("release");
		release.setLabel("Release");
		release.setVisible(true);
		release.setMaxCount(Integer.MAX_VALUE);
		release.setGroup(0);
		release.setSelected(false);
		release.setHint("");
		release.setInverted(false);
		release.setExpanded(false);
		release.setEditable(true);
		release.setDepth((byte) 2);
		root.addChild(release);

		final Leaf thr = new Leaf();
		thr.setName("thr");
		thr.setLabel("Thr");
		thr.setVisible(true);
		thr.setMaxCount(Integer.MAX_VALUE);
		thr.setGroup(0);
		thr.setSelected(false);
		thr.setHint("");
		thr.setInverted(true);
		thr.setExpanded(false);
		thr.setEditable(true);
		thr.setDepth((byte) 2);
		root.addChild(thr);

		return root;
	}

	Leaf buildMix() {
		final Leaf root = new Leaf();
		root.setName("mix");
		root.setLabel("Main");
		root.setVisible(true);
		root.setMaxCount(Integer.MAX_VALUE);
		root.setGroup(6);
		root.setSelected(false);
		root.setHint("");
		root.setInverted(false);
		root.setExpanded(false);
		root.setEditable(false);

		final Leaf fader = new Leaf();
		fader.setName("lvl");
		fader.setLabel("Fader");
		fader.setVisible(true);
		fader.setMaxCount(Integer.MAX_VALUE);
		fader.setGroup(0);
		fader.setSelected(false);
		fader.setHint("");
		fader.setInverted(false);
		fader.setExpanded(false);
		fader.setEditable(true);
		fader.setDepth((byte) 2);
		root.addChild(fader);

		// Named "on" so it matches "mix.on", although the label shows it as mute.
		final Leaf mute = new Leaf();
		mute.setName("on");
		mute.setLabel("On (mute)");
		mute.setVisible(true);
		mute.setMaxCount(Integer.MAX_VALUE);
		mute.setGroup(0);
		mute.setSelected(false);
		mute.setHint("");
		mute.setInverted(false);
		mute.setExpanded(false);
		mute.setEditable(true);
		mute.setDepth((byte) 1);
		root.addChild(mute);

		final Leaf pan = new Leaf();
		pan.setName("pan");
		pan.setLabel("Pan");
		pan.setVisible(true);
		pan.setMaxCount(Integer.MAX_VALUE);
		pan.setGroup(0);
		pan.setSelected(false);
		pan.setHint("");
		pan.setInverted(false);
		pan.setExpanded(false);
		pan.setEditable(true);
		pan.setDepth((byte) 2);
		root.addChild(pan);

		return root;
	}

	Leaf buildPeq() {
		final Leaf root = new Leaf();
		root.setName("peq");
		root.setLabel("PEQ");
		root.setVisible(true);
		root.setMaxCount(Integer.MAX_VALUE);
		root.setGroup(4);
		root.setSelected(false);
		root.setHint("");
		root.setInverted(false);
		root.setExpanded(false);
		root.setEditable(false);

		final Leaf on = new Leaf();
		on.setName("on");
		on.setLabel("On");
		on.setVisible(true);
		on.setMaxCount(Integer.MAX_VALUE);
		on.setGroup(0);
		on.setSelected(false);
		on.setHint("");
		on.setInverted(false);
		on.setExpanded(false);
		on.setEditable(true);
		on.setDepth((byte) 1);
		root.addChild(on);

		return root;
	}
	// endregion
}
