/*
 * Resolves parameter keys to Binding objects for one channel and builds the Leaf tree that
 * describes those parameters to the rest of the program. lookup splits a key on "*" and hands the
 * first token, with the tokenizer holding the remaining tokens, to createByKey. createByKey either
 * returns a lambda that reads a Property from a section of the Channel, constructs a ChannelLayout
 * binding object around this factory, parses a send index for "mix.sends", or defers to
 * ParamFactory. Each tree builder takes the node ParamFactory produced, clears its messages,
 * overwrites its attributes and appends child leaves. The child names joined with "." give the key
 * strings handled in createByKey, such as "delay" and "on" giving "delay.on".
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel.Channel;
import lorviDex.context.Counters;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.tree.Leaf;
import lorviDex.tree.Message;
import java.util.StringTokenizer;

/**
 * Final subclass of ParamFactory that overrides its key dispatch and tree builders; the
 * ChannelLayout binding objects receive this instance, so they can call back into it.
 */
public final class ChannelParams extends ParamFactory {
	/**
	 * The Counters object is only passed to the ParamFactory constructor; this class keeps no
	 * fields of its own.
	 */
	public ChannelParams(Counters counters) {
		super(counters);
	}

	@Override
	public final Binding lookup(final String key) {
		// Null and empty keys are rejected before tokenizing because StringTokenizer.nextToken
		// throws NoSuchElementException when there is no token. A non-empty key made only of "*"
		// characters still has no token and reaches that exception.
		if (key==null || key.isEmpty()) {
			return null;
		}

		// Only "*" separates tokens, so dots stay inside a token: "mix.sends*3*pan" gives the
		// first token "mix.sends" and leaves "3" and "pan" in st for later cases to consume in
		// order.
		final var st=new StringTokenizer(key, "*");
		return createByKey(st.nextToken(), st);
	}

	@Override
	final Binding createByKey(final String key, final StringTokenizer st) {
		switch (key) {
			case "preamp.trim" -> {
				return (mixer, channel, index) -> preampTrim(mixer, channel, index);
			}
			case "cfg.in.src" -> {
				return (mixer, channel, index) -> inputSource(mixer, channel, index);
			}
			case "cfg.icon" -> {
				return (mixer, channel, index) -> iconAdapter(mixer, channel, index);
			}
			case "mix.mLvl" -> {
				return (mixer, channel, index) -> monoLevel(mixer, channel, index);
			}
			case "mix.mOn" -> {
				return (mixer, channel, index) -> monoOn(mixer, channel, index);
			}
			case "mix.stOn" -> {
				return (mixer, channel, index) -> stereoOn(mixer, channel, index);
			}
			case "gate.hold" -> {
				// The gate and dyn keys each construct a separate ChannelLayout binding class and
				// pass this factory to it, instead of reading a field through a lambda.
				return new ChannelLayoutSecondaryAttackBinding(this);
			}
			case "gate.mode" -> {
				return new ChannelLayoutSecondarySlopeBinding(this);
			}
			case "gate.filter.type" -> {
				return new ChannelLayoutFilterTypeBinding(this);
			}
			case "gate.filter.freq" -> {
				return new ChannelLayoutFilterFreqBinding(this);
			}
			case "gate.ratio" -> {
				return new ChannelLayoutSecondaryTypeBinding(this);
			}
			// Unlike the other lambda cases, solo has no section to check for null; soloOf reads a
			// field straight off the channel.
			case "solo" -> {
				return (mixer, channel, index) -> soloOf(mixer, channel, index);
			}
			case "delay.on" -> {
				return (mixer, channel, index) -> delayOn(mixer, channel, index);
			}
			case "delay.time" -> {
				return (mixer, channel, index) -> delayTime(mixer, channel, index);
			}
			case "dyn.autoTime" -> {
				return new ChannelLayoutAutoTimeBinding(this);
			}
			case "dyn.detection" -> {
				return new ChannelLayoutDetectBinding(this);
			}
			case "dyn.envelope" -> {
				return new ChannelLayoutEnvelopeBinding(this);
			}
			case "dyn.hold" -> {
				return new ChannelLayoutAttackBinding(this);
			}
			case "dyn.knee" -> {
				return new ChannelLayoutKneeBinding(this);
			}
			case "dyn.mix" -> {
				return new ChannelLayoutGainBinding(this);
			}
			case "dyn.mode" -> {
				return new ChannelLayoutSlopeBinding(this);
			}
			case "dyn.postEq" -> {
				return new ChannelLayoutPositionBinding(this);
			}
			case "grp.dca" -> {
				return (mixer, channel, index) -> dcaGroup(mixer, channel, index);
			}
			case "grp.mute" -> {
				return (mixer, channel, index) -> muteGroup(mixer, channel, index);
			}
			case "ins.pos" -> {
				return (mixer, channel, index) -> insertPosition(mixer, channel, index);
			}
			case "ins.src" -> {
				return (mixer, channel, index) -> insertSource(mixer, channel, index);
			}
			case "ins.on" -> {
				return (mixer, channel, index) -> insertOn(mixer, channel, index);
			}
			case "mix.sends" -> {
				// Consumes the send index as the next token before passing st on, so
				// createSendParam sees only the tokens after it: for "mix.sends*3*pan" the index
				// is 3 and "pan" remains. A missing index throws NoSuchElementException and a
				// non-numeric one throws NumberFormatException.
				return createSendParam(st, Integer.parseInt(st.nextToken()));
			}
		}

		return super.createByKey(key, st);
	}

