/*
 * Resolves textual channel addresses to Binding objects that fetch a Property from a Channel, and
 * builds the labelled Leaf tree that describes those addresses. lookup splits an address on '*'
 * and passes the first token to createByKey. createByKey returns a static getter, a new binding
 * object holding this factory, or a lambda capturing a parsed index, and hands any other key to
 * ParamFactory; send sub-fields come back through the createSendField override. getRoot and the
 * build overrides each start from the node the superclass produces, rename and restyle it, and
 * attach child leaves whose names spell the key segments createByKey accepts. Across the tree,
 * nodes that receive children keep dirty false and set no depth, while childless entries set dirty
 * true and, apart from geq levels, a depth of 1 or 2.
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
 * Channel parameter bindings and address tree.
 */
public final class ChannelConfig extends ParamFactory
{
    /**
     * The Counters object goes straight to the ParamFactory constructor; ChannelConfig declares no
     * fields of its own.
     */
    public ChannelConfig(Counters counters)
    {
        super(counters);
    }

    /**
     * An address is a '*'-separated path whose first segment selects the parameter and whose later
     * segments, if any, are read by createByKey. Null or empty input yields null rather than an
     * exception.
     */
    @Override
    public final Binding lookup(String address)
    {
        if (address == null || address.isEmpty())
        {
            return null;
        }
        // Only '*' separates segments, so dotted keys such as "cfg.in.src" stay whole. Example:
        // "geq.levels*3" yields "geq.levels" and then "3", and the tokenizer is passed on still
        // positioned after the key so the geq case can read "3". A string made only of '*'
        // characters has no token, and nextToken then throws NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(address, "*");
        return createByKey(tokenizer.nextToken(), tokenizer);
    }

    /**
     * Dispatches on the full first segment, dots included. Plain keys return a method reference
     * whose parameters (mixer, channel, index) match Binding and need no further tokens. The gate
     * and dyn keys return a new binding object built around this factory. The two indexed keys
     * consume one more token from parts. Unknown keys fall to ParamFactory with the same
     * tokenizer, untouched.
     */
    @Override
    final Binding createByKey(String key, StringTokenizer parts)
    {
        switch (key)
        {
            // These static getters ignore mixer and index and read one field of the channel; apart
            // from solo, each returns null when the channel sub-object it passes through is null.
            case "cfg.in.src":
                return ChannelConfig::signalSource;
            case "solo":
                return ChannelConfig::solo;
            case "grp.mute":
                return ChannelConfig::groupMute;
            case "grp.dca":
                return ChannelConfig::groupDca;
            case "ins.src":
                return ChannelConfig::insertSource;
            case "ins.on":
                return ChannelConfig::insertOn;
            case "preamp.retOn":
                return ChannelConfig::returnOn;
            case "preamp.retTrim":
                return ChannelConfig::returnTrim;
            case "geq.on":
                return ChannelConfig::geqOn;
            case "mix.stOn":
                return ChannelConfig::stereoOn;

            // Each of these cases creates a fresh binding object on every call, holding a
            // reference to this factory, so two lookups of the same key give distinct objects.
            case "gate.mode":
                return new ChannelConfigSecondarySlopeBinding(this);
            case "gate.filter.type":
                return new ChannelConfigFilterTypeBinding(this);
            case "gate.filter.freq":
                return new ChannelConfigFilterFreqBinding(this);
            case "gate.hold":
                return new ChannelConfigSecondaryAttackBinding(this);
            case "gate.ratio":
                return new ChannelConfigSecondaryTypeBinding(this);
            case "dyn.envelope":
                return new ChannelConfigEnvelopeBinding(this);
            case "dyn.mix":
                return new ChannelConfigGainBinding(this);
            case "dyn.autoTime":
                return new ChannelConfigAutoTimeBinding(this);
            case "dyn.hold":
                return new ChannelConfigAttackBinding(this);
            case "dyn.detection":
                return new ChannelConfigDetectBinding(this);
            case "dyn.knee":
                return new ChannelConfigKneeBinding(this);
            case "dyn.mode":
                return new ChannelConfigSlopeBinding(this);
            case "dyn.postEq":
                return new ChannelConfigPositionBinding(this);

            // The band number is parsed once, here, and captured by the lambda, so the binding
            // always reads that same band whatever index it is later called with. Example:
            // "geq.levels*3" binds band 3, and calling it returns channel.fxGroup.values[3] when
            // that array has more than three entries. A missing segment makes nextToken throw
            // NoSuchElementException, and a non-numeric one makes parseInt throw
            // NumberFormatException; both propagate out of lookup.
            case "geq.levels":
                final int geqBand = Integer.parseInt(parts.nextToken());
                return (mixer, channel, index) -> geqLevel(geqBand, mixer, channel, index);
            // The send number is parsed the same way, and both it and the tokenizer go to
            // createSendParam in ParamFactory. For "mix.sends*2*pan" the send is 2 and the
            // tokenizer still holds "pan" at that point.
            case "mix.sends":
                return createSendParam(parts, Integer.parseInt(parts.nextToken()));
            default:
                //  Fall back to default implementations.
                return super.createByKey(key, parts);
        }
    }

    /**
     * Reads preSource from channel.config under the "cfg.in.src" key; returns null when the
     * channel has no config object.
     */
    private static Property signalSource(MixerBase mixer, Channel channel, int index)
    {
        return channel.config == null ? null : channel.config.preSource;
    }

    private static Property geqOn(MixerBase mixer, Channel channel, int index)
    {
        return channel.fxGroup == null ? null : channel.fxGroup.enabled;
    }

    /**
     * groupDca and groupMute both go through channel.group, so both return null together when it
     * is absent.
     */
    private static Property groupDca(MixerBase mixer, Channel channel, int index)
    {
        return channel.group == null ? null : channel.group.dca;
    }

    private static Property groupMute(MixerBase mixer, Channel channel, int index)
    {
        return channel.group == null ? null : channel.group.mute;
    }

