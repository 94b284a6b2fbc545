/*
 * Maps '*'-separated parameter paths to bindings that each read one Property from a channel, and
 * builds the tree of leaves that names those same parameters. lookup splits the path and passes
 * the first token to createByKey. That method returns one of four things: a static getter as a
 * method reference, a lambda holding a slot parsed from the next token, a parameter object built
 * with this router, or whatever the inherited factory returns. Each getter takes a mixer, a
 * channel and a sub index, follows a null-checked chain of channel sections, and returns the
 * Property it finds or null. getRoot and the build* overrides take the inherited leaves, reset
 * their messages and fields, and attach child leaves whose names spell the keys createByKey
 * matches, so a key and its leaf must change together.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel.Channel;
import lorviDex.channel7.ChannelInput;
import lorviDex.context.Counters;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.channel2.SendBase;
import lorviDex.mixer4.ChannelStrip;

import java.util.StringTokenizer;

/// Resolves "*"-separated channel parameter paths to bindings and describes
/// the channel parameter tree.
///
public final class SignalRouter extends ParamFactory {


	/**
	 * The counters go straight to the inherited factory; this class declares no fields, so all its
	 * state lives in the superclass.
	 */
	public SignalRouter(Counters counters) {
		super(counters);
	}


	@Override
	public final lorviDex.binding.Binding lookup(String path)
	{
		// A null or empty path has no key to match, so the result is null rather than a binding,
		// and callers must check for it.
		if (path==null || path.isEmpty())
			return null;

		// StringTokenizer treats each '*' as a separator and skips empty tokens, so 'rawEq.raw*5'
		// gives 'rawEq.raw' then '5', and 'rawEq.raw**5' gives the same two tokens. A path made
		// only of '*' characters has no token, and nextToken then throws NoSuchElementException.
		StringTokenizer tk= new StringTokenizer(path, "*");
		// The same tokenizer is handed on, so keys that need a slot or a field read their extra
		// tokens from it in order; tokens left over after a key is handled are not looked at here.
		return createByKey(tk.nextToken(), tk);
	}


	@Override
	final Binding createByKey(String fork, StringTokenizer tk)
	{
		// Each dotted key such as 'rawDyn.key.freq' arrives as one token, because the tokenizer
		// splits only on '*'; matching is exact and case-sensitive.
		switch (fork) {

		// Most keys return a method reference. The static getter has the Binding's (mixer,
		// channel, sub) shape and reads the channel only when the binding is applied, not when the
		// path is looked up.
		case "solo": return SignalRouter::soloSignal;

		case "cfg.alt.grp": return SignalRouter::altGroupSignal;
		case "cfg.alt.on": return SignalRouter::altOnSignal;
		case "cfg.alt.src": return SignalRouter::altSourceSignal;
		case "cfg.icon": return SignalRouter::iconSignal;
		case "cfg.in.grp": return SignalRouter::inGroupSignal;
		case "cfg.in.src": return SignalRouter::inSourceSignal;

		case "delay.on": return SignalRouter::delayOnSignal;
		case "delay.time": return SignalRouter::delayTimeSignal;

		// These four dyn keys, and the two gate keys below, construct a new parameter object from
		// this router instead of returning a getter, so each lookup of them yields a fresh
		// instance.
		case "dyn.autoTime": return new ChannelFieldParam(this);
		case "dyn.hold": return new ChannelStateParam(this);
		case "dyn.knee": return new ChannelLevelParam(this);
		case "dyn.mix": return new ChannelBusParam(this);

		case "gate.hold": return new ItemStateParam(this);
		case "gate.ratio": return new ItemDetailParam(this);

		// Group keys read ch.group; dca and mute are separate fields of that one section.
		case "grp.dca": return SignalRouter::dcaGroupSignal;
		case "grp.mute": return SignalRouter::muteGroupSignal;

		case "postIns.on": return SignalRouter::postInsertOnSignal;
		case "postIns.src": return SignalRouter::postInsertSourceSignal;

		case "preIns.on": return SignalRouter::preInsertOnSignal;
		case "preIns.src": return SignalRouter::preInsertSourceSignal;

		case "preamp.trim": return SignalRouter::preampTrimSignal;

		case "rawDyn.on": return SignalRouter::rawDynOnSignal;
		case "rawDyn.model": return SignalRouter::rawDynModelSignal;
		case "rawDyn.raw": {
			// The slot is parsed here, when the path is looked up, and captured by the lambda, so
			// 'rawDyn.raw*3' yields a binding that always reads fader.gainParams[3]. A missing
			// slot token throws NoSuchElementException and a non-numeric one throws
			// NumberFormatException, both out of lookup.
			final int slot= Integer.parseInt( tk.nextToken() );
			return (mx, ch, sub) -> rawDynRawSignal(slot, mx, ch, sub);
		}

		case "rawDyn.key.freq": return SignalRouter::rawDynKeyFreqSignal;
		case "rawDyn.key.q": return SignalRouter::rawDynKeyQSignal;
		case "rawDyn.key.type": return SignalRouter::rawDynKeyTypeSignal;

		case "rawEq.mix": return SignalRouter::rawEqMixSignal;
		case "rawEq.model": return SignalRouter::rawEqModelSignal;
		case "rawEq.on": return SignalRouter::rawEqOnSignal;
		case "rawEq.raw": {
			// The same slot handling as "rawDyn.raw": "rawEq.raw*5" resolves to rawEqRawSignal with
			// slot 5, which reads processor.raw[5].
			final int slot= Integer.parseInt( tk.nextToken() );
			return (mx, ch, sub) -> rawEqRawSignal(slot, mx, ch, sub);
		}

		case "rawGate.on": return SignalRouter::rawGateOnSignal;
		case "rawGate.model": return SignalRouter::rawGateModelSignal;
		case "rawGate.raw": {
			// The same slot handling again: "rawGate.raw*2" resolves to rawGateRawSignal with slot 2,
			// which reads meter.raw[2].
			final int slot= Integer.parseInt( tk.nextToken() );
			return (mx, ch, sub) -> rawGateRawSignal(slot, mx, ch, sub);
		}

		case "rawGate.key.freq": return SignalRouter::rawGateKeyFreqSignal;
		case "rawGate.key.q": return SignalRouter::rawGateKeyQSignal;
		case "rawGate.key.type": return SignalRouter::rawGateKeyTypeSignal;

		// Java evaluates arguments left to right, so the slot token is consumed here before
		// createMainSendsSignal reads the field token: 'mix.mainSends*2*on' gives slot 2 and field
		// 'on'.
		case "mix.mainSends": return createMainSendsSignal(tk, Integer.parseInt( tk.nextToken() ));
		// The sends slot is parsed the same way, and the rest of the path stays on the tokenizer
		// for the inherited createSendParam.
		case "mix.sends": return createSendParam(tk, Integer.parseInt( tk.nextToken() ));
		}

		// Any key not listed above, such as 'gate.range' or 'filter.freq', is handed to the
		// inherited factory, so a key listed here takes precedence over a base key with the same
		// string.
		return super.createByKey(fork, tk);
	}


	/**
	 * Like the other plain getters, this one reads only the channel; the mixer and sub arguments
	 * are not used.
	 */
	private static Property altGroupSignal(MixerBase mx, Channel ch, int sub) {

		// ch.config is cast to ChannelInput, so any channel routed through the "cfg.alt.*" or
		// "cfg.in.grp" keys must carry that input type. A channel without an input gives null.
		return ch.config == null ? null : ((ChannelInput) ch.config).altGroup;
	}


	private static Property altOnSignal(MixerBase mx, Channel ch, int sub) {

		return ch.config == null ? null : ((ChannelInput) ch.config).altInOn;
	}


	private static Property altSourceSignal(MixerBase mx, Channel ch, int sub) {

		return ch.config == null ? null : ((ChannelInput) ch.config).altSrc;
	}


	/**
	 * icon and in.src read through ch.config's declared type, so unlike the alt and in.grp getters
	 * they need no ChannelInput cast.
	 */
	private static Property iconSignal(MixerBase mx, Channel ch, int sub) {

		return ch.config == null ? null : ch.config.getRawIconAdapter();
	}


	private static Property inGroupSignal(MixerBase mx, Channel ch, int sub) {

		return ch.config == null ? null : ((ChannelInput) ch.config).preGroup;
	}


	private static Property inSourceSignal(MixerBase mx, Channel ch, int sub) {

		return ch.config == null ? null : ch.config.preSource;
	}


	/**
	 * The delay, group and preamp getters follow one rule: null when the channel section is
	 * absent, otherwise the named field inside it.
	 */
	private static Property delayOnSignal(MixerBase mx, Channel ch, int sub) {

		return ch.delay == null ? null : ch.delay.delayOn;
	}


	private static Property delayTimeSignal(MixerBase mx, Channel ch, int sub) {

		return ch.delay == null ? null : ch.delay.delayTime;
	}


	private static Property dcaGroupSignal(MixerBase mx, Channel ch, int sub) {

		return ch.group == null ? null : ch.group.dca;
	}


	private static Property muteGroupSignal(MixerBase mx, Channel ch, int sub) {

		return ch.group == null ? null : ch.group.mute;
	}


	private static Property postInsertOnSignal(MixerBase mx, Channel ch, int sub) {

		// Every pre- and post-insert, raw dynamics, raw EQ and raw gate getter casts ch to
		// channel6.Channel. A channel of any other type throws ClassCastException on the first read.
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		// onRoute backs both post-insert keys; a channel without it gives null for postIns.on and
		// postIns.src alike.
		return ch2.onRoute == null ? null : ch2.onRoute.insertOn;
	}


	private static Property postInsertSourceSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		return ch2.onRoute == null ? null : ch2.onRoute.insertSource;
	}


	private static Property preInsertOnSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		// Pre-insert keys read offRoute, the counterpart of onRoute used by the post-insert
		// getters above.
		return ch2.offRoute == null ? null : ch2.offRoute.insertOn;
	}


	private static Property preInsertSourceSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		return ch2.offRoute == null ? null : ch2.offRoute.insertSource;
	}


	private static Property preampTrimSignal(MixerBase mx, Channel ch, int sub) {

		return ch.preamp == null ? null : ch.preamp.trim;
	}


	private static Property rawDynKeyFreqSignal(MixerBase mx, Channel ch, int sub)
	{
		// Both the fader and its key filter may be absent, and each gives null.
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		if (ch2.fader == null)
			return (null);

		if (ch2.fader.filterLink == null)
			return (null);

		// filterLink exposes freq, Q and type through getters rather than fields; the three rawDyn
		// key getters differ only in which one they call.
		return ch2.fader.filterLink.getFreq();
	}


	private static Property rawDynKeyQSignal(MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		if (ch2.fader == null)
			return (null);

		if (ch2.fader.filterLink == null)
			return (null);

		return ch2.fader.filterLink.getQ();
	}


	private static Property rawDynKeyTypeSignal(MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		if (ch2.fader == null)
			return (null);

		if (ch2.fader.filterLink == null)
			return (null);

		return ch2.fader.filterLink.getType();
	}


	private static Property rawDynModelSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		// fader holds the whole rawDyn section: model, on, raw and the key getters all start from
		// it.
		return ch2.fader == null ? null : ch2.fader.modelParam;
	}


	private static Property rawDynOnSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		return ch2.fader == null ? null : ch2.fader.onParam;
	}


	private static Property rawDynRawSignal(int slot, MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		// gainParams elements are lorviDex.params.ParamFactory, a different class from the
		// ParamFactory this router extends, and are returned here as Property.
		final lorviDex.params.ParamFactory[] bands= ch2.fader == null ? null : ch2.fader.gainParams;
		// A null fader, a null array and a slot at or past the length all give null: for an array
		// of length 9, slot 8 returns the last element and slot 9 returns null.
		return bands == null || slot >= bands.length ? null : bands[slot];
	}


	private static Property rawEqMixSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		// processor holds the rawEq section and is read the way fader is for rawDyn, with an extra
		// mix field.
		return ch2.processor == null ? null : ch2.processor.mix;
	}


	private static Property rawEqModelSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		return ch2.processor == null ? null : ch2.processor.modelParam;
	}


	private static Property rawEqOnSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		return ch2.processor == null ? null : ch2.processor.onParam;
	}


	private static Property rawEqRawSignal(int slot, MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		final lorviDex.params.ParamFactory[] bands= ch2.processor == null ? null : ch2.processor.gainParams;
		// Bounds work as in rawDynRawSignal: for an array of length 28, slots 0 to 27 return
		// elements and slot 28 upward returns null.
		return bands == null || slot >= bands.length ? null : bands[slot];
	}


	private static Property rawGateKeyFreqSignal(MixerBase mx, Channel ch, int sub)
	{
		// These getters follow the same null chain as the rawDyn key getters, but through
		// meter.filterLink.
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		if (ch2.meter == null)
			return (null);

		if (ch2.meter.filterLink == null)
			return (null);

		return ch2.meter.filterLink.getFreq();
	}


	private static Property rawGateKeyQSignal(MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		if (ch2.meter == null)
			return (null);

		if (ch2.meter.filterLink == null)
			return (null);

		return ch2.meter.filterLink.getQ();
	}


	/**
	 * "rawGate.key.type" resolves here and reads the type of meter.filterLink.
	 */
	private static Property rawGateKeyTypeSignal(MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		if (ch2.meter == null)
			return (null);

		if (ch2.meter.filterLink == null)
			return (null);

		return ch2.meter.filterLink.getType();
	}


	private static Property rawGateOnSignal(MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		// meter holds the rawGate section, in the same way fader does for rawDyn and processor
		// does for rawEq.
		return ch2.meter == null ? null : ch2.meter.onParam;
	}


	private static Property rawGateModelSignal(MixerBase mx, Channel ch, int sub) {

		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		return ch2.meter == null ? null : ch2.meter.modelParam;
	}


	private static Property rawGateRawSignal(int slot, MixerBase mx, Channel ch, int sub)
	{
		final lorviDex.channel6.Channel ch2= (lorviDex.channel6.Channel) ch;
		// The bands array is read through meter here, but the bounds rule is the same as for the
		// other two raw getters.
		final lorviDex.params.ParamFactory[] bands= ch2.meter == null ? null : ch2.meter.gainParams;
		return bands == null || slot >= bands.length ? null : bands[slot];
	}


	private static Property soloSignal(MixerBase mx, Channel ch, int sub) {

		// solo reads ch.enabled with no null check and no cast, so it needs nothing beyond the
		// base Channel type.
		return ch.enabled;
	}


	/**
	 * The field token comes after the slot; a path that stops at the slot, like 'mix.mainSends*2',
	 * makes nextToken throw NoSuchElementException.
	 */
	private static lorviDex.binding.Binding createMainSendsSignal(StringTokenizer tk, int slot)
	{
		return createMixSendSelector(tk.nextToken(), slot);
	}


	private static lorviDex.binding.Binding createMixSendSelector(String fork, int slot)
	{
		// Only 'lvl' and 'on' are recognized for main sends.
		switch (fork) {

		// The slot is captured, so each binding keeps reading the same sends2 entry every time it
		// is applied.
		case "lvl": return (mx, ch, sub) -> sendLevelSignal(slot, mx, ch, sub);
		case "on": return (mx, ch, sub) -> sendOnSignal(slot, mx, ch, sub);
		}

		// An unknown field returns null here instead of falling back to the superclass, which is
		// the opposite of what createSendField does.
		return (null);
	}


	/**
	 * Both main-send getters index the strip's sends2 array, so 'mix.mainSends*2*lvl' reads
	 * sends2[2].level.
	 */
	private static Property sendLevelSignal(int slot, MixerBase mx, Channel ch, int sub)
	{
		final SendBase[] tps= ch.strip == null ? null : ((ChannelStrip) ch.strip).sends2;
		// The strip is cast to mixer4.ChannelStrip, so any non-null strip must be one. The return is
		// null when there is no strip, no sends2 array, or the slot is at or past the array
		// length.
		return tps == null || slot >= tps.length ? null : tps[slot].level;
	}


	private static Property sendOnSignal(int slot, MixerBase mx, Channel ch, int sub)
	{
		final SendBase[] tps= ch.strip == null ? null : ((ChannelStrip) ch.strip).sends2;
		// Returns the enabled Property of the indexed send; the null and bounds rules match
		// sendLevelSignal.
		return tps == null || slot >= tps.length ? null : tps[slot].enabled;
	}


	/**
	 * Handles the send field named after the slot: 'pan' and 'tap' are built here, while every
	 * other field, including lvl and on, goes to the superclass with the tokenizer unchanged.
	 */
	@Override
	final lorviDex.binding.Binding createSendField(String fork, StringTokenizer tk, int slot)
	{
		switch (fork) {

		// Each call builds a new binding object that holds this router and the slot it was given.
		case "pan": return new SignalRouterSendPanBinding(this, slot);
		case "tap": return new SignalRouterSendTapBinding(this, slot);
		}

		return super.createSendField(fork, tk, slot);
	}


	@Override
	public final lorviDex.tree.Leaf getRoot()
	{
		// This router's sections are appended to the leaf returned by the inherited getRoot, and
		// that same leaf is modified and returned rather than a new root.
		final lorviDex.tree.Leaf root= super.getRoot();
		// Each level reuses one variable; a variable is reassigned only after its leaf has been
		// filled in and added to its parent.
		lorviDex.tree.Leaf l1, l2, l3;

		// Leaf names spell lookup keys: this top-level 'solo' leaf matches case 'solo' in
		// createByKey.
		l1= new lorviDex.tree.Leaf();
		l1.name= "solo";
		l1.label= "Solo";
		l1.visible= true;
		// width is Integer.MAX_VALUE on every leaf in this class except the model leaves, which
		// use 29.
		l1.width= 2147483647;
		l1.height= 2;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		// Throughout this class, dirty is true on each leaf that ends a path and false on each
		// leaf that only holds children. depth is 1 on the leaves named solo, on, alt.on and
		// autoTime, is 2 on the other end leaves, and is left unset on raw leaves and on parents.
		l1.dirty= true;
		l1.depth= 1;
		root.addChild(l1);

		// postIns is a locked parent whose 'on' and 'src' children spell the postIns.on and
		// postIns.src keys; it is filled before being added to root.
		l1= new lorviDex.tree.Leaf();
		l1.name= "postIns";
		l1.label= "Post insert";
		l1.visible= true;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= true;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= false;

		l2= new lorviDex.tree.Leaf();
		l2.name= "on";
		l2.label= "On";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 1;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "src";
		l2.label= "Insert";
		// The src leaf is both invisible and hidden, as are preIns src and the grp dca and mute
		// leaves.
		l2.visible= false;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= true;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		root.addChild(l1);

		// rawEq, rawDyn and rawGate are invisible, locked parents; their tooltips hold 'peq',
		// 'dyn' and 'gate', the same strings buildPeq, buildDynamics and buildGate use as leaf
		// names.
		l1= new lorviDex.tree.Leaf();
		l1.name= "rawEq";
		l1.label= "EqFactory";
		l1.visible= false;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= true;
		l1.tooltip= "peq";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= false;

		l2= new lorviDex.tree.Leaf();
		l2.name= "mix";
		l2.label= "Mix";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "model";
		l2.label= "Model";
		l2.visible= true;
		l2.width= 29;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "on";
		l2.label= "On";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 1;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		// The raw leaf lists 28 entries with indexes 0 to 27 and one-based labels 1 to 28, while
		// 'rawEq.raw*N' takes a zero-based slot N.
		l2.addMessage(new lorviDex.tree.Message(0, "1"));
		l2.addMessage(new lorviDex.tree.Message(1, "2"));
		l2.addMessage(new lorviDex.tree.Message(2, "3"));
		l2.addMessage(new lorviDex.tree.Message(3, "4"));
		l2.addMessage(new lorviDex.tree.Message(4, "5"));
		l2.addMessage(new lorviDex.tree.Message(5, "6"));
		l2.addMessage(new lorviDex.tree.Message(6, "7"));
		l2.addMessage(new lorviDex.tree.Message(7, "8"));
		l2.addMessage(new lorviDex.tree.Message(8, "9"));
		l2.addMessage(new lorviDex.tree.Message(9, "10"));
		l2.addMessage(new lorviDex.tree.Message(10, "11"));
		l2.addMessage(new lorviDex.tree.Message(11, "12"));
		l2.addMessage(new lorviDex.tree.Message(12, "13"));
		l2.addMessage(new lorviDex.tree.Message(13, "14"));
		l2.addMessage(new lorviDex.tree.Message(14, "15"));
		l2.addMessage(new lorviDex.tree.Message(15, "16"));
		l2.addMessage(new lorviDex.tree.Message(16, "17"));
		l2.addMessage(new lorviDex.tree.Message(17, "18"));
		l2.addMessage(new lorviDex.tree.Message(18, "19"));
		l2.addMessage(new lorviDex.tree.Message(19, "20"));
		l2.addMessage(new lorviDex.tree.Message(20, "21"));
		l2.addMessage(new lorviDex.tree.Message(21, "22"));
		l2.addMessage(new lorviDex.tree.Message(22, "23"));
		l2.addMessage(new lorviDex.tree.Message(23, "24"));
		l2.addMessage(new lorviDex.tree.Message(24, "25"));
		l2.addMessage(new lorviDex.tree.Message(25, "26"));
		l2.addMessage(new lorviDex.tree.Message(26, "27"));
		l2.addMessage(new lorviDex.tree.Message(27, "28"));
		// On raw leaves the messages are added before the name is set; visible stays true while
		// hidden is true.
		l2.name= "raw";
		l2.label= "RawData";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= true;
		l2.dirty= true;
		l1.addChild(l2);

		root.addChild(l1);

		// grp.dca and grp.mute resolve to ch.group fields, and both of their leaves here are
		// invisible and hidden.
		l1= new lorviDex.tree.Leaf();
		l1.name= "grp";
		l1.label= "Groups";
		l1.visible= true;
		l1.width= 2147483647;
		l1.height= 2;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= false;

		l2= new lorviDex.tree.Leaf();
		l2.name= "dca";
		l2.label= "DCA";
		l2.visible= false;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= true;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "mute";
		l2.label= "Mute";
		l2.visible= false;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= true;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		root.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		// rawDyn has the same layout as rawEq but without a mix child, with nine raw entries and
		// an added key parent whose children match the rawDyn.key.* keys.
		l1.name= "rawDyn";
		l1.label= "CompFactory";
		l1.visible= false;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= true;
		l1.tooltip= "dyn";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= false;

		l2= new lorviDex.tree.Leaf();
		l2.name= "model";
		l2.label= "Model";
		l2.visible= true;
		l2.width= 29;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "on";
		l2.label= "On";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 1;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		// Nine entries, index 0 to 8, labeled 1 to 9, against slots parsed from 'rawDyn.raw*N'.
		l2.addMessage(new lorviDex.tree.Message(0, "1"));
		l2.addMessage(new lorviDex.tree.Message(1, "2"));
		l2.addMessage(new lorviDex.tree.Message(2, "3"));
		l2.addMessage(new lorviDex.tree.Message(3, "4"));
		l2.addMessage(new lorviDex.tree.Message(4, "5"));
		l2.addMessage(new lorviDex.tree.Message(5, "6"));
		l2.addMessage(new lorviDex.tree.Message(6, "7"));
		l2.addMessage(new lorviDex.tree.Message(7, "8"));
		l2.addMessage(new lorviDex.tree.Message(8, "9"));
		l2.name= "raw";
		l2.label= "RawData";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= true;
		l2.dirty= true;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		// Because key is a parent, each of its leaves spells a three-part key such as
		// rawDyn.key.freq, which reads fader.filterLink.
		l2.name= "key";
		l2.label= "KeySignalData";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= false;

		l3= new lorviDex.tree.Leaf();
		l3.name= "freq";
		l3.label= "Freq";
		l3.visible= true;
		l3.width= 2147483647;
		l3.height= 0;
		l3.locked= false;
		l3.tooltip= "";
		l3.expanded= false;
		l3.hidden= false;
		l3.dirty= true;
		l3.depth= 2;
		l2.addChild(l3);

		l3= new lorviDex.tree.Leaf();
		l3.name= "q";
		l3.label= "Q";
		l3.visible= true;
		l3.width= 2147483647;
		l3.height= 0;
		l3.locked= false;
		l3.tooltip= "";
		l3.expanded= false;
		l3.hidden= false;
		l3.dirty= true;
		l3.depth= 2;
		l2.addChild(l3);

		l3= new lorviDex.tree.Leaf();
		l3.name= "type";
		l3.label= "Filter";
		l3.visible= true;
		l3.width= 2147483647;
		l3.height= 0;
		l3.locked= false;
		l3.tooltip= "";
		l3.expanded= false;
		l3.hidden= false;
		l3.dirty= true;
		l3.depth= 2;
		l2.addChild(l3);

		l1.addChild(l2);

		root.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		// Built like rawDyn, including nine raw entries and a key parent; here the key children
		// match the rawGate.key.* keys that read meter.filterLink.
		l1.name= "rawGate";
		l1.label= "GateFactory";
		l1.visible= false;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= true;
		l1.tooltip= "gate";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= false;

		l2= new lorviDex.tree.Leaf();
		l2.name= "model";
		l2.label= "Model";
		l2.visible= true;
		l2.width= 29;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "on";
		l2.label= "On";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 1;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.addMessage(new lorviDex.tree.Message(0, "1"));
		l2.addMessage(new lorviDex.tree.Message(1, "2"));
		l2.addMessage(new lorviDex.tree.Message(2, "3"));
		l2.addMessage(new lorviDex.tree.Message(3, "4"));
		l2.addMessage(new lorviDex.tree.Message(4, "5"));
		l2.addMessage(new lorviDex.tree.Message(5, "6"));
		l2.addMessage(new lorviDex.tree.Message(6, "7"));
		l2.addMessage(new lorviDex.tree.Message(7, "8"));
		l2.addMessage(new lorviDex.tree.Message(8, "9"));
		l2.name= "raw";
		l2.label= "RawData";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= true;
		l2.dirty= true;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "key";
		l2.label= "KeySignalData";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= false;

		l3= new lorviDex.tree.Leaf();
		l3.name= "freq";
		l3.label= "Freq";
		l3.visible= true;
		l3.width= 2147483647;
		l3.height= 0;
		l3.locked= false;
		l3.tooltip= "";
		l3.expanded= false;
		l3.hidden= false;
		l3.dirty= true;
		l3.depth= 2;
		l2.addChild(l3);

		l3= new lorviDex.tree.Leaf();
		l3.name= "q";
		l3.label= "Q";
		l3.visible= true;
		l3.width= 2147483647;
		l3.height= 0;
		l3.locked= false;
		l3.tooltip= "";
		l3.expanded= false;
		l3.hidden= false;
		l3.dirty= true;
		l3.depth= 2;
		l2.addChild(l3);

		l3= new lorviDex.tree.Leaf();
		l3.name= "type";
		l3.label= "Filter";
		l3.visible= true;
		l3.width= 2147483647;
		l3.height= 0;
		l3.locked= false;
		l3.tooltip= "";
		l3.expanded= false;
		l3.hidden= false;
		l3.dirty= true;
		l3.depth= 2;
		l2.addChild(l3);

		l1.addChild(l2);

		root.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		// delay.on and delay.time read ch.delay; the time leaf is labeled 'Delay', the same label
		// as its parent.
		l1.name= "delay";
		l1.label= "Delay";
		l1.visible= true;
		l1.width= 2147483647;
		l1.height= 2;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= false;

		l2= new lorviDex.tree.Leaf();
		l2.name= "on";
		l2.label= "On";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 1;
		l1.addChild(l2);

		// The leaf is named 'time', matching case 'delay.time', even though its label repeats the
		// parent's label.
		l2= new lorviDex.tree.Leaf();
		l2.name= "time";
		l2.label= "Delay";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		root.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		// preIns has the same shape and settings as postIns; its keys read offRoute instead of
		// onRoute.
		l1.name= "preIns";
		l1.label= "Pre insert";
		l1.visible= true;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= true;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= false;

		l2= new lorviDex.tree.Leaf();
		l2.name= "on";
		l2.label= "On";
		l2.visible= true;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= false;
		l2.dirty= true;
		l2.depth= 1;
		l1.addChild(l2);

		l2= new lorviDex.tree.Leaf();
		l2.name= "src";
		l2.label= "Insert";
		l2.visible= false;
		l2.width= 2147483647;
		l2.height= 0;
		l2.locked= false;
		l2.tooltip= "";
		l2.expanded= false;
		l2.hidden= true;
		l2.dirty= true;
		l2.depth= 2;
		l1.addChild(l2);

		root.addChild(l1);

		// The returned leaf is the one from super.getRoot, now carrying the added sections.
		return root;
	}


	@Override
	final lorviDex.tree.Leaf buildConfig()
	{
		// The inherited config leaf is reused. Its messages are cleared, every display field is
		// overwritten, and six children are appended; their names already contain a dot, so 'cfg'
		// and 'alt.grp' together give the key 'cfg.alt.grp'.
		lorviDex.tree.Leaf general= super.buildConfig();
		lorviDex.tree.Leaf l1;

		// clearMessages runs before anything is set, so any entries from the superclass are
		// dropped and this leaf ends with no messages.
		general.clearMessages();
		general.name= "cfg";
		general.label= "Config";
		general.visible= true;
		general.width= 2147483647;
		general.height= 2;
		general.locked= false;
		general.tooltip= "";
		general.expanded= false;
		general.hidden= false;
		general.dirty= false;

		l1= new lorviDex.tree.Leaf();
		// alt.grp, alt.src, in.grp and in.src are invisible but not hidden, unlike the src leaves
		// in getRoot, which are both.
		l1.name= "alt.grp";
		l1.label= "Signal groups";
		l1.visible= false;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= true;
		l1.depth= 2;
		general.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		l1.name= "alt.on";
		l1.label= "Alt on";
		l1.visible= true;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= true;
		l1.depth= 1;
		general.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		l1.name= "alt.src";
		l1.label= "Signal sources";
		l1.visible= false;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= true;
		l1.depth= 2;
		general.addChild(l1);

		// icon is the one child here whose key reads a method result,
		// ch.config.getRawIconAdapter(), rather than a field.
		l1= new lorviDex.tree.Leaf();
		l1.name= "icon";
		l1.label= "Icon";
		l1.visible= true;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= true;
		l1.depth= 2;
		general.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		l1.name= "in.grp";
		l1.label= "Signal groups";
		l1.visible= false;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= true;
		l1.depth= 2;
		general.addChild(l1);

		l1= new lorviDex.tree.Leaf();
		l1.name= "in.src";
		l1.label= "Signal sources";
		l1.visible= false;
		l1.width= 2147483647;
		l1.height= 0;
		l1.locked= false;
		l1.tooltip= "";
		l1.expanded= false;
		l1.hidden= false;
		l1.dirty= true;
		l1.depth= 2;
		general.addChild(l1);

		return general;
	}


	@Override
	final lorviDex.tree.Leaf buildPreamp() {

		// Same pattern as buildConfig: reset the inherited preamp leaf and add a single 'trim'
		// child, matching case 'preamp.trim', which reads ch.preamp.trim.
		lorviDex.tree.Leaf trim= super.buildPreamp();
		lorviDex.tree.Leaf trimTrim;

		trim.clearMessages();
		trim.name= "preamp";
		trim.label= "Preamp";
		trim.visible= true;
		trim.width= 2147483647;
		trim.height= 2;
		trim.locked= false;
		trim.tooltip= "";
		trim.expanded= false;
		trim.hidden= false;
		trim.dirty= false;

		trimTrim= new lorviDex.tree.Leaf();
		trimTrim.name= "trim";
		trimTrim.label= "Trim";
		trimTrim.visible= true;
		trimTrim.width= 2147483647;
		trimTrim.height= 0;
		trimTrim.locked= false;
		trimTrim.tooltip= "";
		trimTrim.expanded= false;
		trimTrim.hidden= false;
		trimTrim.dirty= true;
		trimTrim.depth= 2;
		trim.addChild(trimTrim);

		return trim;
	}


	@Override
	final lorviDex.tree.Leaf buildFilter() {

		// The filter leaf gets freq and on children, but no filter key appears in createByKey, so
		// those paths go to super.createByKey.
		lorviDex.tree.Leaf gate= super.buildFilter();
		lorviDex.tree.Leaf gate2;

		gate.clearMessages();
		// After clearing, exactly two entries remain on this leaf: index 0 labeled 1 and index 1
		// labeled 2.
		gate.addMessage(new lorviDex.tree.Message(0, "1"));
		gate.addMessage(new lorviDex.tree.Message(1, "2"));
		gate.name= "filter";
		gate.label= "Filter (HPF/LPF)";
		gate.visible= true;
		gate.width= 2147483647;
		gate.height= 0;
		gate.locked= false;
		gate.tooltip= "";
		gate.expanded= false;
		gate.hidden= false;
		gate.dirty= false;

		gate2= new lorviDex.tree.Leaf();
		gate2.name= "freq";
		gate2.label= "Freq";
		gate2.visible= true;
		gate2.width= 2147483647;
		gate2.height= 0;
		gate2.locked= false;
		gate2.tooltip= "";
		gate2.expanded= false;
		gate2.hidden= false;
		gate2.dirty= true;
		gate2.depth= 2;
		gate.addChild(gate2);

		gate2= new lorviDex.tree.Leaf();
		gate2.name= "on";
		gate2.label= "On";
		gate2.visible= true;
		gate2.width= 2147483647;
		gate2.height= 0;
		gate2.locked= false;
		gate2.tooltip= "";
		gate2.expanded= false;
		gate2.hidden= false;
		gate2.dirty= true;
		gate2.depth= 1;
		gate.addChild(gate2);

		return gate;
	}


	@Override
	final lorviDex.tree.Leaf buildDynamics()
	{
		// The four children match the dyn keys in createByKey, and each of those keys builds a
		// parameter object rather than a getter.
		lorviDex.tree.Leaf dyn= super.buildDynamics();
		lorviDex.tree.Leaf dyn2;

		dyn.clearMessages();
		dyn.name= "dyn";
		dyn.label= "Dynamics";
		dyn.visible= true;
		dyn.width= 2147483647;
		dyn.height= 5;
		dyn.locked= false;
		dyn.tooltip= "";
		dyn.expanded= false;
		dyn.hidden= false;
		dyn.dirty= false;

		dyn2= new lorviDex.tree.Leaf();
		dyn2.name= "autoTime";
		dyn2.label= "Auto time";
		dyn2.visible= true;
		dyn2.width= 2147483647;
		dyn2.height= 0;
		dyn2.locked= false;
		dyn2.tooltip= "";
		dyn2.expanded= false;
		dyn2.hidden= false;
		dyn2.dirty= true;
		dyn2.depth= 1;
		dyn.addChild(dyn2);

		dyn2= new lorviDex.tree.Leaf();
		dyn2.name= "hold";
		dyn2.label= "Hold";
		dyn2.visible= true;
		dyn2.width= 2147483647;
		dyn2.height= 0;
		dyn2.locked= false;
		dyn2.tooltip= "";
		dyn2.expanded= false;
		dyn2.hidden= false;
		dyn2.dirty= true;
		dyn2.depth= 2;
		dyn.addChild(dyn2);

		dyn2= new lorviDex.tree.Leaf();
		dyn2.name= "knee";
		dyn2.label= "Knee";
		dyn2.visible= true;
		dyn2.width= 2147483647;
		dyn2.height= 0;
		dyn2.locked= false;
		dyn2.tooltip= "";
		dyn2.expanded= false;
		dyn2.hidden= false;
		dyn2.dirty= true;
		dyn2.depth= 2;
		dyn.addChild(dyn2);

		dyn2= new lorviDex.tree.Leaf();
		dyn2.name= "mix";
		dyn2.label= "Mix";
		dyn2.visible= true;
		dyn2.width= 2147483647;
		dyn2.height= 0;
		dyn2.locked= false;
		dyn2.tooltip= "";
		dyn2.expanded= false;
		dyn2.hidden= false;
		dyn2.dirty= true;
		dyn2.depth= 2;
		dyn.addChild(dyn2);

		return dyn;
	}


	@Override
	final lorviDex.tree.Leaf buildGate() {

		// hold and ratio match gate keys handled here, while the middle child has no case and goes
		// to super.createByKey.
		lorviDex.tree.Leaf gate= super.buildGate();
		lorviDex.tree.Leaf gate2;

		gate.clearMessages();
		gate.name= "gate";
		gate.label= "Gate";
		gate.visible= true;
		gate.width= 2147483647;
		gate.height= 3;
		gate.locked= false;
		gate.tooltip= "";
		gate.expanded= false;
		gate.hidden= false;
		gate.dirty= false;

		gate2= new lorviDex.tree.Leaf();
		gate2.name= "hold";
		gate2.label= "Hold";
		gate2.visible= true;
		gate2.width= 2147483647;
		gate2.height= 0;
		gate2.locked= false;
		gate2.tooltip= "";
		gate2.expanded= false;
		gate2.hidden= false;
		gate2.dirty= true;
		gate2.depth= 2;
		gate.addChild(gate2);

		gate2= new lorviDex.tree.Leaf();
		// This leaf is named 'range' but labeled 'Depth'; lookup uses the name, so the path is
		// 'gate.range'.
		gate2.name= "range";
		gate2.label= "Depth";
		gate2.visible= true;
		gate2.width= 2147483647;
		gate2.height= 0;
		gate2.locked= false;
		gate2.tooltip= "";
		gate2.expanded= false;
		gate2.hidden= false;
		gate2.dirty= true;
		gate2.depth= 2;
		gate.addChild(gate2);

		gate2= new lorviDex.tree.Leaf();
		gate2.name= "ratio";
		gate2.label= "Ratio";
		gate2.visible= true;
		gate2.width= 2147483647;
		gate2.height= 0;
		gate2.locked= false;
		gate2.tooltip= "";
		gate2.expanded= false;
		gate2.hidden= false;
		gate2.dirty= true;
		gate2.depth= 2;
		gate.addChild(gate2);

		return gate;
	}


	@Override
	final lorviDex.tree.Leaf buildMix()
	{
		// The mix leaf holds two parents. mainSends has four entries and lvl and on children;
		// sends has sixteen entries and lvl, on, pan and tap children. A path such as
		// 'mix.sends*3*pan' selects slot 3 and then the pan field.
		lorviDex.tree.Leaf general= super.buildMix();
		lorviDex.tree.Leaf sub, genrlGenrl;

		general.clearMessages();
		general.name= "mix";
		general.label= "Main";
		general.visible= true;
		general.width= 2147483647;
		general.height= 6;
		general.locked= false;
		general.tooltip= "";
		general.expanded= false;
		general.hidden= false;
		general.dirty= false;

		sub= new lorviDex.tree.Leaf();
		// Entries are indexed 0 to 3 and labeled 1 to 4, while the slot parsed for mix.mainSends
		// is zero-based.
		sub.addMessage(new lorviDex.tree.Message(0, "1"));
		sub.addMessage(new lorviDex.tree.Message(1, "2"));
		sub.addMessage(new lorviDex.tree.Message(2, "3"));
		sub.addMessage(new lorviDex.tree.Message(3, "4"));
		sub.name= "mainSends";
		sub.label= "Main sends";
		sub.visible= true;
		sub.width= 2147483647;
		sub.height= 0;
		sub.locked= false;
		sub.tooltip= "";
		sub.expanded= false;
		sub.hidden= false;
		sub.dirty= false;

		genrlGenrl= new lorviDex.tree.Leaf();
		genrlGenrl.name= "lvl";
		genrlGenrl.label= "Level";
		genrlGenrl.visible= true;
		genrlGenrl.width= 2147483647;
		genrlGenrl.height= 0;
		genrlGenrl.locked= false;
		genrlGenrl.tooltip= "";
		genrlGenrl.expanded= false;
		genrlGenrl.hidden= false;
		genrlGenrl.dirty= true;
		genrlGenrl.depth= 2;
		sub.addChild(genrlGenrl);

		genrlGenrl= new lorviDex.tree.Leaf();
		genrlGenrl.name= "on";
		genrlGenrl.label= "On";
		genrlGenrl.visible= true;
		genrlGenrl.width= 2147483647;
		genrlGenrl.height= 0;
		genrlGenrl.locked= false;
		genrlGenrl.tooltip= "";
		genrlGenrl.expanded= false;
		genrlGenrl.hidden= false;
		genrlGenrl.dirty= true;
		genrlGenrl.depth= 1;
		sub.addChild(genrlGenrl);

		general.addChild(sub);

		// Sixteen entries, index 0 to 15 labeled 1 to 16, for the slot token that follows
		// 'mix.sends'.
		sub= new lorviDex.tree.Leaf();
		sub.addMessage(new lorviDex.tree.Message(0, "1"));
		sub.addMessage(new lorviDex.tree.Message(1, "2"));
		sub.addMessage(new lorviDex.tree.Message(2, "3"));
		sub.addMessage(new lorviDex.tree.Message(3, "4"));
		sub.addMessage(new lorviDex.tree.Message(4, "5"));
		sub.addMessage(new lorviDex.tree.Message(5, "6"));
		sub.addMessage(new lorviDex.tree.Message(6, "7"));
		sub.addMessage(new lorviDex.tree.Message(7, "8"));
		sub.addMessage(new lorviDex.tree.Message(8, "9"));
		sub.addMessage(new lorviDex.tree.Message(9, "10"));
		sub.addMessage(new lorviDex.tree.Message(10, "11"));
		sub.addMessage(new lorviDex.tree.Message(11, "12"));
		sub.addMessage(new lorviDex.tree.Message(12, "13"));
		sub.addMessage(new lorviDex.tree.Message(13, "14"));
		sub.addMessage(new lorviDex.tree.Message(14, "15"));
		sub.addMessage(new lorviDex.tree.Message(15, "16"));
		sub.name= "sends";
		sub.label= "Sends";
		sub.visible= true;
		sub.width= 2147483647;
		sub.height= 5;
		sub.locked= false;
		sub.tooltip= "";
		sub.expanded= false;
		sub.hidden= false;
		sub.dirty= false;

		genrlGenrl= new lorviDex.tree.Leaf();
		genrlGenrl.name= "lvl";
		genrlGenrl.label= "Level";
		genrlGenrl.visible= true;
		genrlGenrl.width= 2147483647;
		genrlGenrl.height= 0;
		genrlGenrl.locked= false;
		genrlGenrl.tooltip= "";
		genrlGenrl.expanded= false;
		genrlGenrl.hidden= false;
		genrlGenrl.dirty= true;
		genrlGenrl.depth= 2;
		sub.addChild(genrlGenrl);

		genrlGenrl= new lorviDex.tree.Leaf();
		genrlGenrl.name= "on";
		genrlGenrl.label= "On";
		genrlGenrl.visible= true;
		genrlGenrl.width= 2147483647;
		genrlGenrl.height= 0;
		genrlGenrl.locked= false;
		genrlGenrl.tooltip= "";
		genrlGenrl.expanded= false;
		genrlGenrl.hidden= false;
		genrlGenrl.dirty= true;
		genrlGenrl.depth= 1;
		sub.addChild(genrlGenrl);

		// pan and tap are the two send fields createSendField builds itself; lvl and on under
		// sends are passed to the superclass.
		genrlGenrl= new lorviDex.tree.Leaf();
		genrlGenrl.name= "pan";
		genrlGenrl.label= "Pan";
		genrlGenrl.visible= true;
		genrlGenrl.width= 2147483647;
		genrlGenrl.height= 0;
		genrlGenrl.locked= false;
		genrlGenrl.tooltip= "";
		genrlGenrl.expanded= false;
		genrlGenrl.hidden= false;
		genrlGenrl.dirty= true;
		genrlGenrl.depth= 2;
		sub.addChild(genrlGenrl);

		genrlGenrl= new lorviDex.tree.Leaf();
		genrlGenrl.name= "tap";
		genrlGenrl.label= "Tap";
		// tap is invisible but not hidden, and its dirty and depth settings match the other send
		// leaves.
		genrlGenrl.visible= false;
		genrlGenrl.width= 2147483647;
		genrlGenrl.height= 0;
		genrlGenrl.locked= false;
		genrlGenrl.tooltip= "";
		genrlGenrl.expanded= false;
		genrlGenrl.hidden= false;
		genrlGenrl.dirty= true;
		genrlGenrl.depth= 2;
		sub.addChild(genrlGenrl);

		general.addChild(sub);

		return general;
	}


	@Override
	final lorviDex.tree.Leaf buildPeq() {

		// The peq leaf holds one 'bands' parent with freq, gain, q and type children; createByKey
		// matches no peq key, so these paths go to the superclass.
		lorviDex.tree.Leaf peq= super.buildPeq();
		lorviDex.tree.Leaf peq2;

		peq.clearMessages();
		peq.name= "peq";
		peq.label= "PEQ";
		peq.visible= true;
		peq.width= 2147483647;
		peq.height= 4;
		peq.locked= false;
		peq.tooltip= "";
		peq.expanded= false;
		peq.hidden= false;
		peq.dirty= false;

		peq2= new lorviDex.tree.Leaf();
		peq2.addMessage(new lorviDex.tree.Message(0, "1"));
		peq2.addMessage(new lorviDex.tree.Message(1, "2"));
		peq2.addMessage(new lorviDex.tree.Message(2, "3"));
		peq2.addMessage(new lorviDex.tree.Message(3, "4"));
		peq2.addMessage(new lorviDex.tree.Message(4, "5"));
		peq2.addMessage(new lorviDex.tree.Message(5, "6"));
		// Entries are added in call order, so the one with index -1, labeled 'Current band', comes
		// after index 5 and before index 6; it is the only negative index among the nine entries.
		peq2.addMessage(new lorviDex.tree.Message(-1, "Current band"));
		peq2.addMessage(new lorviDex.tree.Message(6, "7"));
		peq2.addMessage(new lorviDex.tree.Message(7, "8"));
		peq2.name= "bands";
		peq2.label= "Band";
		peq2.visible= true;
		peq2.width= 2147483647;
		peq2.height= 0;
		peq2.locked= false;
		peq2.tooltip= "";
		peq2.expanded= false;
		peq2.hidden= false;
		peq2.dirty= false;

		lorviDex.tree.Leaf peqPeq;

		peqPeq= new lorviDex.tree.Leaf();
		peqPeq.name= "freq";
		peqPeq.label= "Freq";
		peqPeq.visible= true;
		peqPeq.width= 2147483647;
		peqPeq.height= 0;
		peqPeq.locked= false;
		peqPeq.tooltip= "";
		peqPeq.expanded= false;
		peqPeq.hidden= false;
		peqPeq.dirty= true;
		peqPeq.depth= 2;
		peq2.addChild(peqPeq);

		peqPeq= new lorviDex.tree.Leaf();
		peqPeq.name= "gain";
		peqPeq.label= "Gain";
		peqPeq.visible= true;
		peqPeq.width= 2147483647;
		peqPeq.height= 0;
		peqPeq.locked= false;
		peqPeq.tooltip= "";
		peqPeq.expanded= false;
		peqPeq.hidden= false;
		peqPeq.dirty= true;
		peqPeq.depth= 2;
		peq2.addChild(peqPeq);

		peqPeq= new lorviDex.tree.Leaf();
		peqPeq.name= "q";
		peqPeq.label= "Q";
		peqPeq.visible= true;
		peqPeq.width= 2147483647;
		peqPeq.height= 0;
		peqPeq.locked= false;
		peqPeq.tooltip= "";
		peqPeq.expanded= false;
		peqPeq.hidden= false;
		peqPeq.dirty= true;
		peqPeq.depth= 2;
		peq2.addChild(peqPeq);

		peqPeq= new lorviDex.tree.Leaf();
		peqPeq.name= "type";
		peqPeq.label= "Type";
		peqPeq.visible= true;
		peqPeq.width= 2147483647;
		peqPeq.height= 0;
		peqPeq.locked= false;
		peqPeq.tooltip= "";
		peqPeq.expanded= false;
		peqPeq.hidden= false;
		peqPeq.dirty= true;
		peqPeq.depth= 2;
		peq2.addChild(peqPeq);

		// bands is attached only after its four children, as with every other parent built in this
		// class.
		peq.addChild(peq2);

		return peq;
	}


}