	/**
	 * Every helper in this group dereferences channel, so it must be non-null, and returns null
	 * when the section it reads from is null. A Binding for a section the channel lacks yields
	 * null rather than throwing.
	 */
	private static Property iconAdapter(final MixerBase mixer, final Channel channel, final int index) {
		return channel.config==null ? null : channel.config.getRawIconAdapter();
	}

	private static Property inputSource(final MixerBase mixer, final Channel channel, final int index) {
		return channel.config==null ? null : channel.config.preSource;
	}

	private static Property delayOn(final MixerBase mixer, final Channel channel, final int index) {
		return channel.delay==null ? null : channel.delay.delayOn;
	}

	private static Property delayTime(final MixerBase mixer, final Channel channel, final int index) {
		return channel.delay==null ? null : channel.delay.delayTime;
	}

	private static Property dcaGroup(final MixerBase mixer, final Channel channel, final int index) {
		return channel.group==null ? null : channel.group.dca;
	}

	private static Property muteGroup(final MixerBase mixer, final Channel channel, final int index) {
		return channel.group==null ? null : channel.group.mute;
	}

	private static Property insertOn(final MixerBase mixer, final Channel channel, final int index) {
		return channel.insert==null ? null : channel.insert.insertOn;
	}

	private static Property insertPosition(final MixerBase mixer, final Channel channel, final int index) {
		return channel.insert==null ? null : channel.insert.insertPos;
	}

	private static Property insertSource(final MixerBase mixer, final Channel channel, final int index) {
		return channel.insert==null ? null : channel.insert.insertSource;
	}

	/**
	 * "mix.mLvl" resolves to the strip's meterLevel property.
	 */
	private static Property monoLevel(final MixerBase mixer, final Channel channel, final int index) {
		return channel.strip==null ? null : channel.strip.meterLevel;
	}

	/**
	 * "mix.mOn" resolves to the strip's mute property.
	 */
	private static Property monoOn(final MixerBase mixer, final Channel channel, final int index) {
		return channel.strip==null ? null : channel.strip.mute;
	}

	/**
	 * "mix.stOn" resolves to the strip's stereo property.
	 */
	private static Property stereoOn(final MixerBase mixer, final Channel channel, final int index) {
		return channel.strip==null ? null : channel.strip.stereo;
	}