    /**
     * insertOn and insertSource both go through channel.insert and return null together when it is
     * absent.
     */
    private static Property insertOn(MixerBase mixer, Channel channel, int index)
    {
        return channel.insert == null ? null : channel.insert.insertOn;
    }

    private static Property insertSource(MixerBase mixer, Channel channel, int index)
    {
        return channel.insert == null ? null : channel.insert.insertSource;
    }

    /**
     * Serves the "mix.stOn" key by reading strip.stereo; returns null without a strip object.
     */
    private static Property stereoOn(MixerBase mixer, Channel channel, int index)
    {
        return channel.strip == null ? null : channel.strip.stereo;
    }

    /**
     * returnOn and returnTrim both go through channel.preamp and return null together when it is
     * absent.
     */
    private static Property returnOn(MixerBase mixer, Channel channel, int index)
    {
        return channel.preamp == null ? null : channel.preamp.returnOn;
    }

    private static Property returnTrim(MixerBase mixer, Channel channel, int index)
    {
        return channel.preamp == null ? null : channel.preamp.returnTrim;
    }

    /**
     * The one getter here with no intermediate object: it returns channel.enabled directly, and
     * mixer and index are unused.
     */
    private static Property solo(MixerBase mixer, Channel channel, int index)
    {
        return channel.enabled;
    }

    /**
     * Returns null when fxGroup is null, when its values array is null, or when band is at or
     * beyond the array length. Example: with a 31-entry values array, band 30 returns the last
     * Property and band 31 returns null.
     */
    private static Property geqLevel(int band, MixerBase mixer, Channel channel, int index)
    {
        // fxGroup is checked before values is read, so a channel without fxGroup never reaches the
        // length test.
        final Property[] bands = channel.fxGroup == null ? null : channel.fxGroup.values;
        return bands != null && band < bands.length ? bands[band] : null;
    }

    /**
     * Overrides the ParamFactory hook for one send's sub-field. tail is the segment naming the
     * field, and send is the already parsed send number, which the new binding object keeps. Only
     * "pan" and "tap" are built here.
     */
    @Override
    final Binding createSendField(String tail, StringTokenizer parts, int send)
    {
        switch (tail)
        {
            case "pan":
                return new ChannelConfigSendPanBinding(this, send);
            case "tap":
                return new ChannelConfigSendTapBinding(this, send);
            // Every other tail goes unchanged, with parts and send, to ParamFactory.
            default: // Delegate to ancestors.
                return super.createSendField(tail, parts, send);
        }
    }

