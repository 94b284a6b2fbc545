/*
 * Turns '*'-separated composite keys into Binding objects, and builds a tree of Leaf nodes for the
 * channel sections. lookup takes the first token as the key and passes the rest of the tokenizer
 * to createByKey, where filter, send and PEQ band keys read an index token and then a field token.
 * Lambda bindings read a property straight off the Channel and give null when the sub-object they
 * need is absent; class bindings receive this factory, and the PEQ band ones also get the
 * Counters. In getRoot's tree, each child's name joined to its section's name with a dot matches a
 * createByKey key, such as dyn and ratio giving dyn.ratio.
 */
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

public class ParamFactory implements Hierarchy {

	/**
	 * Counters handed only to the four PEQ band bindings; nothing else in this class reads it.
	 */
	protected final Counters settings;

	public ParamFactory(Counters settings) {
		this.settings = settings;
	}

	// region abstract binding instantiation
	@Override public Binding lookup(String compositeKey) {
		// A null or empty key yields null here. A non-empty key made only of separators, such as
		// "**", still reaches nextToken with no tokens and throws NoSuchElementException.
		if (compositeKey == null || compositeKey.isEmpty()) return null;
		// StringTokenizer skips leading separators and merges runs of them, so "mix.sends*3*lvl"
		// and "*mix.sends**3*lvl" give the same three tokens.
		final StringTokenizer st = new StringTokenizer(compositeKey, "*");
		final String flatKey = st.nextToken();
		// The tokenizer is handed on already past the first token, so each case consumes only the
		// index and field tokens that follow it.
		return createByKey(flatKey, st);
	}

	/**
	 * An unknown key gives null, and tokens left over after a case are never checked. A case that
	 * needs more tokens throws NoSuchElementException when they run out, or NumberFormatException
	 * when an index token isn't an integer.
	 */
	Binding createByKey(String key, StringTokenizer st) {
		switch (key) {
			// config
			case "cfg.name":      return (mixer, channel, param) -> nameOf(mixer, channel, param);
			case "cfg.color":     return (mixer, channel, param) -> colorOf(mixer, channel, param);

			// preamp
			case "preamp.inv":    return (mixer, channel, param) -> invertOf(mixer, channel, param);
			// Java evaluates arguments left to right, so the band index token is consumed here
			// before createFilterParam reads the field token: "preamp.filter*1*on" gives band 1
			// and field on.
			case "preamp.filter": return createFilterParam(st, Integer.parseInt(st.nextToken()));

			// headamp
			case "headamp.pad":   return new CurrentBinding();
			case "headamp.+48v":  return new PrimaryBinding();
			case "headamp.gain":  return new SecondaryBinding();

			// peq
			case "peq.on":        return (mixer, channel, param) -> peqOn(mixer, channel, param);
			// For "peq.bands*2*q", scope is 2 and the next token picks the Q binding; an unknown
			// field token makes this inner switch return null after both tokens have been
			// consumed.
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
			// Same order as the filter case: "mix.sends*5*lvl" reads bus 5, then createSendParam
			// reads lvl and returns the send level binding for that bus.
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
			case "dyn.attack":    return new BaseDelegateParam(this);
			case "dyn.ratio":     return new ParamFactoryTypeBinding(this);
			case "dyn.release":   return new ParamFactoryReleaseBinding(this);
		}
		return null;
	}

	/**
	 * Returns null when the channel has no config; otherwise the current nameField, read when the
	 * binding is invoked rather than when it was made.
	 */
	private static Property nameOf(MixerBase m, Channel c, int prop) {
		return c.config == null ? null : c.config.nameField;
	}

	private static Property colorOf(MixerBase m, Channel c, int prop) {
		return c.config == null ? null : c.config.colorField;
	}

	/**
	 * Reads the PEQ on switch from the channel's auxGroup; a channel without one yields null.
	 */
	private static Property peqOn(MixerBase m, Channel c, int prop) {
		return c.auxGroup == null ? null : c.auxGroup.peqEnabled;
	}

	private static Property invertOf(MixerBase m, Channel c, int prop) {
		return c.preamp == null ? null : c.preamp.invert;
	}