	private static Property preampTrim(final MixerBase mixer, final Channel channel, final int index) {
		return channel.preamp==null ? null : channel.preamp.trim;
	}

	/**
	 * Returns channel.enabled with no null check on any section, since it is a field of the
	 * channel itself.
	 */
	private static Property soloOf(final MixerBase mixer, final Channel channel, final int index) {
		return channel.enabled;
	}

	@Override
	final Binding createSendField(final String key, final StringTokenizer st, final int index) {
		switch (key) {
			case "pan" -> {
				return new ChannelLayoutSendPanBinding(this, index);
			}
			case "tap" -> {
				return new ChannelLayoutSendTapBinding(this, index);
			}
		}

		return super.createSendField(key, st, index);
	}

	@Override
	public final Leaf getRoot() {
		final var root=super.getRoot();
		final var solo=new Leaf();
		solo.name="solo";
		solo.label="Solo";
		solo.visible=true;
		solo.width=Integer.MAX_VALUE;
		solo.height=2;
		solo.expanded=false;
		solo.tooltip="";
		solo.locked=false;
		solo.hidden=false;
		// Across this class, leaves that stand for a single parameter get dirty=true and an
		// explicit depth of 1 or 2, while container nodes such as delay, grp and ins get
		// dirty=false and no depth assignment.
		solo.dirty=true;
		solo.depth=1;
		root.addChild(solo);
		final var delay=new Leaf();
		delay.name="delay";
		delay.label="Delay";
		delay.visible=true;
		delay.width=Integer.MAX_VALUE;
		delay.height=2;
		delay.expanded=false;
		delay.tooltip="";
		delay.locked=false;
		delay.hidden=false;
		delay.dirty=false;
		final var dOn=new Leaf();
		dOn.name="on";
		dOn.label="On";
		dOn.visible=true;
		dOn.width=Integer.MAX_VALUE;
		dOn.height=0;
		dOn.expanded=false;
		dOn.tooltip="";
		dOn.locked=false;
		dOn.hidden=false;
		dOn.dirty=true;
		dOn.depth=1;
		delay.addChild(dOn);
		final var dTime=new Leaf();
		dTime.name="time";
		// The time leaf uses the label "Delay", the same label as its parent node.
		dTime.label="Delay";
		dTime.visible=true;
		dTime.width=Integer.MAX_VALUE;
		dTime.height=0;
		dTime.expanded=false;
		dTime.tooltip="";
		dTime.locked=false;
		dTime.hidden=false;
		dTime.dirty=true;
		dTime.depth=2;
		delay.addChild(dTime);
		root.addChild(delay);
		final var grp=new Leaf();
		grp.name="grp";
		grp.label="Groups";
		grp.visible=true;
		grp.width=Integer.MAX_VALUE;
		grp.height=2;
		grp.expanded=false;
		grp.tooltip="";
		grp.locked=false;
		grp.hidden=false;
		grp.dirty=false;
		final var dca=new Leaf();
		dca.name="dca";
		dca.label="DCA";
		// dca and mute, like the insert pos and src leaves, are both not visible and hidden,
		// whereas other leaves here that are not visible keep hidden=false.
		dca.visible=false;
		dca.width=Integer.MAX_VALUE;
		dca.height=0;
		dca.expanded=false;
		dca.tooltip="";
		dca.locked=false;
		dca.hidden=true;
		dca.dirty=true;
		dca.depth=2;
		grp.addChild(dca);
		final var mute=new Leaf();
		mute.name="mute";
		mute.label="Mute";
		mute.visible=false;
		mute.width=Integer.MAX_VALUE;
		mute.height=0;
		mute.expanded=false;
		mute.tooltip="";
		mute.locked=false;
		mute.hidden=true;
		mute.dirty=true;
		mute.depth=2;
		grp.addChild(mute);
		root.addChild(grp);
		final var ins=new Leaf();
		ins.name="ins";
		ins.label="Insert";
		ins.visible=true;
		ins.width=Integer.MAX_VALUE;
		ins.height=2;
		ins.expanded=false;
		ins.tooltip="";
		ins.locked=false;
		ins.hidden=false;
		ins.dirty=false;
		final var iOn=new Leaf();
		iOn.name="on";
		iOn.label="On";
		iOn.visible=true;
		iOn.width=Integer.MAX_VALUE;
		iOn.height=0;
		iOn.expanded=false;
		iOn.tooltip="";
		iOn.locked=false;
		iOn.hidden=false;
		iOn.dirty=true;
		iOn.depth=1;
		ins.addChild(iOn);
		final var insPos=new Leaf();
		insPos.name="pos";
		insPos.label="Position";
		insPos.visible=false;
		insPos.width=Integer.MAX_VALUE;
		insPos.height=0;
		insPos.expanded=false;
		insPos.tooltip="";
		insPos.locked=false;
		insPos.hidden=true;
		insPos.dirty=true;
		insPos.depth=2;
		ins.addChild(insPos);
		final var insSrc=new Leaf();
		insSrc.name="src";
		insSrc.label="Selection";
		insSrc.visible=false;
		insSrc.width=Integer.MAX_VALUE;
		insSrc.height=0;
		insSrc.expanded=false;
		insSrc.tooltip="";
		insSrc.locked=false;
		insSrc.hidden=true;
		insSrc.dirty=true;
		insSrc.depth=2;
		ins.addChild(insSrc);
		root.addChild(ins);
		return root;
	}