    /**
     * Starts from the tree ParamFactory builds and adds four top-level nodes in order: solo, geq,
     * grp and ins. Each is built in its own block so the local names stay scoped. A node joins the
     * tree only through its parent's addChild call.
     */
    @Override
    public final Leaf getRoot()
    {
        final Leaf root = super.getRoot();

        {
            // A childless top-level entry matching the single-segment key "solo"; it follows the
            // childless pattern of dirty true and depth 1.
            final Leaf addressChannel_solo = new Leaf();
            addressChannel_solo.name = "solo";
            addressChannel_solo.label = "Solo";

            addressChannel_solo.visible = true;
            addressChannel_solo.width = Integer.MAX_VALUE;
            addressChannel_solo.height = 2;
            addressChannel_solo.locked = false;
            addressChannel_solo.tooltip = "";
            addressChannel_solo.expanded = false;
            addressChannel_solo.hidden = false;
            addressChannel_solo.dirty = true;
            addressChannel_solo.depth = 1;

            root.addChild(addressChannel_solo);
        }
        {
            // geq groups two children, and the paths geq to on and geq to levels spell the keys
            // "geq.on" and "geq.levels" accepted by createByKey.
            final Leaf addressChannel_geq = new Leaf();
            addressChannel_geq.name = "geq";
            addressChannel_geq.label = "GEQ";

            addressChannel_geq.visible = true;
            addressChannel_geq.width = Integer.MAX_VALUE;
            addressChannel_geq.height = 4;
            addressChannel_geq.locked = false;
            addressChannel_geq.tooltip = "";
            addressChannel_geq.expanded = false;
            addressChannel_geq.hidden = false;
            addressChannel_geq.dirty = false;

            final Leaf addressChannel_geq_on = new Leaf();
            addressChannel_geq_on.name = "on";
            addressChannel_geq_on.label = "On";

            addressChannel_geq_on.visible = true;
            addressChannel_geq_on.width = Integer.MAX_VALUE;
            addressChannel_geq_on.height = 0;
            addressChannel_geq_on.locked = false;
            addressChannel_geq_on.tooltip = "";
            addressChannel_geq_on.expanded = false;
            addressChannel_geq_on.hidden = false;
            addressChannel_geq_on.dirty = true;
            addressChannel_geq_on.depth = 1;

            addressChannel_geq.addChild(addressChannel_geq_on);

            final Leaf addressChannel_geq_levels = new Leaf();
            // 31 messages with integer ids 0 through 30 and string labels "1" through "31", each
            // label being the id plus one. The ids are zero-based like the band that geqLevel
            // indexes with: the entry labelled "5" has id 4, the same number the address
            // "geq.levels*4" would parse.
            addressChannel_geq_levels.addMessage(new Message(0, "1"));
            addressChannel_geq_levels.addMessage(new Message(1, "2"));
            addressChannel_geq_levels.addMessage(new Message(2, "3"));
            addressChannel_geq_levels.addMessage(new Message(3, "4"));
            addressChannel_geq_levels.addMessage(new Message(4, "5"));
            addressChannel_geq_levels.addMessage(new Message(5, "6"));
            addressChannel_geq_levels.addMessage(new Message(6, "7"));
            addressChannel_geq_levels.addMessage(new Message(7, "8"));
            addressChannel_geq_levels.addMessage(new Message(8, "9"));
            addressChannel_geq_levels.addMessage(new Message(9, "10"));
            addressChannel_geq_levels.addMessage(new Message(10, "11"));
            addressChannel_geq_levels.addMessage(new Message(11, "12"));
            addressChannel_geq_levels.addMessage(new Message(12, "13"));
            addressChannel_geq_levels.addMessage(new Message(13, "14"));
            addressChannel_geq_levels.addMessage(new Message(14, "15"));
            addressChannel_geq_levels.addMessage(new Message(15, "16"));
            addressChannel_geq_levels.addMessage(new Message(16, "17"));
            addressChannel_geq_levels.addMessage(new Message(17, "18"));
            addressChannel_geq_levels.addMessage(new Message(18, "19"));
            addressChannel_geq_levels.addMessage(new Message(19, "20"));
            addressChannel_geq_levels.addMessage(new Message(20, "21"));
            addressChannel_geq_levels.addMessage(new Message(21, "22"));
            addressChannel_geq_levels.addMessage(new Message(22, "23"));
            addressChannel_geq_levels.addMessage(new Message(23, "24"));
            addressChannel_geq_levels.addMessage(new Message(24, "25"));
            addressChannel_geq_levels.addMessage(new Message(25, "26"));
            addressChannel_geq_levels.addMessage(new Message(26, "27"));
            addressChannel_geq_levels.addMessage(new Message(27, "28"));
            addressChannel_geq_levels.addMessage(new Message(28, "29"));
            addressChannel_geq_levels.addMessage(new Message(29, "30"));
            addressChannel_geq_levels.addMessage(new Message(30, "31"));

            // Unlike every other childless entry in this file, levels sets no depth, so that field
            // keeps whatever value a new Leaf starts with.
            addressChannel_geq_levels.name = "levels";
            addressChannel_geq_levels.label = "Levels";

            addressChannel_geq_levels.visible = true;
            addressChannel_geq_levels.width = Integer.MAX_VALUE;
            addressChannel_geq_levels.height = 0;
            addressChannel_geq_levels.locked = false;
            addressChannel_geq_levels.tooltip = "";
            addressChannel_geq_levels.expanded = false;
            addressChannel_geq_levels.hidden = false;
            addressChannel_geq_levels.dirty = true;

            addressChannel_geq.addChild(addressChannel_geq_levels);

            root.addChild(addressChannel_geq);
        }
        {
            // grp and its two children spell the keys "grp.dca" and "grp.mute". In getRoot, dca,
            // mute and ins src are the three nodes set visible false and hidden true.
            final Leaf addressChannel_grp = new Leaf();
            addressChannel_grp.name = "grp";
            addressChannel_grp.label = "Groups";

            addressChannel_grp.visible = true;
            addressChannel_grp.width = Integer.MAX_VALUE;
            addressChannel_grp.height = 2;
            addressChannel_grp.locked = false;
            addressChannel_grp.tooltip = "";
            addressChannel_grp.expanded = false;
            addressChannel_grp.hidden = false;
            addressChannel_grp.dirty = false;

            final Leaf addressChannel_grp_dca = new Leaf();
            addressChannel_grp_dca.name = "dca";
            addressChannel_grp_dca.label = "DCA";

            addressChannel_grp_dca.visible = false;
            addressChannel_grp_dca.width = Integer.MAX_VALUE;
            addressChannel_grp_dca.height = 0;
            addressChannel_grp_dca.locked = false;
            addressChannel_grp_dca.tooltip = "";
            addressChannel_grp_dca.expanded = false;
            addressChannel_grp_dca.hidden = true;
            addressChannel_grp_dca.dirty = true;
            addressChannel_grp_dca.depth = 2;

            addressChannel_grp.addChild(addressChannel_grp_dca);

            final Leaf addressChannel_grp_mute = new Leaf();
            addressChannel_grp_mute.name = "mute";
            addressChannel_grp_mute.label = "Mute";

            addressChannel_grp_mute.visible = false;
            addressChannel_grp_mute.width = Integer.MAX_VALUE;
            addressChannel_grp_mute.height = 0;
            addressChannel_grp_mute.locked = false;
            addressChannel_grp_mute.tooltip = "";
            addressChannel_grp_mute.expanded = false;
            addressChannel_grp_mute.hidden = true;
            addressChannel_grp_mute.dirty = true;
            addressChannel_grp_mute.depth = 2;

            addressChannel_grp.addChild(addressChannel_grp_mute);

            root.addChild(addressChannel_grp);
        }
        {
            // ins carries "on" and "src", matching the keys "ins.on" and "ins.src"; src is
            // labelled Selection.
            final Leaf addressChannel_ins = new Leaf();
            addressChannel_ins.name = "ins";
            addressChannel_ins.label = "Insert";

            addressChannel_ins.visible = true;
            addressChannel_ins.width = Integer.MAX_VALUE;
            addressChannel_ins.height = 2;
            addressChannel_ins.locked = false;
            addressChannel_ins.tooltip = "";
            addressChannel_ins.expanded = false;
            addressChannel_ins.hidden = false;
            addressChannel_ins.dirty = false;

            final Leaf addressChannel_ins_on = new Leaf();
            addressChannel_ins_on.name = "on";
            addressChannel_ins_on.label = "On";

            addressChannel_ins_on.visible = true;
            addressChannel_ins_on.width = Integer.MAX_VALUE;
            addressChannel_ins_on.height = 0;
            addressChannel_ins_on.locked = false;
            addressChannel_ins_on.tooltip = "";
            addressChannel_ins_on.expanded = false;
            addressChannel_ins_on.hidden = false;
            addressChannel_ins_on.dirty = true;
            addressChannel_ins_on.depth = 1;

            addressChannel_ins.addChild(addressChannel_ins_on);

            final Leaf addressChannel_ins_src = new Leaf();
            addressChannel_ins_src.name = "src";
            addressChannel_ins_src.label = "Selection";

            addressChannel_ins_src.visible = false;
            addressChannel_ins_src.width = Integer.MAX_VALUE;
            addressChannel_ins_src.height = 0;
            addressChannel_ins_src.locked = false;
            addressChannel_ins_src.tooltip = "";
            addressChannel_ins_src.expanded = false;
            addressChannel_ins_src.hidden = true;
            addressChannel_ins_src.dirty = true;
            addressChannel_ins_src.depth = 2;

            addressChannel_ins.addChild(addressChannel_ins_src);

            root.addChild(addressChannel_ins);
        }

        // The returned root is the same object ParamFactory gave, now with the four nodes added to
        // it.
        return root;
    }

