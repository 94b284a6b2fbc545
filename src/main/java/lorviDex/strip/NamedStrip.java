/*
 * Builds a channel strip's parameters from a ChannelSetup. The constructor creates fader and on
 * plus a row of mix sends whose count and type converter depend on the channel flags, and initPan,
 * initStereo and initMono add optional parameters afterwards. Parsed item responses keyed 1 to 6
 * then update those properties through itemParsed. Subclasses choose the send type converters by
 * overriding createShortTap and createLongTap.
 */
package lorviDex.strip;

import lorviDex.channel2.ChannelStrip;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.converter.ConverterSet;
import lorviDex.mixer.MixerBase;
import lorviDex.flags.ChannelFlags;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;
import lorviDex.util3.Formats;
import lorviDex.events.ValueListener;

/**
 * Base channel strip that registers its parameters and parses item responses.
 */
public abstract class NamedStrip extends ChannelStrip implements ItemParser {
    private final MixerBase<?> console;

    public NamedStrip(ChannelSetup channelSetup, String key, ChannelFlags flags) {
        String prefix = channelSetup.prefix;
        ValueListener session = channelSetup.lookup;
        boolean w = channelSetup.live;
        console = channelSetup.target;
        processor = flags;
        KeyListener listener = new KeyListener(prefix + key, this);
        fader = channelSetup.target.connector.createFloat(prefix + key + "/fader",
                0f, channelSetup.context.colorConverter);
        session.onValue(fader, w);

        enabled = channelSetup.target.connector.createBoolean(prefix + key + "/on", true);
        session.onValue(enabled, w);
        ConverterProvider tapProvider = null;
        int tap = 0;
        int tapCount = 0;
        // With neither flag set, tapCount stays 0 and sends is an empty array, so no sends are
        // created.
        if (flags.armed) {
            // These method references are bound to this, so the converter comes from the subclass
            // override. Both flags use the same start and count from the console's mixes model.
            tapProvider = this::createShortTap;
            tap = console.model.mixes.start;
            tapCount = console.model.mixes.count;
        }
        // long taps take precedence over short ones
        if (flags.soloed) {
            tapProvider = this::createLongTap;
            tap = console.model.mixes.start;
            tapCount = console.model.mixes.count;
        }
        // mix sends
        sends = new MixSend[tapCount];
        if (tapCount > 0) {
            // Send paths use the channel prefix alone, without key. With a count of 4, sends 01
            // and 03 own pan and type, and 02 and 04 reuse those of 01 and 03.
            String mixPrefix = prefix + "/mix/";
            for (int i = 0; i < tapCount; i += 1) {
                int j = i + 1;// 1-based send number
                String sendPrefix = mixPrefix + Formats.twoDigits(j);
                if (i % 2 == 0) {
                    // even sends own pan and type
                    sends[i] = new MixSend(sendPrefix,
                            channelSetup, tap + i,
                            true, tapProvider);
                } else {
                    // odd sends share pan and type of the previous send
                    sends[i] = new MixSend(sendPrefix,
                            channelSetup, tap + i, sends[i - 1]);
                }
            }
        }
        // Only live setups register the KeyListener with the session.
        if (w) {
            session.onRemoved(listener);
        }
    }

    /**
     * Key 4 in itemParsed writes pan directly, so this must run before such items arrive.
     */
    public final void initPan(ChannelSetup channelSetup, String panKey) {
        pan = channelSetup.target.connector.createFloat(channelSetup.prefix + panKey + "/pan",
                0.5f, channelSetup.context.panConverter);
        channelSetup.lookup.onValue(pan, channelSetup.live);
    }

    public final void initStereo(ChannelSetup channelSetup, String tk) {
        stereo = channelSetup.target.connector.createBoolean(channelSetup.prefix + tk + "/st",
                true);
        channelSetup.lookup.onValue(stereo, channelSetup.live);
    }

    /**
     * Must run before items with key 5 or 6 arrive, since those write to mute and meterLevel
     * directly.
     */
    public final void initMono(ChannelSetup channelSetup, String monoKey) {
        mute = channelSetup.target.connector.createBoolean(channelSetup.prefix + monoKey + "/mono",
                false);
        channelSetup.lookup.onValue(mute, channelSetup.live);
        meterLevel = channelSetup.target.connector.createFloat(channelSetup.prefix + monoKey + "/mlevel",
                0f, channelSetup.context.colorConverter);
        channelSetup.lookup.onValue(meterLevel, channelSetup.live);
    }

    @Override
    public void itemParsed(int key, String value) {
        // Parsing uses console.levelSource converters, not the setup context converters that the
        // properties were created with.
        ConverterSet converters = console.levelSource;
        switch (key) {
            case 1:
                enabled.setValue(KeyListener.parseBoolean(value), null);
                break;
            case 2:
                float level = KeyListener.parseLevel(value);
                float normalized = converters.colorConverter.toNormalized(level);
                fader.setValue(normalized, null);
                break;
            case 3:
                // A strip without a stereo property treats key 3 as key 4, so its value is parsed
                // as a pan position.
                if (stereo == null) {
                    itemParsed(key + 1, value);
                    break;
                }
                stereo.setValue(KeyListener.parseBoolean(value), null);
                break;
            case 4:
                float panLvl = Float.parseFloat(value);
                float panVl = converters.panConverter.toNormalized(panLvl);
                pan.setValue(panVl, null);
                break;
            case 5:
                mute.setValue(KeyListener.parseBoolean(value), null);
                break;
            case 6:
                // Key 6 goes through the same level parsing and colorConverter as the fader.
                float multiplier = KeyListener.parseLevel(value);
                float normalized1 = converters.colorConverter.toNormalized(multiplier);
                meterLevel.setValue(normalized1, null);
                break;
            default:
                break;
        }
    }

    /**
     * The base versions give no converter; TapStripLong and TapStripShort override both.
     */
    BaseConverter createLongTap() {
        return null;
    }

    BaseConverter createShortTap() {
        return null;
    }
}