	@Override
	final Leaf buildConfig() {
		final var root=super.buildConfig();
		root.clearMessages();
		root.name="cfg";
		root.label="Config";
		root.visible=true;
		root.width=Integer.MAX_VALUE;
		root.height=2;
		root.expanded=false;
		root.tooltip="";
		root.locked=false;
		root.hidden=false;
		root.dirty=false;
		final var icon=new Leaf();
		icon.name="icon";
		icon.label="Icon";
		icon.visible=true;
		icon.width=Integer.MAX_VALUE;
		icon.height=0;
		icon.expanded=false;
		icon.tooltip="";
		icon.locked=false;
		icon.hidden=false;
		icon.dirty=true;
		icon.depth=2;
		root.addChild(icon);
		final var inSrc=new Leaf();
		inSrc.name="in.src";
		inSrc.label="Signal sources";
		// Not visible but hidden stays false, unlike the dca and mute leaves.
		inSrc.visible=false;
		inSrc.width=Integer.MAX_VALUE;
		inSrc.height=0;
		inSrc.expanded=false;
		inSrc.tooltip="";
		inSrc.locked=false;
		inSrc.hidden=false;
		inSrc.dirty=true;
		inSrc.depth=2;
		root.addChild(inSrc);
		return root;
	}

	@Override
	final Leaf buildPreamp() {
		final var root=super.buildPreamp();
		root.clearMessages();
		root.name="preamp";
		root.label="Preamp";
		root.visible=true;
		root.width=Integer.MAX_VALUE;
		root.height=2;
		root.expanded=false;
		root.tooltip="";
		root.locked=false;
		root.hidden=false;
		root.dirty=false;
		final var trim=new Leaf();
		trim.name="trim";
		trim.label="Trim";
		trim.visible=true;
		trim.width=Integer.MAX_VALUE;
		trim.height=0;
		trim.expanded=false;
		trim.tooltip="";
		trim.locked=false;
		trim.hidden=false;
		trim.dirty=true;
		trim.depth=2;
		root.addChild(trim);
		return root;
	}