    /**
     * Takes the node ParamFactory builds, calls clearMessages on it, then rewrites every display
     * field and names it "cfg". With its child "in.src", the path spells the key "cfg.in.src"; the
     * child's own name contains a dot, so a key is not split one segment per tree level.
     */
    @Override
    final Leaf buildConfig()
    {
        final Leaf root = super.buildConfig();

        root.clearMessages();

        root.name = "cfg";
        root.label = "Config";

        root.visible = true;
        root.width = Integer.MAX_VALUE;
        root.height = 2;
        root.locked = false;
        root.tooltip = "";
        root.expanded = false;
        root.hidden = false;
        root.dirty = false;

        final Leaf addressChannel_cfg_in_src = new Leaf();
        addressChannel_cfg_in_src.name = "in.src";
        addressChannel_cfg_in_src.label = "Signal sources";

        // in.src is set visible false but hidden false, a different pairing from the grp children
        // and ins src, which set visible false and hidden true.
        addressChannel_cfg_in_src.visible = false;
        addressChannel_cfg_in_src.width = Integer.MAX_VALUE;
        addressChannel_cfg_in_src.height = 0;
        addressChannel_cfg_in_src.locked = false;
        addressChannel_cfg_in_src.tooltip = "";
        addressChannel_cfg_in_src.expanded = false;
        addressChannel_cfg_in_src.hidden = false;
        addressChannel_cfg_in_src.dirty = true;
        addressChannel_cfg_in_src.depth = 2;

        root.addChild(addressChannel_cfg_in_src);

        return root;
    }

    /**
     * Same reuse-and-restyle pattern as buildConfig, applied to the "preamp" node. Its children
     * retOn and retTrim spell the keys "preamp.retOn" and "preamp.retTrim", whose getters return
     * null when the channel has no preamp object.
     */
    @Override
    final Leaf buildPreamp()
    {
        final Leaf root = super.buildPreamp();

        root.clearMessages();

        root.name = "preamp";
        root.label = "Preamp";

        root.visible = true;
        root.width = Integer.MAX_VALUE;
        root.height = 2;
        root.locked = false;
        root.tooltip = "";
        root.expanded = false;
        root.hidden = false;
        root.dirty = false;

        final Leaf addressChannel_preamp_retOn = new Leaf();
        addressChannel_preamp_retOn.name = "retOn";
        addressChannel_preamp_retOn.label = "Return on";

        addressChannel_preamp_retOn.visible = true;
        addressChannel_preamp_retOn.width = Integer.MAX_VALUE;
        addressChannel_preamp_retOn.height = 0;
        addressChannel_preamp_retOn.locked = false;
        addressChannel_preamp_retOn.tooltip = "";
        addressChannel_preamp_retOn.expanded = false;
        addressChannel_preamp_retOn.hidden = false;
        addressChannel_preamp_retOn.dirty = true;
        addressChannel_preamp_retOn.depth = 1;

        root.addChild(addressChannel_preamp_retOn);

        // retTrim is labelled Trim and set at depth 2, while retOn sits at depth 1.
        final Leaf addressChannel_preamp_retTrim = new Leaf();
        addressChannel_preamp_retTrim.name = "retTrim";
        addressChannel_preamp_retTrim.label = "Trim";

        addressChannel_preamp_retTrim.visible = true;
        addressChannel_preamp_retTrim.width = Integer.MAX_VALUE;
        addressChannel_preamp_retTrim.height = 0;
        addressChannel_preamp_retTrim.locked = false;
        addressChannel_preamp_retTrim.tooltip = "";
        addressChannel_preamp_retTrim.expanded = false;
        addressChannel_preamp_retTrim.hidden = false;
        addressChannel_preamp_retTrim.dirty = true;
        addressChannel_preamp_retTrim.depth = 2;

        root.addChild(addressChannel_preamp_retTrim);

        return root;
    }

    /**
     * Restyles the inherited filter node and, unlike the other build overrides, gives it one
     * message, id 0 labelled "1". Its freq and on children are separate Leaf objects from the gate
     * sidechain freq child built in buildGate; the local names coincide, but each method creates
     * its own nodes.
     */
    @Override
    final Leaf buildFilter()
    {
        final Leaf root = super.buildFilter();

        root.clearMessages();
        // The message is added after clearMessages, so the clear runs before this entry exists.
        root.addMessage(new Message(0, "1"));

        root.name = "filter";
        root.label = "Filter (HPF/LPF)";

        root.visible = true;
        root.width = Integer.MAX_VALUE;
        root.height = 0;
        root.locked = false;
        root.tooltip = "";
        root.expanded = false;
        root.hidden = false;
        root.dirty = false;

        final Leaf addressChannel_gate_filter_freq = new Leaf();
        addressChannel_gate_filter_freq.name = "freq";
        addressChannel_gate_filter_freq.label = "Freq";

        addressChannel_gate_filter_freq.visible = true;
        addressChannel_gate_filter_freq.width = Integer.MAX_VALUE;
        addressChannel_gate_filter_freq.height = 0;
        addressChannel_gate_filter_freq.locked = false;
        addressChannel_gate_filter_freq.tooltip = "";
        addressChannel_gate_filter_freq.expanded = false;
        addressChannel_gate_filter_freq.hidden = false;
        addressChannel_gate_filter_freq.dirty = true;
        addressChannel_gate_filter_freq.depth = 2;

        root.addChild(addressChannel_gate_filter_freq);

        final Leaf addressChannel_gate_filter_on = new Leaf();
        addressChannel_gate_filter_on.name = "on";
        addressChannel_gate_filter_on.label = "On";

        addressChannel_gate_filter_on.visible = true;
        addressChannel_gate_filter_on.width = Integer.MAX_VALUE;
        addressChannel_gate_filter_on.height = 0;
        addressChannel_gate_filter_on.locked = false;
        addressChannel_gate_filter_on.tooltip = "";
        addressChannel_gate_filter_on.expanded = false;
        addressChannel_gate_filter_on.hidden = false;
        addressChannel_gate_filter_on.dirty = true;
        addressChannel_gate_filter_on.depth = 1;

        root.addChild(addressChannel_gate_filter_on);

        return root;
    }

