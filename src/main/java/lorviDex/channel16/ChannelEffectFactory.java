/*
 * Resolves parameter keys for one channel type into bindings that fetch a Property, and builds the
 * tree of named leaves whose names follow the same dotted keys. lookup splits a '*'-separated key
 * and passes the head and remaining tokens to createByKey. createByKey handles delay, gate
 * sidechain cut filters, the mono and stereo switches, GEQ levels and sends, and sends every other
 * head to the ParamFactory base. Send fields go through createSendField, where only pan is built
 * here. getRoot and each build method first call the base version and then edit or extend the node
 * it returns, so the base builder always runs first.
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
 * Every override here handles its own cases and passes anything else to ParamFactory, so keys and
 * tree nodes not listed in this class come from the base.
 */
public final class ChannelEffectFactory extends ParamFactory {

    public ChannelEffectFactory(Counters counters) {
        // The counters go to ParamFactory unchanged; no code in this class reads them.
        super(counters);
    }

    // Keys are split on '*'; the first token selects the parameter, the rest are its arguments.
    @Override
    public final Binding lookup(String name) {
        // Null or empty names give a null binding instead of an exception, while a name made only
        // of '*' characters still reaches nextToken with no token and gets NoSuchElementException.
        if (name == null || name.isEmpty()) return null;
        final StringTokenizer tokenizer = new StringTokenizer(name, "*");
        // Only the head is consumed here: for "geq.levels*3" first is "geq.levels" and the
        // tokenizer still holds "3" for createByKey.
        final String first = tokenizer.nextToken();
        return createByKey(first, tokenizer);
    }

    @Override
    final Binding createByKey(String head, StringTokenizer tokenizer) {
        // Heads match exactly and case-sensitively, every case returns, and any head not listed
        // reaches super.createByKey after the switch.
        switch (head) {
            // A channel without a delay section yields null.
            case "delay.time": return ChannelEffectFactory::delayTime;
            // The gate filter sources are objects rather than method references because they
            // extend SecondaryChainBinding and read from the gate's parameter chain, not from the
            // channel.
            case "gate.filter.hc": return new HighCutSource(this);
            case "gate.filter.lc": return new LowCutSource(this);
            // These method references fit the (MixerBase, Channel, int) shape of Binding and use
            // only the channel argument.
            case "mix.mOn": return ChannelEffectFactory::monoOn;
            case "mix.stOn": return ChannelEffectFactory::stereoOn;
            case "geq.levels": {
                // The index is parsed once, when the binding is made; a missing token throws
                // NoSuchElementException and a non-numeric one NumberFormatException.
                final int index = Integer.parseInt(tokenizer.nextToken());
                // The lambda captures that index, so the binding from "geq.levels*3" reads slot 3
                // on every call, and each lookup yields its own binding.
                return (m, c, i) -> geqLevel(index, m, c, i);
            }
            case "mix.sends": {
                // The send number is parsed the same way, and the tokenizer goes on to
                // createSendParam with the field tokens still unread, so "mix.sends*2*pan" leaves
                // "pan" for it.
                final int sendIndex = Integer.parseInt(tokenizer.nextToken());
                return createSendParam(tokenizer, sendIndex);
            }
        }
        // Reached only when no case above returned.
        return super.createByKey(head, tokenizer);
    }

    private static Property delayTime(MixerBase m, Channel c, int i) {
        // Null when the channel has no delay section, so callers must accept a missing property.
        return c.delay == null ? null : c.delay.delayTime;
    }

    private static Property monoOn(MixerBase m, Channel c, int i) {
        // Returns the strip's mute property, or null when the channel has no strip section.
        return c.strip == null ? null : c.strip.mute;
    }

    private static Property stereoOn(MixerBase m, Channel c, int i) {
        // Returns the strip's stereo property, with the same null result for a channel lacking a
        // strip.
        return c.strip == null ? null : c.strip.stereo;
    }

    private static Property geqLevel(int index, MixerBase m, Channel c, int i) {
        // Null comes back when the channel has no fxGroup or that group has no values array.
        final Property[] levels = c.fxGroup == null ? null : c.fxGroup.values;
        // An index at or past the array length also gives null, so index 27 against a 16-entry
        // array returns null instead of throwing.
        return levels == null || index >= levels.length ? null : levels[index];
    }

    @Override
    final Binding createSendField(String field, StringTokenizer rest, int sendIndex) {
        // Only "pan" is built here, as a PanSource holding the send index; any other field name,
        // with the remaining tokens, goes to the base class.
        switch (field) {
            case "pan": return new PanSource(this, sendIndex);
            default: return super.createSendField(field, rest, sendIndex);
        }
    }