	/**
	 * Reads the field token that follows the bus index and dispatches on it; createSendField is
	 * not final, so a subclass can add send fields while this final method keeps the token order.
	 */
	final Binding createSendParam(StringTokenizer t, int bus) {
		return createSendField(t.nextToken(), t, bus);
	}

	/**
	 * Only lvl and on are known; any other field, including one in different case, gives null.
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
	 * The lambda captures the band index, so one binding always targets the same slot of whatever
	 * band array the channel holds when it is invoked.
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

		// Gives null when the channel has no preamp, when getChannelTargets returns null, or when
		// band is past the end: with 2 bands, band 2 gives null and band 1 reads bands[1]. A
		// negative band passes this check and throws ArrayIndexOutOfBoundsException.
		final Band[] bands = c.preamp == null ? null : c.preamp.getChannelTargets();
		return bands == null || band >= bands.length ? null : bands[band].getFreq();
	}

	private static Property bandOnOf(
			int band,
			MixerBase m, Channel c, int prop) {

		// Same guards as bandFreqOf, reading the band's enabled property instead of its frequency.
		final Band[] bands = c.preamp == null ? null : c.preamp.getChannelTargets();
		return bands == null || band >= bands.length ? null : bands[band].getEnabled();
	}
	// endregion

	// region view model hierarchy
	@Override public Leaf getRoot() {
		final Leaf root = new Leaf();

		final Leaf headamp = new Leaf();
		headamp.name = "headamp";
		headamp.label = "Headamp";
		headamp.visible = true;
		// Every node in this tree gets width Integer.MAX_VALUE and an empty tooltip.
		headamp.width = Integer.MAX_VALUE;
		headamp.height = 0;
		headamp.locked = false;
		headamp.tooltip = "";
		headamp.hidden = false;
		headamp.expanded = false;
		headamp.dirty = false;

		final Leaf phantom = new Leaf();
		phantom.name = "+48v";
		phantom.label = "+48V";
		phantom.visible = true;
		phantom.width = Integer.MAX_VALUE;
		phantom.height = 0;
		phantom.locked = false;
		phantom.tooltip = "";
		phantom.hidden = false;
		phantom.expanded = false;
		phantom.dirty = true;
		phantom.depth = (byte) 1;
		headamp.addChild(phantom);

		final Leaf gain = new Leaf();
		gain.name = "gain";
		gain.label = "Gain";
		gain.visible = true;
		gain.width = Integer.MAX_VALUE;
		gain.height = 0;
		gain.locked = false;
		gain.tooltip = "";
		gain.hidden = false;
		gain.expanded = false;
		gain.dirty = true;
		gain.depth = (byte) 2;
		headamp.addChild(gain);

		final Leaf pad = new Leaf();
		pad.name = "pad";
		pad.label = "Pad";
		pad.visible = true;
		pad.width = Integer.MAX_VALUE;
		pad.height = 0;
		pad.locked = false;
		pad.tooltip = "";
		pad.hidden = false;
		pad.expanded = false;
		pad.dirty = true;
		pad.depth = (byte) 1;
		headamp.addChild(pad);

		// After headamp, the sections are added in this order: cfg, preamp, dyn, gate, mix, peq.
		root.addChild(headamp);
		root.addChild(buildConfig());
		root.addChild(buildPreamp());
		root.addChild(buildDynamics());
		root.addChild(buildGate());
		root.addChild(buildMix());
		root.addChild(buildPeq());
		return root;
	}

	/**
	 * The config section holds one child, color, at depth 2, which pairs with the cfg.color key.
	 */
	Leaf buildConfig() {
		final Leaf root = new Leaf();
		root.name = "cfg";
		root.label = "Config";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 2;
		root.locked = false;
		root.tooltip = "";
		root.hidden = false;
		root.expanded = false;
		root.dirty = false;

		final Leaf color = new Leaf();
		color.name = "color";
		color.label = "Color";
		color.visible = true;
		color.width = Integer.MAX_VALUE;
		color.height = 0;
		color.locked = false;
		color.tooltip = "";
		color.hidden = false;
		color.expanded = false;
		color.dirty = true;
		color.depth = (byte) 2;
		root.addChild(color);

		return root;
	}