    /**
     * Restyles the inherited node as "dyn" and adds eight childless entries: autoTime, detection,
     * envelope, hold, knee, mix, mode and postEq. Each name is the suffix of a "dyn." key handled
     * by createByKey.
     */
    @Override
    final Leaf buildDynamics()
    {
        final Leaf root = super.buildDynamics();

        root.clearMessages();

        root.name = "dyn";
        root.label = "Dynamics";

        root.visible = true;
        root.width = Integer.MAX_VALUE;
        root.height = 5;
        root.locked = false;
        root.tooltip = "";
        root.expanded = false;
        root.hidden = false;
        root.dirty = false;

        // autoTime, detection, envelope and postEq take depth 1; hold, knee, mix and mode take
        // depth 2.
        final Leaf addressChannel_dyn_autoTime = new Leaf();
        addressChannel_dyn_autoTime.name = "autoTime";
        addressChannel_dyn_autoTime.label = "Auto time";

        addressChannel_dyn_autoTime.visible = true;
        addressChannel_dyn_autoTime.width = Integer.MAX_VALUE;
        addressChannel_dyn_autoTime.height = 0;
        addressChannel_dyn_autoTime.locked = false;
        addressChannel_dyn_autoTime.tooltip = "";
        addressChannel_dyn_autoTime.expanded = false;
        addressChannel_dyn_autoTime.hidden = false;
        addressChannel_dyn_autoTime.dirty = true;
        addressChannel_dyn_autoTime.depth = 1;

        root.addChild(addressChannel_dyn_autoTime);

        final Leaf addressChannel_dyn_detection = new Leaf();
        addressChannel_dyn_detection.name = "detection";
        addressChannel_dyn_detection.label = "Detection";

        addressChannel_dyn_detection.visible = true;
        addressChannel_dyn_detection.width = Integer.MAX_VALUE;
        addressChannel_dyn_detection.height = 0;
        addressChannel_dyn_detection.locked = false;
        addressChannel_dyn_detection.tooltip = "";
        addressChannel_dyn_detection.expanded = false;
        addressChannel_dyn_detection.hidden = false;
        addressChannel_dyn_detection.dirty = true;
        addressChannel_dyn_detection.depth = 1;

        root.addChild(addressChannel_dyn_detection);

        final Leaf addressChannel_dyn_envelope = new Leaf();
        addressChannel_dyn_envelope.name = "envelope";
        addressChannel_dyn_envelope.label = "Envelope";

        addressChannel_dyn_envelope.visible = true;
        addressChannel_dyn_envelope.width = Integer.MAX_VALUE;
        addressChannel_dyn_envelope.height = 0;
        addressChannel_dyn_envelope.locked = false;
        addressChannel_dyn_envelope.tooltip = "";
        addressChannel_dyn_envelope.expanded = false;
        addressChannel_dyn_envelope.hidden = false;
        addressChannel_dyn_envelope.dirty = true;
        addressChannel_dyn_envelope.depth = 1;

        root.addChild(addressChannel_dyn_envelope);

        final Leaf addressChannel_dyn_hold = new Leaf();
        addressChannel_dyn_hold.name = "hold";
        addressChannel_dyn_hold.label = "Hold";

        addressChannel_dyn_hold.visible = true;
        addressChannel_dyn_hold.width = Integer.MAX_VALUE;
        addressChannel_dyn_hold.height = 0;
        addressChannel_dyn_hold.locked = false;
        addressChannel_dyn_hold.tooltip = "";
        addressChannel_dyn_hold.expanded = false;
        addressChannel_dyn_hold.hidden = false;
        addressChannel_dyn_hold.dirty = true;
        addressChannel_dyn_hold.depth = 2;

        root.addChild(addressChannel_dyn_hold);

        final Leaf addressChannel_dyn_knee = new Leaf();
        addressChannel_dyn_knee.name = "knee";
        addressChannel_dyn_knee.label = "Knee";

        addressChannel_dyn_knee.visible = true;
        addressChannel_dyn_knee.width = Integer.MAX_VALUE;
        addressChannel_dyn_knee.height = 0;
        addressChannel_dyn_knee.locked = false;
        addressChannel_dyn_knee.tooltip = "";
        addressChannel_dyn_knee.expanded = false;
        addressChannel_dyn_knee.hidden = false;
        addressChannel_dyn_knee.dirty = true;
        addressChannel_dyn_knee.depth = 2;

        root.addChild(addressChannel_dyn_knee);

        final Leaf addressChannel_dyn_mix = new Leaf();
        addressChannel_dyn_mix.name = "mix";
        addressChannel_dyn_mix.label = "Mix";

        addressChannel_dyn_mix.visible = true;
        addressChannel_dyn_mix.width = Integer.MAX_VALUE;
        addressChannel_dyn_mix.height = 0;
        addressChannel_dyn_mix.locked = false;
        addressChannel_dyn_mix.tooltip = "";
        addressChannel_dyn_mix.expanded = false;
        addressChannel_dyn_mix.hidden = false;
        addressChannel_dyn_mix.dirty = true;
        addressChannel_dyn_mix.depth = 2;

        root.addChild(addressChannel_dyn_mix);

        final Leaf addressChannel_dyn_mode = new Leaf();
        addressChannel_dyn_mode.name = "mode";
        addressChannel_dyn_mode.label = "Mode";

        addressChannel_dyn_mode.visible = true;
        addressChannel_dyn_mode.width = Integer.MAX_VALUE;
        addressChannel_dyn_mode.height = 0;
        addressChannel_dyn_mode.locked = false;
        addressChannel_dyn_mode.tooltip = "";
        addressChannel_dyn_mode.expanded = false;
        addressChannel_dyn_mode.hidden = false;
        addressChannel_dyn_mode.dirty = true;
        addressChannel_dyn_mode.depth = 2;

        root.addChild(addressChannel_dyn_mode);

        final Leaf addressChannel_dyn_postEq = new Leaf();
        addressChannel_dyn_postEq.name = "postEq";
        addressChannel_dyn_postEq.label = "Post EQ";

        addressChannel_dyn_postEq.visible = true;
        addressChannel_dyn_postEq.width = Integer.MAX_VALUE;
        addressChannel_dyn_postEq.height = 0;
        addressChannel_dyn_postEq.locked = false;
        addressChannel_dyn_postEq.tooltip = "";
        addressChannel_dyn_postEq.expanded = false;
        addressChannel_dyn_postEq.hidden = false;
        addressChannel_dyn_postEq.dirty = true;
        addressChannel_dyn_postEq.depth = 1;

        root.addChild(addressChannel_dyn_postEq);

        return root;
    }