	@Override
	final Leaf buildFilter() {
		final var root=super.buildFilter();
		root.clearMessages();
		root.addMessage(new Message(0, "1"));
		root.name="filter";
		root.label="Filter (HPF/LPF)";
		root.visible=true;
		root.width=Integer.MAX_VALUE;
		root.height=0;
		root.expanded=false;
		root.tooltip="";
		root.locked=false;
		root.hidden=false;
		root.dirty=false;
		final var freq=new Leaf();
		freq.name="freq";
		freq.label="Freq";
		freq.visible=true;
		freq.width=Integer.MAX_VALUE;
		freq.height=0;
		freq.expanded=false;
		freq.tooltip="";
		freq.locked=false;
		freq.hidden=false;
		freq.dirty=true;
		freq.depth=2;
		root.addChild(freq);
		final var on=new Leaf();
		on.name="on";
		on.label="On";
		on.visible=true;
		on.width=Integer.MAX_VALUE;
		on.height=0;
		on.expanded=false;
		on.tooltip="";
		on.locked=false;
		on.hidden=false;
		on.dirty=true;
		on.depth=1;
		root.addChild(on);
		return root;
	}

	@Override
	final Leaf buildDynamics() {
		final var root=super.buildDynamics();
		root.clearMessages();
		root.name="dyn";
		root.label="Dynamics";
		root.visible=true;
		root.width=Integer.MAX_VALUE;
		root.height=5;
		root.expanded=false;
		root.tooltip="";
		root.locked=false;
		root.hidden=false;
		root.dirty=false;
		final var autoTime=new Leaf();
		autoTime.name="autoTime";
		autoTime.label="Auto time";
		autoTime.visible=true;
		autoTime.width=Integer.MAX_VALUE;
		autoTime.height=0;
		autoTime.expanded=false;
		autoTime.tooltip="";
		autoTime.locked=false;
		autoTime.hidden=false;
		autoTime.dirty=true;
		autoTime.depth=1;
		root.addChild(autoTime);
		final var detection=new Leaf();
		detection.name="detection";
		detection.label="Detection";
		detection.visible=true;
		detection.width=Integer.MAX_VALUE;
		detection.height=0;
		detection.expanded=false;
		detection.tooltip="";
		detection.locked=false;
		detection.hidden=false;
		detection.dirty=true;
		detection.depth=1;
		root.addChild(detection);
		final var envelope=new Leaf();
		envelope.name="envelope";
		envelope.label="Envelope";
		envelope.visible=true;
		envelope.width=Integer.MAX_VALUE;
		envelope.height=0;
		envelope.expanded=false;
		envelope.tooltip="";
		envelope.locked=false;
		envelope.hidden=false;
		envelope.dirty=true;
		envelope.depth=1;
		root.addChild(envelope);
		final var hold=new Leaf();
		hold.name="hold";
		hold.label="Hold";
		hold.visible=true;
		hold.width=Integer.MAX_VALUE;
		hold.height=0;
		hold.expanded=false;
		hold.tooltip="";
		hold.locked=false;
		hold.hidden=false;
		hold.dirty=true;
		hold.depth=2;
		root.addChild(hold);
		final var knee=new Leaf();
		knee.name="knee";
		knee.label="Knee";
		knee.visible=true;
		knee.width=Integer.MAX_VALUE;
		knee.height=0;
		knee.expanded=false;
		knee.tooltip="";
		knee.locked=false;
		knee.hidden=false;
		knee.dirty=true;
		knee.depth=2;
		root.addChild(knee);
		final var mix=new Leaf();
		mix.name="mix";
		mix.label="Mix";
		mix.visible=true;
		mix.width=Integer.MAX_VALUE;
		mix.height=0;
		mix.expanded=false;
		mix.tooltip="";
		mix.locked=false;
		mix.hidden=false;
		mix.dirty=true;
		mix.depth=2;
		root.addChild(mix);
		final var mode=new Leaf();
		mode.name="mode";
		mode.label="Mode";
		mode.visible=true;
		mode.width=Integer.MAX_VALUE;
		mode.height=0;
		mode.expanded=false;
		mode.tooltip="";
		mode.locked=false;
		mode.hidden=false;
		mode.dirty=true;
		mode.depth=2;
		root.addChild(mode);
		final var postEq=new Leaf();
		postEq.name="postEq";
		postEq.label="Post EQ";
		postEq.visible=true;
		postEq.width=Integer.MAX_VALUE;
		postEq.height=0;
		postEq.expanded=false;
		postEq.tooltip="";
		postEq.locked=false;
		postEq.hidden=false;
		postEq.dirty=true;
		postEq.depth=1;
		root.addChild(postEq);
		return root;
	}