    @Override
    public final Leaf getRoot() {
        // The base tree is built first, and the GEQ and Delay branches are added to it afterwards,
        // so the base content is never rebuilt here.
        Leaf root = super.getRoot();
        {
            Leaf branch_;
            {
                // Throughout this file, nodes that receive children set dirty=false and nodes
                // without children set dirty=true.
                Leaf branch = new Leaf();
                branch.name="geq";
                branch.label="GEQ";
                branch.visible=true;
                branch.width=2147483647;
                branch.height=4;
                branch.locked=false;
                branch.tooltip="";
                branch.expanded=false;
                branch.hidden=false;
                branch.dirty=false;
                Leaf values;
                {
                    // The 28 messages pair the zero-based numbers 0 to 27 with the labels "1" to
                    // "28".
                    Leaf node=new Leaf();
                    node.addMessage(new Message(0,"1"));
                    node.addMessage(new Message(1,"2"));
                    node.addMessage(new Message(2,"3"));
                    node.addMessage(new Message(3,"4"));
                    node.addMessage(new Message(4,"5"));
                    node.addMessage(new Message(5,"6"));
                    node.addMessage(new Message(6,"7"));
                    node.addMessage(new Message(7,"8"));
                    node.addMessage(new Message(8,"9"));
                    node.addMessage(new Message(9,"10"));
                    node.addMessage(new Message(10,"11"));
                    node.addMessage(new Message(11,"12"));
                    node.addMessage(new Message(12,"13"));
                    node.addMessage(new Message(13,"14"));
                    node.addMessage(new Message(14,"15"));
                    node.addMessage(new Message(15,"16"));
                    node.addMessage(new Message(16,"17"));
                    node.addMessage(new Message(17,"18"));
                    node.addMessage(new Message(18,"19"));
                    node.addMessage(new Message(19,"20"));
                    node.addMessage(new Message(20,"21"));
                    node.addMessage(new Message(21,"22"));
                    node.addMessage(new Message(22,"23"));
                    node.addMessage(new Message(23,"24"));
                    node.addMessage(new Message(24,"25"));
                    node.addMessage(new Message(25,"26"));
                    node.addMessage(new Message(26,"27"));
                    node.addMessage(new Message(27,"28"));
                    // Named "levels" under the "geq" branch, matching the "geq.levels" head that
                    // createByKey handles.
                    node.name="levels";
                    node.label="Levels";
                    node.visible=true;
                    node.width=2147483647;
                    node.height=0;
                    node.locked=false;
                    node.tooltip="";
                    node.expanded=false;
                    node.hidden=false;
                    node.dirty=true;
                    values = node;
                }
                branch.addChild(values);
                branch_ = branch;
            }
            root.addChild(branch_);
        }
        {
            Leaf branch_;
            {
                Leaf branch = new Leaf();
                branch.name="delay";
                branch.label="Delay";
                branch.visible=true;
                branch.width=2147483647;
                branch.height=2;
                branch.locked=false;
                branch.tooltip="";
                branch.expanded=false;
                branch.hidden=false;
                branch.dirty=false;
                Leaf values;
                {
                    Leaf node=new Leaf();
                    // The "time" leaf under "delay" matches the "delay.time" head served by
                    // delayTime.
                    node.name="time";
                    node.label="Delay";
                    node.visible=true;
                    node.width=2147483647;
                    node.height=0;
                    node.locked=false;
                    node.tooltip="";
                    node.expanded=false;
                    node.hidden=false;
                    node.dirty=true;
                    node.depth=2;
                    values = node;
                }
                branch.addChild(values);
                branch_ = branch;
            }
            root.addChild(branch_);
        }
        return root;
    }

    @Override
    final Leaf buildPreamp() {
        Leaf root = super.buildPreamp();
        // Messages from the base builder are cleared before the fields are reassigned, so the
        // preamp node keeps no messages; this method does not touch any children the base added.
        root.clearMessages();
        root.name="preamp";
        root.label="Preamp";
        root.visible=true;
        root.width=2147483647;
        root.height=2;
        root.locked=false;
        root.tooltip="";
        root.expanded=false;
        root.hidden=false;
        root.dirty=false;
        return root;
    }