    /**
     * Restyles the inherited node as "gate" and adds hold, mode, range, ratio and a "filter" group
     * labelled Sidechain with freq and type children. gate.hold, gate.mode, gate.ratio,
     * gate.filter.freq and gate.filter.type all have cases in createByKey. range has none there,
     * so "gate.range" reaches the ParamFactory createByKey.
     */
    @Override
    final Leaf buildGate()
    {
        final Leaf root = super.buildGate();

        root.clearMessages();

        root.name = "gate";
        root.label = "Gate";

        root.visible = true;
        root.width = Integer.MAX_VALUE;
        root.height = 3;
        root.locked = false;
        root.tooltip = "";
        root.expanded = false;
        root.hidden = false;
        root.dirty = false;

        final Leaf addressChannel_gate_hold = new Leaf();
        addressChannel_gate_hold.name = "hold";
        addressChannel_gate_hold.label = "Hold";

        addressChannel_gate_hold.visible = true;
        addressChannel_gate_hold.width = Integer.MAX_VALUE;
        addressChannel_gate_hold.height = 0;
        addressChannel_gate_hold.locked = false;
        addressChannel_gate_hold.tooltip = "";
        addressChannel_gate_hold.expanded = false;
        addressChannel_gate_hold.hidden = false;
        addressChannel_gate_hold.dirty = true;
        addressChannel_gate_hold.depth = 2;

        root.addChild(addressChannel_gate_hold);

        final Leaf addressChannel_gate_mode = new Leaf();
        addressChannel_gate_mode.name = "mode";
        addressChannel_gate_mode.label = "Mode";

        addressChannel_gate_mode.visible = true;
        addressChannel_gate_mode.width = Integer.MAX_VALUE;
        addressChannel_gate_mode.height = 0;
        addressChannel_gate_mode.locked = false;
        addressChannel_gate_mode.tooltip = "";
        addressChannel_gate_mode.expanded = false;
        addressChannel_gate_mode.hidden = false;
        addressChannel_gate_mode.dirty = true;
        addressChannel_gate_mode.depth = 2;

        root.addChild(addressChannel_gate_mode);

        final Leaf addressChannel_gate_range = new Leaf();
        addressChannel_gate_range.name = "range";
        addressChannel_gate_range.label = "Range";

        addressChannel_gate_range.visible = true;
        addressChannel_gate_range.width = Integer.MAX_VALUE;
        addressChannel_gate_range.height = 0;
        addressChannel_gate_range.locked = false;
        addressChannel_gate_range.tooltip = "";
        addressChannel_gate_range.expanded = false;
        addressChannel_gate_range.hidden = false;
        addressChannel_gate_range.dirty = true;
        addressChannel_gate_range.depth = 2;

        root.addChild(addressChannel_gate_range);

        final Leaf addressChannel_gate_ratio = new Leaf();
        addressChannel_gate_ratio.name = "ratio";
        addressChannel_gate_ratio.label = "Ratio";

        addressChannel_gate_ratio.visible = true;
        addressChannel_gate_ratio.width = Integer.MAX_VALUE;
        addressChannel_gate_ratio.height = 0;
        addressChannel_gate_ratio.locked = false;
        addressChannel_gate_ratio.tooltip = "";
        addressChannel_gate_ratio.expanded = false;
        addressChannel_gate_ratio.hidden = false;
        addressChannel_gate_ratio.dirty = true;
        addressChannel_gate_ratio.depth = 2;

        root.addChild(addressChannel_gate_ratio);

        // The sidechain group follows the group pattern of dirty false and no depth, and both of
        // its children take depth 2.
        final Leaf addressChannel_gate_filter = new Leaf();
        addressChannel_gate_filter.name = "filter";
        addressChannel_gate_filter.label = "Sidechain";

        addressChannel_gate_filter.visible = true;
        addressChannel_gate_filter.width = Integer.MAX_VALUE;
        addressChannel_gate_filter.height = 0;
        addressChannel_gate_filter.locked = false;
        addressChannel_gate_filter.tooltip = "";
        addressChannel_gate_filter.expanded = false;
        addressChannel_gate_filter.hidden = false;
        addressChannel_gate_filter.dirty = false;

        final Leaf addressChannel_gate_filter_freq = new Leaf();
        addressChannel_gate_filter_freq.name = "freq";
        addressChannel_gate_filter_freq.label = "Freq";

        addressChannel_gate_filter_freq.visible = true;
        addressChannel_gate_filter_freq.width = Integer.MAX_VALUE;
        addressChannel_gate_filter_freq.height = 0;
        addressChannel_gate_filter_freq.locked = false;
        addressChannel_gate_filter_freq.tooltip = "";
        addressChannel_gate_filter_freq.expanded = false;
        addressChannel_gate_filter_freq.hidden = false;
        addressChannel_gate_filter_freq.dirty = true;
        addressChannel_gate_filter_freq.depth = 2;

        addressChannel_gate_filter.addChild(addressChannel_gate_filter_freq);

        final Leaf addressChannel_gate_filter_type = new Leaf();
        addressChannel_gate_filter_type.name = "type";
        addressChannel_gate_filter_type.label = "Type";

        addressChannel_gate_filter_type.visible = true;
        addressChannel_gate_filter_type.width = Integer.MAX_VALUE;
        addressChannel_gate_filter_type.height = 0;
        addressChannel_gate_filter_type.locked = false;
        addressChannel_gate_filter_type.tooltip = "";
        addressChannel_gate_filter_type.expanded = false;
        addressChannel_gate_filter_type.hidden = false;
        addressChannel_gate_filter_type.dirty = true;
        addressChannel_gate_filter_type.depth = 2;

        addressChannel_gate_filter.addChild(addressChannel_gate_filter_type);

        // The filter group is attached last, after its two children have been added to it.
        root.addChild(addressChannel_gate_filter);
        return root;
    }