	@Override
	final Leaf buildGate() {
		final var root=super.buildGate();
		root.clearMessages();
		root.name="gate";
		root.label="Gate";
		root.visible=true;
		root.width=Integer.MAX_VALUE;
		root.height=3;
		root.expanded=false;
		root.tooltip="";
		root.locked=false;
		root.hidden=false;
		root.dirty=false;
		final var hold=new Leaf();
		hold.name="hold";
		hold.label="Hold";
		hold.visible=true;
		hold.width=Integer.MAX_VALUE;
		hold.height=0;
		hold.expanded=false;
		hold.tooltip="";
		hold.locked=false;
		hold.hidden=false;
		hold.dirty=true;
		hold.depth=2;
		root.addChild(hold);
		final var mode=new Leaf();
		mode.name="mode";
		mode.label="Mode";
		mode.visible=true;
		mode.width=Integer.MAX_VALUE;
		mode.height=0;
		mode.expanded=false;
		mode.tooltip="";
		mode.locked=false;
		mode.hidden=false;
		mode.dirty=true;
		mode.depth=2;
		root.addChild(mode);
		final var range=new Leaf();
		range.name="range";
		range.label="Range";
		range.visible=true;
		range.width=Integer.MAX_VALUE;
		range.height=0;
		range.expanded=false;
		range.tooltip="";
		range.locked=false;
		range.hidden=false;
		range.dirty=true;
		range.depth=2;
		root.addChild(range);
		final var ratio=new Leaf();
		ratio.name="ratio";
		ratio.label="Ratio";
		ratio.visible=true;
		ratio.width=Integer.MAX_VALUE;
		ratio.height=0;
		ratio.expanded=false;
		ratio.tooltip="";
		ratio.locked=false;
		ratio.hidden=false;
		ratio.dirty=true;
		ratio.depth=2;
		root.addChild(ratio);
		final var sidechain=new Leaf();
		// The name, not the label, is what matches the key, so renaming this leaf would break the
		// "gate.filter" keys handled in createByKey.
		sidechain.name="filter";
		sidechain.label="Sidechain";
		sidechain.visible=true;
		sidechain.width=Integer.MAX_VALUE;
		sidechain.height=0;
		sidechain.expanded=false;
		sidechain.tooltip="";
		sidechain.locked=false;
		sidechain.hidden=false;
		sidechain.dirty=false;
		final var freq=new Leaf();
		freq.name="freq";
		freq.label="Freq";
		freq.visible=true;
		freq.width=Integer.MAX_VALUE;
		freq.height=0;
		freq.expanded=false;
		freq.tooltip="";
		freq.locked=false;
		freq.hidden=false;
		freq.dirty=true;
		freq.depth=2;
		sidechain.addChild(freq);
		final var type=new Leaf();
		type.name="type";
		type.label="Type";
		type.visible=true;
		type.width=Integer.MAX_VALUE;
		type.height=0;
		type.expanded=false;
		type.tooltip="";
		type.locked=false;
		type.hidden=false;
		type.dirty=true;
		type.depth=2;
		sidechain.addChild(type);
		root.addChild(sidechain);
		return root;
	}

