/*
 * Turns parameter keys into Binding objects that fetch a Property from a channel, and builds the
 * Leaf tree of sections for this channel kind. lookup splits a key on "*" and hands the first
 * token plus the rest of the tokenizer to createByKey. createByKey returns a lambda over a static
 * getter, a gate binding class owned by this map, or whatever ParamFactory gives for the key. Each
 * getter returns null when the channel lacks the section it reads. getRoot and the build*
 * overrides start from the superclass's Leaf and reset or add sections whose parent and child
 * names line up with createByKey's keys, such as delay with on for "delay.on".
 */
package lorviDex.channel16;

import lorviDex.channel.Channel;
import lorviDex.binding.Binding;
import lorviDex.context.Counters;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.tree.Leaf;
import lorviDex.tree.Message;
import java.util.StringTokenizer;

/**
 * Declares no fields of its own; the Counters go straight to ParamFactory, and the overrides below
 * extend, replace or fall back to what the superclass returns.
 */
public final class EffectParamMap extends ParamFactory {
    public EffectParamMap(Counters counters) {
        super(counters);
    }

    @Override
    public final Binding lookup(String key) {
        // A null or empty key gives null before any tokenizing. A key made only of "*" characters
        // is non-empty but has no tokens, so nextToken throws NoSuchElementException.
        if (key != null && !key.isEmpty()) {
            // For "geq.levels*5" the first token is "geq.levels" and the tokenizer is left holding
            // "5"; a key with no "*" yields one token and an exhausted tokenizer.
            StringTokenizer tokenizer = new StringTokenizer(key, "*");
            return createByKey(tokenizer.nextToken(), tokenizer);
        }
        return null;
    }
    @Override
    final Binding createByKey(String key, StringTokenizer tokenizer) {
        // Keys listed here take precedence over the superclass. Only "geq.levels" reads further
        // tokens; any tokens after the other listed keys are ignored.
        switch (key) {
            case "busSetup.type":
                // These lambdas capture nothing and forward all three arguments; the getters they
                // call use only the channel, never the mixer or index.
                return (mixer, channel, index) -> busTypeGetter(mixer, channel, index);
            case "delay.on":
                return (mixer, channel, index) -> delayOnGetter(mixer, channel, index);
            case "delay.time":
                return (mixer, channel, index) -> delayTimeGetter(mixer, channel, index);
            case "gate.filter.hc":
                // Each gate binding is handed this map as its owner and reads from ChannelParams
                // rather than from Channel fields.
                return new HighCutParam(this);
            case "gate.filter.lc":
                return new LowCutParam(this);
            case "gate.filter.on":
                return new FilterOnParam(this);
            case "gate.hold":
                return new GateHoldParam2(this);
            case "gate.mode":
                return new GateModeParam(this);
            // "mix.mOn" and "mix.stOn" resolve to the mix mono and stereo switches.
            case "mix.mOn":
                return (mixer, channel, index) -> monoOnGetter(mixer, channel, index);
            case "mix.stOn":
                return (mixer, channel, index) -> stereoOnGetter(mixer, channel, index);
            case "preamp.trim":
                return (mixer, channel, index) -> preampTrimGetter(mixer, channel, index);
            case "geq.levels": {
                // The band comes from the token after "*", so "geq.levels*5" gives band 5. A
                // missing token throws NoSuchElementException and a non-numeric one
                // NumberFormatException, both at lookup time rather than when the binding runs.
                int band = Integer.parseInt(tokenizer.nextToken());
                // band is parsed once and captured, so every call of this binding reads the same
                // array slot.
                return (mixer, channel, index) -> geqLevelGetter(band, mixer, channel, index);
            }
            default:
                // Unmatched keys, together with the tokens still unread, are resolved by
                // ParamFactory.
                return super.createByKey(key, tokenizer);
        }
    }