    /**
     * Restyles the inherited node as "mix", labelled Main, then adds the stOn entry and a "sends"
     * group.
     */
    @Override
    final Leaf buildMix()
    {
        final Leaf root = super.buildMix();

        root.clearMessages();

        root.name = "mix";
        root.label = "Main";

        root.visible = true;
        root.width = Integer.MAX_VALUE;
        root.height = 6;
        root.locked = false;
        root.tooltip = "";
        root.expanded = false;
        root.hidden = false;
        root.dirty = false;

        final Leaf addressChannel_mix_stOn = new Leaf();
        addressChannel_mix_stOn.name = "stOn";
        addressChannel_mix_stOn.label = "Stereo On";

        addressChannel_mix_stOn.visible = true;
        addressChannel_mix_stOn.width = Integer.MAX_VALUE;
        addressChannel_mix_stOn.height = 0;
        addressChannel_mix_stOn.locked = false;
        addressChannel_mix_stOn.tooltip = "";
        addressChannel_mix_stOn.expanded = false;
        addressChannel_mix_stOn.hidden = false;
        addressChannel_mix_stOn.dirty = true;
        addressChannel_mix_stOn.depth = 1;

        root.addChild(addressChannel_mix_stOn);

        final Leaf addressChannel_mix_sends = new Leaf();
        // Ten messages with ids 0 to 9 and labels "1" to "10". The sends group carries them as
        // well as four children: lvl, on, pan and tap. Of these tails, createSendField here builds
        // only pan and tap; given lvl or on, it delegates to ParamFactory.
        addressChannel_mix_sends.addMessage(new Message(0, "1"));
        addressChannel_mix_sends.addMessage(new Message(1, "2"));
        addressChannel_mix_sends.addMessage(new Message(2, "3"));
        addressChannel_mix_sends.addMessage(new Message(3, "4"));
        addressChannel_mix_sends.addMessage(new Message(4, "5"));
        addressChannel_mix_sends.addMessage(new Message(5, "6"));
        addressChannel_mix_sends.addMessage(new Message(6, "7"));
        addressChannel_mix_sends.addMessage(new Message(7, "8"));
        addressChannel_mix_sends.addMessage(new Message(8, "9"));
        addressChannel_mix_sends.addMessage(new Message(9, "10"));

        addressChannel_mix_sends.name = "sends";
        addressChannel_mix_sends.label = "Sends";

        addressChannel_mix_sends.visible = true;
        addressChannel_mix_sends.width = Integer.MAX_VALUE;
        addressChannel_mix_sends.height = 5;
        addressChannel_mix_sends.locked = false;
        addressChannel_mix_sends.tooltip = "";
        addressChannel_mix_sends.expanded = false;
        addressChannel_mix_sends.hidden = false;
        addressChannel_mix_sends.dirty = false;

        final Leaf addressChannel_mix_sends_lvl = new Leaf();
        addressChannel_mix_sends_lvl.name = "lvl";
        addressChannel_mix_sends_lvl.label = "Level";

        addressChannel_mix_sends_lvl.visible = true;
        addressChannel_mix_sends_lvl.width = Integer.MAX_VALUE;
        addressChannel_mix_sends_lvl.height = 0;
        addressChannel_mix_sends_lvl.locked = false;
        addressChannel_mix_sends_lvl.tooltip = "";
        addressChannel_mix_sends_lvl.expanded = false;
        addressChannel_mix_sends_lvl.hidden = false;
        addressChannel_mix_sends_lvl.dirty = true;
        addressChannel_mix_sends_lvl.depth = 2;

        addressChannel_mix_sends.addChild(addressChannel_mix_sends_lvl);

        final Leaf addressChannel_mix_sends_on = new Leaf();
        addressChannel_mix_sends_on.name = "on";
        addressChannel_mix_sends_on.label = "On";

        addressChannel_mix_sends_on.visible = true;
        addressChannel_mix_sends_on.width = Integer.MAX_VALUE;
        addressChannel_mix_sends_on.height = 0;
        addressChannel_mix_sends_on.locked = false;
        addressChannel_mix_sends_on.tooltip = "";
        addressChannel_mix_sends_on.expanded = false;
        addressChannel_mix_sends_on.hidden = false;
        addressChannel_mix_sends_on.dirty = true;
        addressChannel_mix_sends_on.depth = 1;

        addressChannel_mix_sends.addChild(addressChannel_mix_sends_on);

        final Leaf addressChannel_mix_sends_pan = new Leaf();
        addressChannel_mix_sends_pan.name = "pan";
        addressChannel_mix_sends_pan.label = "Pan";

        addressChannel_mix_sends_pan.visible = true;
        addressChannel_mix_sends_pan.width = Integer.MAX_VALUE;
        addressChannel_mix_sends_pan.height = 0;
        addressChannel_mix_sends_pan.locked = false;
        addressChannel_mix_sends_pan.tooltip = "";
        addressChannel_mix_sends_pan.expanded = false;
        addressChannel_mix_sends_pan.hidden = false;
        addressChannel_mix_sends_pan.dirty = true;
        addressChannel_mix_sends_pan.depth = 2;

        addressChannel_mix_sends.addChild(addressChannel_mix_sends_pan);

        final Leaf addressChannel_mix_sends_tap = new Leaf();
        addressChannel_mix_sends_tap.name = "tap";
        addressChannel_mix_sends_tap.label = "Tap";

        // tap is set visible false but hidden false, the same pairing as cfg in.src.
        addressChannel_mix_sends_tap.visible = false;
        addressChannel_mix_sends_tap.width = Integer.MAX_VALUE;
        addressChannel_mix_sends_tap.height = 0;
        addressChannel_mix_sends_tap.locked = false;
        addressChannel_mix_sends_tap.tooltip = "";
        addressChannel_mix_sends_tap.expanded = false;
        addressChannel_mix_sends_tap.hidden = false;
        addressChannel_mix_sends_tap.dirty = true;
        addressChannel_mix_sends_tap.depth = 2;

        addressChannel_mix_sends.addChild(addressChannel_mix_sends_tap);

        root.addChild(addressChannel_mix_sends);

        return root;
    }