	@Override
	final Leaf buildMix() {
		final var root=super.buildMix();
		root.clearMessages();
		root.name="mix";
		root.label="Main";
		root.visible=true;
		root.width=Integer.MAX_VALUE;
		root.height=6;
		root.expanded=false;
		root.tooltip="";
		root.locked=false;
		root.hidden=false;
		root.dirty=false;
		final var level=new Leaf();
		level.name="mLvl";
		level.label="Mono level";
		level.visible=true;
		level.width=Integer.MAX_VALUE;
		level.height=0;
		level.expanded=false;
		level.tooltip="";
		level.locked=false;
		level.hidden=false;
		level.dirty=true;
		level.depth=2;
		root.addChild(level);
		final var monoOnLeaf=new Leaf();
		monoOnLeaf.name="mOn";
		monoOnLeaf.label="Mono On";
		monoOnLeaf.visible=true;
		monoOnLeaf.width=Integer.MAX_VALUE;
		monoOnLeaf.height=0;
		monoOnLeaf.expanded=false;
		monoOnLeaf.tooltip="";
		monoOnLeaf.locked=false;
		monoOnLeaf.hidden=false;
		monoOnLeaf.dirty=true;
		monoOnLeaf.depth=1;
		root.addChild(monoOnLeaf);
		final var stereoOnLeaf=new Leaf();
		stereoOnLeaf.name="stOn";
		stereoOnLeaf.label="Stereo On";
		stereoOnLeaf.visible=true;
		stereoOnLeaf.width=Integer.MAX_VALUE;
		stereoOnLeaf.height=0;
		stereoOnLeaf.expanded=false;
		stereoOnLeaf.tooltip="";
		stereoOnLeaf.locked=false;
		stereoOnLeaf.hidden=false;
		stereoOnLeaf.dirty=true;
		stereoOnLeaf.depth=1;
		root.addChild(stereoOnLeaf);
		final var sends=new Leaf();
		// Sixteen messages pair the ids 0 through 15 with the labels "1" through "16", each label
		// one higher than its id; id 3, for example, is labelled "4".
		sends.addMessage(new Message(0, "1"));
		sends.addMessage(new Message(1, "2"));
		sends.addMessage(new Message(2, "3"));
		sends.addMessage(new Message(3, "4"));
		sends.addMessage(new Message(4, "5"));
		sends.addMessage(new Message(5, "6"));
		sends.addMessage(new Message(6, "7"));
		sends.addMessage(new Message(7, "8"));
		sends.addMessage(new Message(8, "9"));
		sends.addMessage(new Message(9, "10"));
		sends.addMessage(new Message(10, "11"));
		sends.addMessage(new Message(11, "12"));
		sends.addMessage(new Message(12, "13"));
		sends.addMessage(new Message(13, "14"));
		sends.addMessage(new Message(14, "15"));
		sends.addMessage(new Message(15, "16"));
		sends.name="sends";
		sends.label="Sends";
		sends.visible=true;
		sends.width=Integer.MAX_VALUE;
		sends.height=5;
		sends.expanded=false;
		sends.tooltip="";
		sends.locked=false;
		sends.hidden=false;
		sends.dirty=false;
		final var sendLevel=new Leaf();
		sendLevel.name="lvl";
		sendLevel.label="Level";
		sendLevel.visible=true;
		sendLevel.width=Integer.MAX_VALUE;
		sendLevel.height=0;
		sendLevel.expanded=false;
		sendLevel.tooltip="";
		sendLevel.locked=false;
		sendLevel.hidden=false;
		sendLevel.dirty=true;
		sendLevel.depth=2;
		sends.addChild(sendLevel);
		final var sendOn=new Leaf();
		sendOn.name="on";
		sendOn.label="On";
		sendOn.visible=true;
		sendOn.width=Integer.MAX_VALUE;
		sendOn.height=0;
		sendOn.expanded=false;
		sendOn.tooltip="";
		sendOn.locked=false;
		sendOn.hidden=false;
		sendOn.dirty=true;
		sendOn.depth=1;
		sends.addChild(sendOn);
		final var sendPan=new Leaf();
		sendPan.name="pan";
		sendPan.label="Pan";
		sendPan.visible=true;
		sendPan.width=Integer.MAX_VALUE;
		sendPan.height=0;
		sendPan.expanded=false;
		sendPan.tooltip="";
		sendPan.locked=false;
		sendPan.hidden=false;
		sendPan.dirty=true;
		sendPan.depth=2;
		sends.addChild(sendPan);
		final var sendTap=new Leaf();
		sendTap.name="tap";
		sendTap.label="Tap";
		// The tap leaf is the only send field that is not visible, and its hidden flag stays
		// false.
		sendTap.visible=false;
		sendTap.width=Integer.MAX_VALUE;
		sendTap.height=0;
		sendTap.expanded=false;
		sendTap.tooltip="";
		sendTap.locked=false;
		sendTap.hidden=false;
		sendTap.dirty=true;
		sendTap.depth=2;
		sends.addChild(sendTap);
		root.addChild(sends);
		return root;
	}