    @Override
    final Leaf buildFilter() {
        Leaf root = super.buildFilter();
        root.clearMessages();
        // After clearing, the single message (0, "1") replaces whatever the base builder set.
        root.addMessage(new Message(0,"1"));
        root.name="filter";
        root.label="Filter (HPF/LPF)";
        root.visible=true;
        root.width=2147483647;
        root.height=0;
        root.locked=false;
        root.tooltip="";
        root.expanded=false;
        root.hidden=false;
        root.dirty=false;
        // In this file the leaves named on, mOn and stOn set depth 1, and every other leaf that
        // sets depth uses 2, as freq does here.
        Leaf freq=new Leaf();
        freq.name="freq";
        freq.label="Freq";
        freq.visible=true;
        freq.width=2147483647;
        freq.height=0;
        freq.locked=false;
        freq.tooltip="";
        freq.expanded=false;
        freq.hidden=false;
        freq.dirty=true;
        freq.depth=2;
        root.addChild(freq);
        Leaf on=new Leaf();
        on.name="on";
        on.label="On";
        on.visible=true;
        on.width=2147483647;
        on.height=0;
        on.locked=false;
        on.tooltip="";
        on.expanded=false;
        on.hidden=false;
        on.dirty=true;
        on.depth=1;
        root.addChild(on);
        return root;
    }

    @Override
    final Leaf buildGate() {
        Leaf root = super.buildGate();
        root.clearMessages();
        root.name="gate";
        root.label="Gate";
        root.visible=true;
        root.width=2147483647;
        root.height=3;
        root.locked=false;
        root.tooltip="";
        root.expanded=false;
        root.hidden=false;
        root.dirty=false;
        Leaf range=new Leaf();
        range.name="range";
        // The range leaf carries the label "Depth", so its name and label differ.
        range.label="Depth";
        range.visible=true;
        range.width=2147483647;
        range.height=0;
        range.locked=false;
        range.tooltip="";
        range.expanded=false;
        range.hidden=false;
        range.dirty=true;
        range.depth=2;
        root.addChild(range);
        // This nested filter node, with its hc and lc children, forms the gate.filter.hc and
        // gate.filter.lc paths that createByKey maps to HighCutSource and LowCutSource.
        Leaf filter=new Leaf();
        filter.name="filter";
        filter.label="Sidechain";
        filter.visible=true;
        filter.width=2147483647;
        filter.height=0;
        filter.locked=false;
        filter.tooltip="";
        filter.expanded=false;
        filter.hidden=false;
        filter.dirty=false;
        Leaf highCut=new Leaf();
        highCut.name="hc";
        highCut.label="Hi-cut";
        highCut.visible=true;
        highCut.width=2147483647;
        highCut.height=0;
        highCut.locked=false;
        highCut.tooltip="";
        highCut.expanded=false;
        highCut.hidden=false;
        highCut.dirty=true;
        highCut.depth=2;
        filter.addChild(highCut);
        Leaf lowCut=new Leaf();
        lowCut.name="lc";
        lowCut.label="Lo-cut";
        lowCut.visible=true;
        lowCut.width=2147483647;
        lowCut.height=0;
        lowCut.locked=false;
        lowCut.tooltip="";
        lowCut.expanded=false;
        lowCut.hidden=false;
        lowCut.dirty=true;
        lowCut.depth=2;
        filter.addChild(lowCut);
        root.addChild(filter);
        return root;
    }