	/**
	 * The preamp section holds the invert switch at depth 1, followed by the childless filter node
	 * from buildFilter.
	 */
	Leaf buildPreamp() {
		final Leaf root = new Leaf();
		root.name = "preamp";
		root.label = "Preamp";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 2;
		root.locked = false;
		root.tooltip = "";
		root.hidden = false;
		root.expanded = false;
		root.dirty = false;

		final Leaf invert = new Leaf();
		invert.name = "inv";
		invert.label = "Invert";
		invert.visible = true;
		invert.width = Integer.MAX_VALUE;
		invert.height = 0;
		invert.locked = false;
		invert.tooltip = "";
		invert.hidden = false;
		invert.expanded = false;
		invert.dirty = true;
		invert.depth = (byte) 1;
		root.addChild(invert);

		root.addChild(buildFilter());

		return root;
	}

	/**
	 * The filter node has no children and height 0; its name pairs with the preamp.filter key,
	 * whose band and field come from later key tokens.
	 */
	Leaf buildFilter() {
		final Leaf root = new Leaf();
		root.name = "filter";
		root.label = "Filter (HPF/LPF)";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 0;
		root.locked = false;
		root.tooltip = "";
		root.hidden = false;
		root.expanded = false;
		root.dirty = false;

		return root;
	}

	/**
	 * Six children, in the order attack, gain, on, ratio, release, thr; only on uses depth 1, and
	 * thr is flagged hidden.
	 */
	Leaf buildDynamics() {
		final Leaf root = new Leaf();
		root.name = "dyn";
		root.label = "Dynamics";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 5;
		root.locked = false;
		root.tooltip = "";
		root.hidden = false;
		root.expanded = false;
		root.dirty = false;

		final Leaf attack = new Leaf();
		attack.name = "attack";
		attack.label = "Attack";
		attack.visible = true;
		attack.width = Integer.MAX_VALUE;
		attack.height = 0;
		attack.locked = false;
		attack.tooltip = "";
		attack.hidden = false;
		attack.expanded = false;
		attack.dirty = true;
		attack.depth = (byte) 2;
		root.addChild(attack);

		final Leaf gain = new Leaf();
		gain.name = "gain";
		gain.label = "Gain";
		gain.visible = true;
		gain.width = Integer.MAX_VALUE;
		gain.height = 0;
		gain.locked = false;
		gain.tooltip = "";
		gain.hidden = false;
		gain.expanded = false;
		gain.dirty = true;
		gain.depth = (byte) 2;
		root.addChild(gain);

		final Leaf on = new Leaf();
		on.name = "on";
		on.label = "On";
		on.visible = true;
		on.width = Integer.MAX_VALUE;
		on.height = 0;
		on.locked = false;
		on.tooltip = "";
		on.hidden = false;
		on.expanded = false;
		on.dirty = true;
		on.depth = (byte) 1;
		root.addChild(on);

		final Leaf ratio = new Leaf();
		ratio.name = "ratio";
		ratio.label = "Ratio";
		ratio.visible = true;
		ratio.width = Integer.MAX_VALUE;
		ratio.height = 0;
		ratio.locked = false;
		ratio.tooltip = "";
		ratio.hidden = false;
		ratio.expanded = false;
		ratio.dirty = true;
		ratio.depth = (byte) 2;
		root.addChild(ratio);

		final Leaf release = new Leaf();
		release.name = "release";
		release.label = "Release";
		release.visible = true;
		release.width = Integer.MAX_VALUE;
		release.height = 0;
		release.locked = false;
		release.tooltip = "";
		release.hidden = false;
		release.expanded = false;
		release.dirty = true;
		release.depth = (byte) 2;
		root.addChild(release);

		final Leaf thr = new Leaf();
		thr.name = "thr";
		thr.label = "Thr";
		thr.visible = true;
		thr.width = Integer.MAX_VALUE;
		thr.height = 0;
		thr.locked = false;
		thr.tooltip = "";
		thr.hidden = true;
		thr.expanded = false;
		thr.dirty = true;
		thr.depth = (byte) 2;
		root.addChild(thr);

		return root;
	}