	@Override
	final Leaf buildPeq() {
		final var root=super.buildPeq();
		root.clearMessages();
		root.name="peq";
		root.label="PEQ";
		root.visible=true;
		root.width=Integer.MAX_VALUE;
		root.height=4;
		root.expanded=false;
		root.tooltip="";
		root.locked=false;
		root.hidden=false;
		root.dirty=false;
		final var peqBands=new Leaf();
		peqBands.addMessage(new Message(0, "1"));
		peqBands.addMessage(new Message(1, "2"));
		peqBands.addMessage(new Message(2, "3"));
		peqBands.addMessage(new Message(3, "4"));
		// The id -1 entry, labelled "Current band", is added between the entries for ids 3 and 4,
		// making it the fifth of seven messages. The entries for ids 4 and 5 follow it.
		peqBands.addMessage(new Message(-1, "Current band"));
		peqBands.addMessage(new Message(4, "5"));
		peqBands.addMessage(new Message(5, "6"));
		peqBands.name="bands";
		peqBands.label="Band";
		peqBands.visible=true;
		peqBands.width=Integer.MAX_VALUE;
		peqBands.height=0;
		peqBands.expanded=false;
		peqBands.tooltip="";
		peqBands.locked=false;
		peqBands.hidden=false;
		peqBands.dirty=false;
		final var freq=new Leaf();
		freq.name="freq";
		freq.label="Freq";
		freq.visible=true;
		freq.width=Integer.MAX_VALUE;
		freq.height=0;
		freq.expanded=false;
		freq.tooltip="";
		freq.locked=false;
		freq.hidden=false;
		freq.dirty=true;
		freq.depth=2;
		peqBands.addChild(freq);
		final var gain=new Leaf();
		gain.name="gain";
		gain.label="Gain";
		gain.visible=true;
		gain.width=Integer.MAX_VALUE;
		gain.height=0;
		gain.expanded=false;
		gain.tooltip="";
		gain.locked=false;
		gain.hidden=false;
		gain.dirty=true;
		gain.depth=2;
		peqBands.addChild(gain);
		final var q=new Leaf();
		q.name="q";
		q.label="Q";
		q.visible=true;
		q.width=Integer.MAX_VALUE;
		q.height=0;
		q.expanded=false;
		q.tooltip="";
		q.locked=false;
		q.hidden=false;
		q.dirty=true;
		q.depth=2;
		peqBands.addChild(q);
		final var type=new Leaf();
		type.name="type";
		type.label="Type";
		type.visible=true;
		type.width=Integer.MAX_VALUE;
		type.height=0;
		type.expanded=false;
		type.tooltip="";
		type.locked=false;
		type.hidden=false;
		type.dirty=true;
		type.depth=2;
		peqBands.addChild(type);
		root.addChild(peqBands);
		return root;
	}

}