    /**
     * Casts the channel to channel6.Channel, so any other channel type throws ClassCastException.
     * Returns null when the strip has no routing.
     */
    private static Property busTypeGetter(MixerBase mixer, Channel channel, int index) {
        lorviDex.channel6.Channel strip = (lorviDex.channel6.Channel)channel;
        if (strip.routing == null) {
            return null;
        } else {
            return strip.routing.busMode;
        }
    }
    /**
     * Returns null when the channel has no delay section.
     */
    private static Property delayOnGetter(MixerBase mixer, Channel channel, int index) {
        if (channel.delay == null) {
            return null;
        } else {
            return channel.delay.delayOn;
        }
    }
    /**
     * Same null rule as delayOnGetter, reading delayTime instead of delayOn.
     */
    private static Property delayTimeGetter(MixerBase mixer, Channel channel, int index) {
        if (channel.delay == null) {
            return null;
        } else {
            return channel.delay.delayTime;
        }
    }
    /**
     * Serves "mix.mOn" and returns the strip's mute property; null when the channel has no strip.
     */
    private static Property monoOnGetter(MixerBase mixer, Channel channel, int index) {
        if (channel.strip == null) {
            return null;
        } else {
            return channel.strip.mute;
        }
    }
    /**
     * Serves "mix.stOn" and returns the strip's stereo property; null when the channel has no
     * strip.
     */
    private static Property stereoOnGetter(MixerBase mixer, Channel channel, int index) {
        if (channel.strip == null) {
            return null;
        } else {
            return channel.strip.stereo;
        }
    }
    /**
     * Serves "preamp.trim"; null when the channel has no preamp section.
     */
    private static Property preampTrimGetter(MixerBase mixer, Channel channel, int index) {
        if (channel.preamp == null) {
            return null;
        } else {
            return channel.preamp.trim;
        }
    }
    /**
     * Reads the band from the channel's graphic EQ levels. Returns null when there is no GEQ or the
     * band is at or past the array end. A negative band is not checked and would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static Property geqLevelGetter(int band, MixerBase mixer, Channel channel, int index) {
        Property[] gs;
        // A missing fxGroup is folded into a null array, so the single check below covers both a
        // missing group and a missing values array.
        if (channel.fxGroup == null) {
            gs = null;
        } else {
            gs = channel.fxGroup.values;
        }
        // With a 30-entry array, band 29 returns the last entry and band 30 returns null instead
        // of throwing.
        if (gs != null
            && band < gs.length)
        {
            return gs[band];
        } else {
            return null;
        }
    }

    @Override
    public final Leaf getRoot() {
        // Sections built here are appended to whatever root the superclass returns, in the order
        // geq, delay, busSetup.
        Leaf Root = super.getRoot();

        // Every top-level section node here and in the build* methods sets dirty false, while
        // every leaf that sets a depth sets dirty true.
        Leaf geq = new Leaf();
        geq.name = "geq";
        geq.label = "GEQ";
        geq.visible = true;
        geq.width = Integer.MAX_VALUE;
        geq.height = 4;
        geq.locked = false;
        geq.tooltip = "";
        geq.expanded = false;
        geq.hidden = false;
        geq.dirty = false;

            // levels carries 30 messages with ids 0 to 29, each labelled one higher, e.g. id 4 as
            // "5"; ids start at 0, the same base as the array index geqLevelGetter reads.
            Leaf levels = new Leaf();
            levels.addMessage(new Message(0, "1"));
            levels.addMessage(new Message(1, "2"));
            levels.addMessage(new Message(2, "3"));
            levels.addMessage(new Message(3, "4"));
            levels.addMessage(new Message(4, "5"));
            levels.addMessage(new Message(5, "6"));
            levels.addMessage(new Message(6, "7"));
            levels.addMessage(new Message(7, "8"));
            levels.addMessage(new Message(8, "9"));
            levels.addMessage(new Message(9, "10"));
            levels.addMessage(new Message(10, "11"));
            levels.addMessage(new Message(11, "12"));
            levels.addMessage(new Message(12, "13"));
            levels.addMessage(new Message(13, "14"));
            levels.addMessage(new Message(14, "15"));
            levels.addMessage(new Message(15, "16"));
            levels.addMessage(new Message(16, "17"));
            levels.addMessage(new Message(17, "18"));
            levels.addMessage(new Message(18, "19"));
            levels.addMessage(new Message(19, "20"));
            levels.addMessage(new Message(20, "21"));
            levels.addMessage(new Message(21, "22"));
            levels.addMessage(new Message(22, "23"));
            levels.addMessage(new Message(23, "24"));
            levels.addMessage(new Message(24, "25"));
            levels.addMessage(new Message(25, "26"));
            levels.addMessage(new Message(26, "27"));
            levels.addMessage(new Message(27, "28"));
            levels.addMessage(new Message(28, "29"));
            levels.addMessage(new Message(29, "30"));
            // The names geq and levels together match the createByKey key "geq.levels", which
            // expects a band number after "*".
            levels.name = "levels";
            levels.label = "Levels";
            levels.visible = true;
            levels.width = Integer.MAX_VALUE;
            levels.height = 0;
            levels.locked = false;
            levels.tooltip = "";
            levels.expanded = false;
            levels.hidden = false;
            levels.dirty = true;

            geq.addChild(levels);

        Root.addChild(geq);

        // Its children on and time match the keys "delay.on" and "delay.time", both of which yield
        // null for a channel with no delay section.
        Leaf delay = new Leaf();
        delay.name = "delay";
        delay.label = "Delay";
        delay.visible = true;
        delay.width = Integer.MAX_VALUE;
        delay.height = 2;
        delay.locked = false;
        delay.tooltip = "";
        delay.expanded = false;
        delay.hidden = false;
        delay.dirty = false;

            Leaf delayOn = new Leaf();
            delayOn.name = "on";
            delayOn.label = "On";
            delayOn.visible = true;
            delayOn.width = Integer.MAX_VALUE;
            delayOn.height = 0;
            delayOn.locked = false;
            delayOn.tooltip = "";
            delayOn.expanded = false;
            delayOn.hidden = false;
            delayOn.dirty = true;
            // On/off leaves in this class use depth 1 and every other value leaf uses depth 2.
            delayOn.depth = 1;
            delay.addChild(delayOn);

            Leaf time = new Leaf();
            time.name = "time";
            time.label = "Delay";
            time.visible = true;
            time.width = Integer.MAX_VALUE;
            time.height = 0;
            time.locked = false;
            time.tooltip = "";
            time.expanded = false;
            time.hidden = false;
            time.dirty = true;
            time.depth = 2;
            delay.addChild(time);

        Root.addChild(delay);

        // busSetup with its child type matches "busSetup.type", whose getter casts the channel to
        // channel6.Channel and throws for any other channel class.
        Leaf busSetup = new Leaf();
        busSetup.name = "busSetup";
        busSetup.label = "Bus setup";
        busSetup.visible = true;
        busSetup.width = Integer.MAX_VALUE;
        busSetup.height = 0;
        busSetup.locked = false;
        busSetup.tooltip = "";
        busSetup.expanded = false;
        busSetup.hidden = false;
        busSetup.dirty = false;

            Leaf type = new Leaf();
            type.name = "type";
            type.label = "Type";
            type.visible = true;
            type.width = Integer.MAX_VALUE;
            type.height = 0;
            type.locked = false;
            type.tooltip = "";
            type.expanded = false;
            type.hidden = false;
            type.dirty = true;
            type.depth = 2;
            busSetup.addChild(type);

        Root.addChild(busSetup);

        // The caller gets the superclass root with these three sections added; nothing here
        // removes children it already had.
        return Root;
    }
    @Override
    final Leaf buildPreamp() {
        // Reuses the superclass's preamp node instead of a new Leaf: its messages are cleared and
        // every display field is overwritten before trim is added.
        Leaf preamp = super.buildPreamp();
        preamp.clearMessages();
        preamp.name = "preamp";
        preamp.label = "Preamp";
        preamp.visible = true;
        preamp.width = Integer.MAX_VALUE;
        preamp.height = 2;
        preamp.locked = false;
        preamp.tooltip = "";
        preamp.expanded = false;
        preamp.hidden = false;
        preamp.dirty = false;

            // trim matches "preamp.trim", read straight from the channel's preamp and null when
            // the channel has none.
            Leaf trim = new Leaf();
            trim.name = "trim";
            trim.label = "Trim";
            trim.visible = true;
            trim.width = Integer.MAX_VALUE;
            trim.height = 0;
            trim.locked = false;
            trim.tooltip = "";
            trim.expanded = false;
            trim.hidden = false;
            trim.dirty = true;
            trim.depth = 2;
            preamp.addChild(trim);

        return preamp;
    }
    @Override
    final Leaf buildFilter() {
        Leaf filter = super.buildFilter();
        // After clearing, exactly two messages remain, ids 0 and 1 labelled "1" and "2".
        filter.clearMessages();
        filter.addMessage(new Message(0, "1"));
        filter.addMessage(new Message(1, "2"));
        filter.name = "filter";
        filter.label = "Filter (HPF/LPF)";
        filter.visible = true;
        filter.width = Integer.MAX_VALUE;
        filter.height = 0;
        filter.locked = false;
        filter.tooltip = "";
        filter.expanded = false;
        filter.hidden = false;
        filter.dirty = false;

            // Keys starting with "filter." have no case in createByKey, so bindings for freq and
            // on resolve through ParamFactory.
            Leaf freq = new Leaf();
            freq.name = "freq";
            freq.label = "Freq";
            freq.visible = true;
            freq.width = Integer.MAX_VALUE;
            freq.height = 0;
            freq.locked = false;
            freq.tooltip = "";
            freq.expanded = false;
            freq.hidden = false;
            freq.dirty = true;
            freq.depth = 2;
            filter.addChild(freq);

            Leaf on = new Leaf();
            on.name = "on";
            on.label = "On";
            on.visible = true;
            on.width = Integer.MAX_VALUE;
            on.height = 0;
            on.locked = false;
            on.tooltip = "";
            on.expanded = false;
            on.hidden = false;
            on.dirty = true;
            on.depth = 1;
            filter.addChild(on);

        return filter;
    }
    @Override
    final Leaf buildGate() {
        // The gate node gets hold, mode, range and a nested filter group; createByKey covers hold,
        // mode and the three filter leaves, while range falls through to ParamFactory.
        Leaf gate = super.buildGate();
        gate.clearMessages();
        gate.name = "gate";
        gate.label = "Gate";
        gate.visible = true;
        gate.width = Integer.MAX_VALUE;
        gate.height = 3;
        gate.locked = false;
        gate.tooltip = "";
        gate.expanded = false;
        gate.hidden = false;
        gate.dirty = false;

            // hold maps through "gate.hold" to GateHoldParam2, whose compute returns the attack
            // property of the params.
            Leaf hold = new Leaf();
            hold.name = "hold";
            hold.label = "Hold";
            hold.visible = true;
            hold.width = Integer.MAX_VALUE;
            hold.height = 0;
            hold.locked = false;
            hold.tooltip = "";
            hold.expanded = false;
            hold.hidden = false;
            hold.dirty = true;
            hold.depth = 2;
            gate.addChild(hold);

            // mode maps through "gate.mode" to GateModeParam, whose compute returns the slope
            // property of the params.
            Leaf Mode = new Leaf();
            Mode.name = "mode";
            Mode.label = "Mode";
            Mode.visible = true;
            Mode.width = Integer.MAX_VALUE;
            Mode.height = 0;
            Mode.locked = false;
            Mode.tooltip = "";
            Mode.expanded = false;
            Mode.hidden = false;
            Mode.dirty = true;
            Mode.depth = 2;
            gate.addChild(Mode);

            Leaf range = new Leaf();
            range.name = "range";
            range.label = "Depth";
            range.visible = true;
            range.width = Integer.MAX_VALUE;
            range.height = 0;
            range.locked = false;
            range.tooltip = "";
            range.expanded = false;
            range.hidden = false;
            range.dirty = true;
            range.depth = 2;
            gate.addChild(range);

            // Nested under gate, so its children line up with the three-part keys
            // "gate.filter.hc", "gate.filter.lc" and "gate.filter.on".
            Leaf filter = new Leaf();
            filter.name = "filter";
            filter.label = "Sidechain";
            filter.visible = true;
            filter.width = Integer.MAX_VALUE;
            filter.height = 0;
            filter.locked = false;
            filter.tooltip = "";
            filter.expanded = false;
            filter.hidden = false;
            filter.dirty = false;

                // hc reaches HighCutParam, which casts the gate's filter to CutFilters and reads
                // highcut.
                Leaf hc = new Leaf();
                hc.name = "hc";
                hc.label = "Hi-cut";
                hc.visible = true;
                hc.width = Integer.MAX_VALUE;
                hc.height = 0;
                hc.locked = false;
                hc.tooltip = "";
                hc.expanded = false;
                hc.hidden = false;
                hc.dirty = true;
                hc.depth = 2;
                filter.addChild(hc);

                // lc reaches LowCutParam, which reads lowcut from the same CutFilters cast.
                Leaf lc = new Leaf();
                lc.name = "lc";
                lc.label = "Lo-cut";
                lc.visible = true;
                lc.width = Integer.MAX_VALUE;
                lc.height = 0;
                lc.locked = false;
                lc.tooltip = "";
                lc.expanded = false;
                lc.hidden = false;
                lc.dirty = true;
                lc.depth = 2;
                filter.addChild(lc);

                // on reaches FilterOnParam, which reads the enabled flag of the gate filter's key
                // filter.
                Leaf on = new Leaf();
                on.name = "on";
                on.label = "On";
                on.visible = true;
                on.width = Integer.MAX_VALUE;
                on.height = 0;
                on.locked = false;
                on.tooltip = "";
                on.expanded = false;
                on.hidden = false;
                on.dirty = true;
                on.depth = 1;
                filter.addChild(on);

            gate.addChild(filter);

        return gate;
    }
    @Override
    final Leaf buildMix() {
        // The mix node is reset like the other sections and given mOn, stOn and a sends group.
        Leaf mix = super.buildMix();
        mix.clearMessages();
        mix.name = "mix";
        mix.label = "Main";
        mix.visible = true;
        mix.width = Integer.MAX_VALUE;
        mix.height = 6;
        mix.locked = false;
        mix.tooltip = "";
        mix.expanded = false;
        mix.hidden = false;
        mix.dirty = false;

            // mOn and stOn are resolved by monoOnGetter and stereoOnGetter, which read the strip's
            // mute and stereo properties.
            Leaf mOn = new Leaf();
            mOn.name = "mOn";
            mOn.label = "Mono On";
            mOn.visible = true;
            mOn.width = Integer.MAX_VALUE;
            mOn.height = 0;
            mOn.locked = false;
            mOn.tooltip = "";
            mOn.expanded = false;
            mOn.hidden = false;
            mOn.dirty = true;
            mOn.depth = 1;
            mix.addChild(mOn);

            Leaf stOn = new Leaf();
            stOn.name = "stOn";
            stOn.label = "Stereo On";
            stOn.visible = true;
            stOn.width = Integer.MAX_VALUE;
            stOn.height = 0;
            stOn.locked = false;
            stOn.tooltip = "";
            stOn.expanded = false;
            stOn.hidden = false;
            stOn.dirty = true;
            stOn.depth = 1;
            mix.addChild(stOn);

            // sends lists 32 messages, ids 0 to 31 labelled "1" to "32"; neither of its lvl and on
            // children has a case in createByKey.
            Leaf sends = new Leaf();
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
            sends.addMessage(new Message(16, "17"));
            sends.addMessage(new Message(17, "18"));
            sends.addMessage(new Message(18, "19"));
            sends.addMessage(new Message(19, "20"));
            sends.addMessage(new Message(20, "21"));
            sends.addMessage(new Message(21, "22"));
            sends.addMessage(new Message(22, "23"));
            sends.addMessage(new Message(23, "24"));
            sends.addMessage(new Message(24, "25"));
            sends.addMessage(new Message(25, "26"));
            sends.addMessage(new Message(26, "27"));
            sends.addMessage(new Message(27, "28"));
            sends.addMessage(new Message(28, "29"));
            sends.addMessage(new Message(29, "30"));
            sends.addMessage(new Message(30, "31"));
            sends.addMessage(new Message(31, "32"));
            sends.name = "sends";
            sends.label = "Sends";
            sends.visible = true;
            sends.width = Integer.MAX_VALUE;
            sends.height = 5;
            sends.locked = false;
            sends.tooltip = "";
            sends.expanded = false;
            sends.hidden = false;
            sends.dirty = false;

                Leaf lvl = new Leaf();
                lvl.name = "lvl";
                lvl.label = "Level";
                lvl.visible = true;
                lvl.width = Integer.MAX_VALUE;
                lvl.height = 0;
                lvl.locked = false;
                lvl.tooltip = "";
                lvl.expanded = false;
                lvl.hidden = false;
                lvl.dirty = true;
                lvl.depth = 2;
                sends.addChild(lvl);

                Leaf on = new Leaf();
                on.name = "on";
                on.label = "On";
                on.visible = true;
                on.width = Integer.MAX_VALUE;
                on.height = 0;
                on.locked = false;
                on.tooltip = "";
                on.expanded = false;
                on.hidden = false;
                on.dirty = true;
                on.depth = 1;
                sends.addChild(on);

            mix.addChild(sends);

        return mix;
    }
    @Override
    final Leaf buildPeq() {
        // The PEQ node is rebuilt with a single bands group holding freq, gain, q and type; no
        // "peq." key is handled in this class.
        Leaf peq = super.buildPeq();
        peq.clearMessages();
        peq.name = "peq";
        peq.label = "PEQ";
        peq.visible = true;
        peq.width = Integer.MAX_VALUE;
        peq.height = 4;
        peq.locked = false;
        peq.tooltip = "";
        peq.expanded = false;
        peq.hidden = false;
        peq.dirty = false;

            Leaf bands = new Leaf();
            // Bands 0 to 3 are labelled "1" to "4", and a fifth message with id -1 is labelled
            // "Current band", set apart from the numbered ids.
            bands.addMessage(new Message(0, "1"));
            bands.addMessage(new Message(1, "2"));
            bands.addMessage(new Message(2, "3"));
            bands.addMessage(new Message(3, "4"));
            bands.addMessage(new Message(-1, "Current band"));
            bands.name = "bands";
            bands.label = "Band";
            bands.visible = true;
            bands.width = Integer.MAX_VALUE;
            bands.height = 0;
            bands.locked = false;
            bands.tooltip = "";
            bands.expanded = false;
            bands.hidden = false;
            bands.dirty = false;

                // The tree names freq, gain, q and type, not the variable names f, g and q, are
                // what line up with parameter keys.
                Leaf f = new Leaf();
                f.name = "freq";
                f.label = "Freq";
                f.visible = true;
                f.width = Integer.MAX_VALUE;
                f.height = 0;
                f.locked = false;
                f.tooltip = "";
                f.expanded = false;
                f.hidden = false;
                f.dirty = true;
                f.depth = 2;
                bands.addChild(f);

                Leaf g = new Leaf();
                g.name = "gain";
                g.label = "Gain";
                g.visible = true;
                g.width = Integer.MAX_VALUE;
                g.height = 0;
                g.locked = false;
                g.tooltip = "";
                g.expanded = false;
                g.hidden = false;
                g.dirty = true;
                g.depth = 2;
                bands.addChild(g);

                Leaf q = new Leaf();
                q.name = "q";
                q.label = "Q";
                q.visible = true;
                q.width = Integer.MAX_VALUE;
                q.height = 0;
                q.locked = false;
                q.tooltip = "";
                q.expanded = false;
                q.hidden = false;
                q.dirty = true;
                q.depth = 2;
                bands.addChild(q);

                Leaf type = new Leaf();
                type.name = "type";
                type.label = "Type";
                type.visible = true;
                type.width = Integer.MAX_VALUE;
                type.height = 0;
                type.locked = false;
                type.tooltip = "";
                type.expanded = false;
                type.hidden = false;
                type.dirty = true;
                type.depth = 2;
                bands.addChild(type);

            peq.addChild(bands);

        // Returns the same Leaf the superclass built, now holding the bands group.
        return peq;
    }
}
