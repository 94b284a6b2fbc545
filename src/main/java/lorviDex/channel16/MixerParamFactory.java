/*
 * Turns '*'-separated keys into Bindings that find a Property on a mixer channel, and builds the
 * Leaf tree that describes those parameters. lookup takes the first token as the root and hands
 * the tokenizer to createByKey, whose geq.levels and mix.sends cases read one more number from it.
 * Roots this class does not match, and send fields other than pan and tap, go on to ParamFactory.
 * Most roots map to lambdas over static getters that return null when the channel lacks the needed
 * section, while dyn.knee, gate.hold and the pan and tap send fields use small Binding classes.
 * getRoot and the build overrides each start from the superclass leaf, reset its fields and attach
 * child leaves whose names mirror the key roots, such as cfg with in.src and mix with stOn.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.context.Counters;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.property.Property;
import lorviDex.tree.Leaf;
import lorviDex.tree.Message;
import java.util.StringTokenizer;

public final class MixerParamFactory extends ParamFactory {
    /**
     * The counters go straight to ParamFactory; this subclass declares no fields of its own.
     */
    public MixerParamFactory(final Counters meters) {
        super(meters);
    }

    @Override
    public Binding lookup(final String key) {
        // A null or empty key yields null rather than a binding, and the check must come first: an
        // empty key gives the tokenizer no token, so nextToken would throw NoSuchElementException.
        // A key made only of '*' characters, such as "**", passes this check and still throws
        // there.
        if (key == null || key.isEmpty()) return null;

        // '*' is the only delimiter and runs of it collapse, so "geq.levels*3" and "geq.levels**3"
        // both give the tokens "geq.levels" then "3"; the dots inside a root are not delimiters.
        final StringTokenizer st = new StringTokenizer(key, "*");
        final String rootID = st.nextToken();
        // The tokenizer is passed on with the root already consumed, so a case that needs more, a
        // band or a send bank, reads the next token itself, and the superclass fallback starts at
        // the same position.
        return createByKey(rootID, st);
    }

    @Override
    Binding createByKey(final String rootID, final StringTokenizer st) {
        final Binding binding;
        // A String switch compares with equals, so roots are case-sensitive and "Solo" falls to
        // the default branch. Each case assigns binding once and breaks, which keeps the final
        // local definitely assigned at the return.
        switch (rootID) {
            // Each lambda forwards all three arguments to a static getter that uses only the
            // channel; the mixer and the int are ignored.
            case "cfg.in.src": binding = (mixer, channel, ignore) -> getInputSource(mixer, channel, ignore); break;
            case "delay.on": binding = (mixer, channel, ignore) -> getDelayOn(mixer, channel, ignore); break;
            case "delay.time": binding = (mixer, channel, ignore) -> getDelayTime(mixer, channel, ignore); break;
            // These two roots use dedicated Binding subclasses that read from ChannelParams
            // instead of the channel getters below, and each lookup constructs a new instance that
            // holds this factory.
            case "dyn.knee": binding = new KneeParam2(this); break;
            case "gate.hold": binding = new HoldParam(this); break;
            case "geq.on": binding = (mixer, channel, ignore) -> getGeqOn(mixer, channel, ignore); break;
            case "geq.levels": {
                // The band is the next token parsed as a decimal int, e.g. "geq.levels*5" gives
                // band 5 and a lambda that returns levels[5]. A missing token throws
                // NoSuchElementException and a non-numeric one NumberFormatException; the band is
                // fixed into the lambda at lookup time.
                final int band = Integer.parseInt(st.nextToken());
                binding = (mixer, channel, ignore) -> getGeqLevel(band, mixer, channel, ignore);
                break;
            }

            case "grp.dca": binding = (mixer, channel, ignore) -> getGroupDca(mixer, channel, ignore); break;
            case "grp.mute": binding = (mixer, channel, ignore) -> getGroupMute(mixer, channel, ignore); break;
            case "mix.stOn": binding = (mixer, channel, ignore) -> getStereoOn(mixer, channel, ignore); break;
            case "mix.sends": {
                // The token after the root is the send bank, and the tokenizer keeps the rest for
                // createSendParam: "mix.sends*2*pan" gives bank 2 with "pan" still unread. A
                // missing or non-numeric bank throws as in geq.levels.
                final int sendBank = Integer.parseInt(st.nextToken());
                binding = createSendParam(st, sendBank);
                break;
            }

            case "preamp.trim": binding = (mixer, channel, ignore) -> getPreampTrim(mixer, channel, ignore); break;
            case "solo": binding = (mixer, channel, ignore) -> getSolo(mixer, channel, ignore); break;

            // Roots matched above take precedence over the superclass; any other root is delegated
            // with the tokenizer positioned just after the root.
            default: binding = super.createByKey(rootID, st);
        }

        return binding;
    }

    /**
     * Like the getters after it, this needs a non-null channel and returns null when the needed
     * section, here config, is null, so a channel without that section resolves to no property
     * instead of throwing; getSolo and getGeqLevel differ as noted at each.
     */
    private static Property getInputSource(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.config == null) return null;
        return channel.config.preSource;
    }

    private static Property getDelayOn(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.delay == null) return null;
        return channel.delay.delayOn;
    }

    private static Property getDelayTime(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.delay == null) return null;
        return channel.delay.delayTime;
    }

    private static Property getGeqOn(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.fxGroup == null) return null;
        return channel.fxGroup.enabled;
    }

    private static Property getGroupDca(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.group == null) return null;
        return channel.group.dca;
    }

    /**
     * Reads group.mute; the "grp.mute" key binds to this.
     */
    private static Property getGroupMute(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.group == null) return null;
        return channel.group.mute;
    }

    private static Property getStereoOn(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.strip == null) return null;
        return channel.strip.stereo;
    }

    private static Property getPreampTrim(final MixerBase mixer, final Channel channel, final int ignore) {
        if (channel.preamp == null) return null;
        return channel.preamp.trim;
    }

    /**
     * Unlike the other getters, this reads a field of the channel itself, so there is no section
     * to check and it returns whatever channel.enabled holds, null included.
     */
    private static Property getSolo(final MixerBase mixer, final Channel channel, final int ignore) {
        return channel.enabled;
    }

    private static Property getGeqLevel(final int band, final MixerBase mixer, final Channel channel, final int ignore) {
        // Two null guards come first: a missing fxGroup or a missing values array both give null.
        // A band at or past the array length also gives null, e.g. with 28 entries band 27 returns
        // the last one and band 28 returns null.
        final Property[] levels = channel.fxGroup == null ? null : channel.fxGroup.values;
        return levels == null || band >= levels.length ? null : levels[band];
    }

    /**
     * Handles the field token of a send key for a given bank: "pan" and "tap" get bindings built
     * with sendBank that read that field of a Send, and any other field, with the remaining
     * tokens, goes to the superclass.
     */
    @Override
    Binding createSendField(final String fieldID, final StringTokenizer st, final int sendBank) {
        final Binding binding;
        switch (fieldID) {
            case "pan": binding = new PanParam2(this, sendBank); break;
            case "tap": binding = new TapParam2(this, sendBank); break;
            default: binding = super.createSendField(fieldID, st, sendBank);
        }
        return binding;
    }

    @Override
    public Leaf getRoot() {
        // Extends the superclass root instead of replacing it: solo, geq, delay and grp are added
        // to it in that order, each section attached only after its own children.
        final Leaf top = super.getRoot();

        // solo
        final Leaf solo = new Leaf();
        // Pairs with the "solo" key, which getSolo serves.
        solo.name = "solo";
        solo.label = "Solo";
        solo.visible = true;
        // Every leaf built in this class sets width to Integer.MAX_VALUE and tooltip to an empty
        // string. Leaves that receive children are dirty false and childless leaves are dirty
        // true; depth is 1 on solo and on the on and stOn leaves, and 2 on the other childless
        // ones, levels excepted.
        solo.width = Integer.MAX_VALUE;
        solo.height = 2;
        solo.locked = false;
        solo.tooltip = "";
        solo.expanded = false;
        solo.hidden = false;
        solo.dirty = true;
        solo.depth = 1;
        top.addChild(solo);

        // geq
        {
            final Leaf geq = new Leaf();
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

            // geq:on
            {
                final Leaf on = new Leaf();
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
                geq.addChild(on);
            }

            // geq:levels
            {
                final Leaf levels = new Leaf();
                // Adds 28 messages, ids 0 to 27 with labels "1" to "28", so each id is one less
                // than the number shown; the sends leaf gets the same set.
                for (int i = 0; i < 28; i++) levels.addMessage(new Message(i, String.valueOf(i + 1)));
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
            }

            top.addChild(geq);
        }

        // delay
        {
            final Leaf delay = new Leaf();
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

            // delay:on
            {
                final Leaf on = new Leaf();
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
                delay.addChild(on);
            }

            // delay:time
            {
                final Leaf time = new Leaf();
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
            }

            top.addChild(delay);
        }

        // grp
        {
            final Leaf grp = new Leaf();
            grp.name = "grp";
            grp.label = "Groups";
            grp.visible = true;
            grp.width = Integer.MAX_VALUE;
            grp.height = 2;
            grp.locked = false;
            grp.tooltip = "";
            grp.expanded = false;
            grp.hidden = false;
            grp.dirty = false;

            // grp:dca
            {
                final Leaf dca = new Leaf();
                dca.name = "dca";
                dca.label = "DCA";
                // dca and mute set visible false and hidden true together, unlike sources and tap,
                // which are not visible but keep hidden false; the grp.dca and grp.mute keys are
                // still handled in createByKey.
                dca.visible = false;
                dca.width = Integer.MAX_VALUE;
                dca.height = 0;
                dca.locked = false;
                dca.tooltip = "";
                dca.expanded = false;
                dca.hidden = true;
                dca.dirty = true;
                dca.depth = 2;
                grp.addChild(dca);
            }

            // grp:mute
            {
                final Leaf mute = new Leaf();
                mute.name = "mute";
                mute.label = "Mute";
                mute.visible = false;
                mute.width = Integer.MAX_VALUE;
                mute.height = 0;
                mute.locked = false;
                mute.tooltip = "";
                mute.expanded = false;
                mute.hidden = true;
                mute.dirty = true;
                mute.depth = 2;
                grp.addChild(mute);
            }

            top.addChild(grp);
        }

        return top;
    }

    @Override
    Leaf buildConfig() {
        // Starts from the superclass config leaf, clears its messages and overwrites every field
        // set here; clearMessages touches only messages, so in.src is added alongside any children
        // that leaf already has. buildPreamp, buildFilter, buildDynamics, buildGate, buildMix and
        // buildPeq follow the same pattern.
        final Leaf cfg = super.buildConfig();
        cfg.clearMessages();
        cfg.name = "cfg";
        cfg.label = "Config";
        cfg.visible = true;
        cfg.width = Integer.MAX_VALUE;
        cfg.height = 2;
        cfg.locked = false;
        cfg.tooltip = "";
        cfg.expanded = false;
        cfg.hidden = false;
        cfg.dirty = false;

        // cfg:sources
        {
            final Leaf sources = new Leaf();
            // Named "in.src" so that under cfg it pairs with the "cfg.in.src" key that
            // getInputSource serves.
            sources.name = "in.src";
            sources.label = "Signal sources";
            sources.visible = false;
            sources.width = Integer.MAX_VALUE;
            sources.height = 0;
            sources.locked = false;
            sources.tooltip = "";
            sources.expanded = false;
            sources.hidden = false;
            sources.dirty = true;
            sources.depth = 2;
            cfg.addChild(sources);
        }

        return cfg;
    }

    @Override
    Leaf buildPreamp() {
        final Leaf preamp = super.buildPreamp();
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

        // preamp:trim
        {
            // Pairs with the "preamp.trim" key and getPreampTrim.
            final Leaf trim = new Leaf();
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
        }

        return preamp;
    }

    @Override
    Leaf buildFilter() {
        final Leaf filter = super.buildFilter();
        filter.clearMessages();
        // After clearing, filter keeps exactly one message, id 0 labelled "1"; filter keys have no
        // root in createByKey, so they go to the superclass.
        filter.addMessage(new Message(0, "1"));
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

        // filter:freq
        {
            final Leaf freq = new Leaf();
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
        }

        // filter:on
        {
            final Leaf on = new Leaf();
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
        }

        return filter;
    }

    @Override
    Leaf buildDynamics() {
        final Leaf dyn = super.buildDynamics();
        dyn.clearMessages();
        dyn.name = "dyn";
        dyn.label = "Dynamics";
        dyn.visible = true;
        dyn.width = Integer.MAX_VALUE;
        dyn.height = 5;
        dyn.locked = false;
        dyn.tooltip = "";
        dyn.expanded = false;
        dyn.hidden = false;
        dyn.dirty = false;

        // dyn:knee
        {
            // Pairs with the "dyn.knee" key, which resolves through KneeParam2 rather than a
            // static getter.
            final Leaf knee = new Leaf();
            knee.name = "knee";
            knee.label = "On/Off";
            knee.visible = true;
            knee.width = Integer.MAX_VALUE;
            knee.height = 0;
            knee.locked = false;
            knee.tooltip = "";
            knee.expanded = false;
            knee.hidden = false;
            knee.dirty = true;
            knee.depth = 2;
            dyn.addChild(knee);
        }

        return dyn;
    }

    @Override
    Leaf buildGate() {
        final Leaf gate = super.buildGate();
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

        // gate:hold
        {
            // Pairs with "gate.hold" and HoldParam; range has no root in createByKey, so a
            // gate.range key goes to the superclass.
            final Leaf hold = new Leaf();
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
        }

        // gate:range
        {
            final Leaf range = new Leaf();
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
        }

        return gate;
    }

    @Override
    Leaf buildMix() {
        final Leaf mix = super.buildMix();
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

        // mix:stOn
        {
            // Pairs with the "mix.stOn" key and getStereoOn.
            final Leaf stOn = new Leaf();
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
        }

        // mix:sends
        {
            final Leaf sends = new Leaf();
            // Same 28 messages as the geq levels leaf, ids 0 to 27; in a "mix.sends*N*field" key
            // createByKey reads N as the send bank.
            for (int i = 0; i < 28; i++) sends.addMessage(new Message(i, String.valueOf(i + 1)));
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

            // mix:sends:lvl
            {
                // Of the four send fields built here, only pan and tap are matched in
                // createSendField; lvl and on go to the superclass.
                final Leaf level = new Leaf();
                level.name = "lvl";
                level.label = "Level";
                level.visible = true;
                level.width = Integer.MAX_VALUE;
                level.height = 0;
                level.locked = false;
                level.tooltip = "";
                level.expanded = false;
                level.hidden = false;
                level.dirty = true;
                level.depth = 2;
                sends.addChild(level);
            }

            // mix:sends:on
            {
                final Leaf on = new Leaf();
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
            }

            // mix:sends:pan
            {
                final Leaf pan = new Leaf();
                pan.name = "pan";
                pan.label = "Pan";
                pan.visible = true;
                pan.width = Integer.MAX_VALUE;
                pan.height = 0;
                pan.locked = false;
                pan.tooltip = "";
                pan.expanded = false;
                pan.hidden = false;
                pan.dirty = true;
                pan.depth = 2;
                sends.addChild(pan);
            }

            // mix:sends:tap
            {
                final Leaf tap = new Leaf();
                tap.name = "tap";
                tap.label = "Tap";
                // tap is not visible, though TapParam2 still binds the "tap" send field.
                tap.visible = false;
                tap.width = Integer.MAX_VALUE;
                tap.height = 0;
                tap.locked = false;
                tap.tooltip = "";
                tap.expanded = false;
                tap.hidden = false;
                tap.dirty = true;
                tap.depth = 2;
                sends.addChild(tap);
            }

            mix.addChild(sends);
        }

        return mix;
    }

    @Override
    Leaf buildPeq() {
        final Leaf peq = super.buildPeq();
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

        // peq:bands
        {
            final Leaf bands = new Leaf();
            // Four numbered bands, ids 0 to 3 labelled "1" to "4", then id -1 labelled "Current
            // band", added last.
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
            // bands is dirty false like every leaf here that holds children; no peq root appears
            // in createByKey, so any peq key goes to the superclass.
            bands.dirty = false;

            // peq:bands:freq
            {
                final Leaf freq = new Leaf();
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
                bands.addChild(freq);
            }

            // peq:bands:gain
            {
                final Leaf gain = new Leaf();
                gain.name = "gain";
                gain.label = "Gain";
                gain.visible = true;
                gain.width = Integer.MAX_VALUE;
                gain.height = 0;
                gain.locked = false;
                gain.tooltip = "";
                gain.expanded = false;
                gain.hidden = false;
                gain.dirty = true;
                gain.depth = 2;
                bands.addChild(gain);
            }

            // peq:bands:q
            {
                final Leaf q = new Leaf();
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
            }

            // peq:bands:type
            {
                final Leaf type = new Leaf();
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
            }

            peq.addChild(bands);
        }

        return peq;
    }
}