    @Override
    final Leaf buildMix() {
        Leaf root = super.buildMix();
        root.clearMessages();
        root.name="mix";
        root.label="Main";
        root.visible=true;
        root.width=2147483647;
        root.height=6;
        root.locked=false;
        root.tooltip="";
        root.expanded=false;
        root.hidden=false;
        root.dirty=false;
        // The mOn and stOn leaves match the "mix.mOn" and "mix.stOn" heads served by monoOn and
        // stereoOn.
        Leaf monoOn=new Leaf();
        monoOn.name="mOn";
        monoOn.label="Mono On";
        monoOn.visible=true;
        monoOn.width=2147483647;
        monoOn.height=0;
        monoOn.locked=false;
        monoOn.tooltip="";
        monoOn.expanded=false;
        monoOn.hidden=false;
        monoOn.dirty=true;
        monoOn.depth=1;
        root.addChild(monoOn);
        Leaf stereoOn=new Leaf();
        stereoOn.name="stOn";
        stereoOn.label="Stereo On";
        stereoOn.visible=true;
        stereoOn.width=2147483647;
        stereoOn.height=0;
        stereoOn.locked=false;
        stereoOn.tooltip="";
        stereoOn.expanded=false;
        stereoOn.hidden=false;
        stereoOn.dirty=true;
        stereoOn.depth=1;
        root.addChild(stereoOn);
        Leaf sends=new Leaf();
        // Sends gets 18 entries, numbers 0 to 17 labelled "1" to "18".
        sends.addMessage(new Message(0,"1"));
        sends.addMessage(new Message(1,"2"));
        sends.addMessage(new Message(2,"3"));
        sends.addMessage(new Message(3,"4"));
        sends.addMessage(new Message(4,"5"));
        sends.addMessage(new Message(5,"6"));
        sends.addMessage(new Message(6,"7"));
        sends.addMessage(new Message(7,"8"));
        sends.addMessage(new Message(8,"9"));
        sends.addMessage(new Message(9,"10"));
        sends.addMessage(new Message(10,"11"));
        sends.addMessage(new Message(11,"12"));
        sends.addMessage(new Message(12,"13"));
        sends.addMessage(new Message(13,"14"));
        sends.addMessage(new Message(14,"15"));
        sends.addMessage(new Message(15,"16"));
        sends.addMessage(new Message(16,"17"));
        sends.addMessage(new Message(17,"18"));
        sends.name="sends";
        sends.label="Sends";
        sends.visible=true;
        sends.width=2147483647;
        sends.height=5;
        sends.locked=false;
        sends.tooltip="";
        sends.expanded=false;
        sends.hidden=false;
        sends.dirty=false;
        // The children lvl, on and pan sit under sends; of these, createSendField here builds only
        // pan, leaving lvl and on to the base class.
        Leaf level=new Leaf();
        level.name="lvl";
        level.label="Level";
        level.visible=true;
        level.width=2147483647;
        level.height=0;
        level.locked=false;
        level.tooltip="";
        level.expanded=false;
        level.hidden=false;
        level.dirty=true;
        level.depth=2;
        sends.addChild(level);
        Leaf on=new Leaf();
        on.name="on";
        on.label="On";
        on.visible=true;
        on.width=2147483647;
        on.height=0;
        on.locked=false;
        on.tooltip="";
        on.expanded=false;
        on.hidden=false;
        on.dirty=true;
        on.depth=1;
        sends.addChild(on);
        Leaf pan=new Leaf();
        pan.name="pan";
        pan.label="Pan";
        pan.visible=true;
        pan.width=2147483647;
        pan.height=0;
        pan.locked=false;
        pan.tooltip="";
        pan.expanded=false;
        pan.hidden=false;
        pan.dirty=true;
        pan.depth=2;
        sends.addChild(pan);
        root.addChild(sends);
        return root;
    }

    @Override
    final Leaf buildPeq() {
        Leaf root = super.buildPeq();
        root.clearMessages();
        root.name="peq";
        root.label="PEQ";
        root.visible=true;
        root.width=2147483647;
        root.height=4;
        root.locked=false;
        root.tooltip="";
        root.expanded=false;
        root.hidden=false;
        root.dirty=false;
        Leaf bands=new Leaf();
        bands.addMessage(new Message(0,"1"));
        bands.addMessage(new Message(1,"2"));
        bands.addMessage(new Message(2,"3"));
        bands.addMessage(new Message(3,"4"));
        // After bands 0 to 3, a fifth entry uses -1 with the label "Current band", so the numbers
        // here do not form a plain 0 to n range.
        bands.addMessage(new Message(-1,"Current band"));
        bands.name="bands";
        bands.label="Band";
        bands.visible=true;
        bands.width=2147483647;
        bands.height=0;
        bands.locked=false;
        bands.tooltip="";
        bands.expanded=false;
        bands.hidden=false;
        bands.dirty=false;
        // Freq, Gain, Q and Type are added under the bands node, not directly under peq.
        Leaf freq=new Leaf();
        freq.name="freq";
        freq.label="Freq";
        freq.visible=true;
        freq.width=2147483647;
        freq.height=0;
        freq.locked=false;
        freq.tooltip="";
        freq.expanded=false;
        freq.hidden=false;
        freq.dirty=true;
        freq.depth=2;
        bands.addChild(freq);
        Leaf gain=new Leaf();
        gain.name="gain";
        gain.label="Gain";
        gain.visible=true;
        gain.width=2147483647;
        gain.height=0;
        gain.locked=false;
        gain.tooltip="";
        gain.expanded=false;
        gain.hidden=false;
        gain.dirty=true;
        gain.depth=2;
        bands.addChild(gain);
        Leaf q=new Leaf();
        q.name="q";
        q.label="Q";
        q.visible=true;
        q.width=2147483647;
        q.height=0;
        q.locked=false;
        q.tooltip="";
        q.expanded=false;
        q.hidden=false;
        q.dirty=true;
        q.depth=2;
        bands.addChild(q);
        Leaf type=new Leaf();
        type.name="type";
        type.label="Type";
        type.visible=true;
        type.width=2147483647;
        type.height=0;
        type.locked=false;
        type.tooltip="";
        type.expanded=false;
        type.hidden=false;
        type.dirty=true;
        type.depth=2;
        bands.addChild(type);
        root.addChild(bands);
        return root;
    }
}