    /**
     * Restyles the inherited node as "peq" and adds a "bands" group with freq, gain, q and type
     * children, each at depth 2. No "peq" key appears in createByKey, so addresses starting with
     * peq are resolved by ParamFactory.
     */
    @Override
    final Leaf buildPeq()
    {
        final Leaf root = super.buildPeq();

        root.clearMessages();

        root.name = "peq";
        root.label = "PEQ";

        root.visible = true;
        root.width = Integer.MAX_VALUE;
        root.height = 4;
        root.locked = false;
        root.tooltip = "";
        root.expanded = false;
        root.hidden = false;
        root.dirty = false;

        final Leaf addressChannel_peq_bands = new Leaf();
        // Seven messages in this order: ids 0 to 3, then id -1 labelled "Current band", then ids 4
        // and 5. The ids are therefore not one contiguous non-negative run, and the -1 entry sits
        // between "4" and "5" rather than at either end.
        addressChannel_peq_bands.addMessage(new Message(0, "1"));
        addressChannel_peq_bands.addMessage(new Message(1, "2"));
        addressChannel_peq_bands.addMessage(new Message(2, "3"));
        addressChannel_peq_bands.addMessage(new Message(3, "4"));
        addressChannel_peq_bands.addMessage(new Message(-1, "Current band"));
        addressChannel_peq_bands.addMessage(new Message(4, "5"));
        addressChannel_peq_bands.addMessage(new Message(5, "6"));

        addressChannel_peq_bands.name = "bands";
        addressChannel_peq_bands.label = "Band";

        addressChannel_peq_bands.visible = true;
        addressChannel_peq_bands.width = Integer.MAX_VALUE;
        addressChannel_peq_bands.height = 0;
        addressChannel_peq_bands.locked = false;
        addressChannel_peq_bands.tooltip = "";
        addressChannel_peq_bands.expanded = false;
        addressChannel_peq_bands.hidden = false;
        addressChannel_peq_bands.dirty = false;

        final Leaf addressChannel_peq_bands_freq = new Leaf();
        addressChannel_peq_bands_freq.name = "freq";
        addressChannel_peq_bands_freq.label = "Freq";

        addressChannel_peq_bands_freq.visible = true;
        addressChannel_peq_bands_freq.width = Integer.MAX_VALUE;
        addressChannel_peq_bands_freq.height = 0;
        addressChannel_peq_bands_freq.locked = false;
        addressChannel_peq_bands_freq.tooltip = "";
        addressChannel_peq_bands_freq.expanded = false;
        addressChannel_peq_bands_freq.hidden = false;
        addressChannel_peq_bands_freq.dirty = true;
        addressChannel_peq_bands_freq.depth = 2;

        addressChannel_peq_bands.addChild(addressChannel_peq_bands_freq);

        final Leaf addressChannel_peq_bands_gain = new Leaf();
        addressChannel_peq_bands_gain.name = "gain";
        addressChannel_peq_bands_gain.label = "Gain";

        addressChannel_peq_bands_gain.visible = true;
        addressChannel_peq_bands_gain.width = Integer.MAX_VALUE;
        addressChannel_peq_bands_gain.height = 0;
        addressChannel_peq_bands_gain.locked = false;
        addressChannel_peq_bands_gain.tooltip = "";
        addressChannel_peq_bands_gain.expanded = false;
        addressChannel_peq_bands_gain.hidden = false;
        addressChannel_peq_bands_gain.dirty = true;
        addressChannel_peq_bands_gain.depth = 2;

        addressChannel_peq_bands.addChild(addressChannel_peq_bands_gain);

        final Leaf addressChannel_peq_bands_q = new Leaf();
        addressChannel_peq_bands_q.name = "q";
        addressChannel_peq_bands_q.label = "Q";

        addressChannel_peq_bands_q.visible = true;
        addressChannel_peq_bands_q.width = Integer.MAX_VALUE;
        addressChannel_peq_bands_q.height = 0;
        addressChannel_peq_bands_q.locked = false;
        addressChannel_peq_bands_q.tooltip = "";
        addressChannel_peq_bands_q.expanded = false;
        addressChannel_peq_bands_q.hidden = false;
        addressChannel_peq_bands_q.dirty = true;
        addressChannel_peq_bands_q.depth = 2;

        addressChannel_peq_bands.addChild(addressChannel_peq_bands_q);

        final Leaf addressChannel_peq_bands_type = new Leaf();
        addressChannel_peq_bands_type.name = "type";
        addressChannel_peq_bands_type.label = "Type";

        addressChannel_peq_bands_type.visible = true;
        addressChannel_peq_bands_type.width = Integer.MAX_VALUE;
        addressChannel_peq_bands_type.height = 0;
        addressChannel_peq_bands_type.locked = false;
        addressChannel_peq_bands_type.tooltip = "";
        addressChannel_peq_bands_type.expanded = false;
        addressChannel_peq_bands_type.hidden = false;
        addressChannel_peq_bands_type.dirty = true;
        addressChannel_peq_bands_type.depth = 2;

        addressChannel_peq_bands.addChild(addressChannel_peq_bands_type);

        // bands is attached only after its four children are in place, and it is the only child
        // this method adds to the peq node.
        root.addChild(addressChannel_peq_bands);

        return root;
    }
}