	/**
	 * Four children, in the order attack, on, release, thr, matching the dynamics layout without
	 * gain and ratio; thr is again flagged hidden.
	 */
	Leaf buildGate() {
		final Leaf root = new Leaf();
		root.name = "gate";
		root.label = "Gate";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 3;
		root.locked = false;
		root.tooltip = "";
		root.hidden = false;
		root.expanded = false;
		root.dirty = false;

		final Leaf attack = new Leaf();
		attack.name = "attack";
		attack.label = "Attack";
		attack.visible = true;
		attack.width = Integer.MAX_VALUE;
		attack.height = 0;
		attack.locked = false;
		attack.tooltip = "";
		attack.hidden = false;
		attack.expanded = false;
		attack.dirty = true;
		attack.depth = (byte) 2;
		root.addChild(attack);

		final Leaf on = new Leaf();
		on.name = "on";
		on.label = "On";
		on.visible = true;
		on.width = Integer.MAX_VALUE;
		on.height = 0;
		on.locked = false;
		on.tooltip = "";
		on.hidden = false;
		on.expanded = false;
		on.dirty = true;
		on.depth = (byte) 1;
		root.addChild(on);

		final Leaf release = new Leaf();
		release.name = "release";
		release.label = "Release";
		release.visible = true;
		release.width = Integer.MAX_VALUE;
		release.height = 0;
		release.locked = false;
		release.tooltip = "";
		release.hidden = false;
		release.expanded = false;
		release.dirty = true;
		release.depth = (byte) 2;
		root.addChild(release);

		final Leaf thr = new Leaf();
		thr.name = "thr";
		thr.label = "Thr";
		thr.visible = true;
		thr.width = Integer.MAX_VALUE;
		thr.height = 0;
		thr.locked = false;
		thr.tooltip = "";
		thr.hidden = true;
		thr.expanded = false;
		thr.dirty = true;
		thr.depth = (byte) 2;
		root.addChild(thr);

		return root;
	}

	/**
	 * Named mix but labelled Main; its children lvl, on and pan pair with the mix.lvl, mix.on and
	 * mix.pan keys, and on is the depth-1 child.
	 */
	Leaf buildMix() {
		final Leaf root = new Leaf();
		root.name = "mix";
		root.label = "Main";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 6;
		root.locked = false;
		root.tooltip = "";
		root.hidden = false;
		root.expanded = false;
		root.dirty = false;

		final Leaf fader = new Leaf();
		fader.name = "lvl";
		fader.label = "Fader";
		fader.visible = true;
		fader.width = Integer.MAX_VALUE;
		fader.height = 0;
		fader.locked = false;
		fader.tooltip = "";
		fader.hidden = false;
		fader.expanded = false;
		fader.dirty = true;
		fader.depth = (byte) 2;
		root.addChild(fader);

		final Leaf mute = new Leaf();
		mute.name = "on";
		mute.label = "On (mute)";
		mute.visible = true;
		mute.width = Integer.MAX_VALUE;
		mute.height = 0;
		mute.locked = false;
		mute.tooltip = "";
		mute.hidden = false;
		mute.expanded = false;
		mute.dirty = true;
		mute.depth = (byte) 1;
		root.addChild(mute);

		final Leaf pan = new Leaf();
		pan.name = "pan";
		pan.label = "Pan";
		pan.visible = true;
		pan.width = Integer.MAX_VALUE;
		pan.height = 0;
		pan.locked = false;
		pan.tooltip = "";
		pan.hidden = false;
		pan.expanded = false;
		pan.dirty = true;
		pan.depth = (byte) 2;
		root.addChild(pan);

		return root;
	}

	/**
	 * The PEQ section holds only the on switch, at depth 1.
	 */
	Leaf buildPeq() {
		final Leaf root = new Leaf();
		root.name = "peq";
		root.label = "PEQ";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 4;
		root.locked = false;
		root.tooltip = "";
		root.hidden = false;
		root.expanded = false;
		root.dirty = false;

		final Leaf on = new Leaf();
		on.name = "on";
		on.label = "On";
		on.visible = true;
		on.width = Integer.MAX_VALUE;
		on.height = 0;
		on.locked = false;
		on.tooltip = "";
		on.hidden = false;
		on.expanded = false;
		on.dirty = true;
		on.depth = (byte) 1;
		root.addChild(on);

		return root;
	}
	// endregion
}
