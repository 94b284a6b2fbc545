/*
 * Channel strip that builds its fader, mute and optional pan properties at construction, then
 * fills send arrays on demand. sends come from a channel group through setOwner or buildSendSlots,
 * and four main sends go into sends2 through initMainSlots. Each property is made by the owning
 * mixer's connector under a key derived from the channel key and registered in channel.lookup. The
 * session classes read sends by mix or matrix index and sends2 by main index, so the processor
 * flags set here decide which indices resolve.
 */
package lorviDex.mixer4;

import lorviDex.binding2.NotBinding;
import lorviDex.channel2.Send;
import lorviDex.channel2.SendBase;
import lorviDex.channel.ChannelGroup;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.flags.ChannelFlags;
import lorviDex.layout.WingLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.channel7.BusMode;
import lorviDex.params.InvertedBoolParam;
import lorviDex.params.TapSelector;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.annotations2.Persisted;
import lorviDex.ld.InputValidator;

public class ChannelStrip extends lorviDex.channel2.ChannelStrip {
    /**
     * Main sends, empty until initMainSlots runs; this is the array that createSendSlots returns.
     */
    @Persisted
    @Traversal(prefix = "main")
    public SendBase[] sends2 = new SendBase[0];
    /**
     * Mixer taken from channel.target and handed to each TapSelector built in buildSendSlots.
     */
    private final MixerBase<?> owner;

    public ChannelStrip(BaseChannel channel, boolean includePan) {
        owner = channel.target;
        var key = channel.getKey();
        var propertyFactory = channel.target.connector;
        this.fader = propertyFactory.createFloat(key + ".fdr", -90.0F, channel.context.colorConverter);
        channel.lookup.register(fader);
        Property<Boolean> mute = propertyFactory.createBoolean(key + ".mute", false);
        channel.lookup.register(mute);
        Property<Integer> muteState = propertyFactory.createInteger(key + ".$mute", 0);
        channel.lookup.register(muteState);
        // enabled has no key of its own; it is an InvertedBoolParam built over the mute boolean
        // and the "$mute" integer.
        this.enabled = new InvertedBoolParam(mute, muteState);
        // pan stays unset unless includePan is true; BusChannel always passes true.
        if (includePan) {
            pan = propertyFactory.createFloat(key + ".pan", 0.0F, channel.context.panConverter);
            channel.lookup.register(pan);
        }
    }

    @Override
    public final SendBase[] createSendSlots() {
        return sends2;
    }

    public final void initMainSlots(BaseChannel channel) {
        ConverterSet converterSet = channel.target.levelSource;
        var propertyFactory = channel.target.connector;
        var mainKey = channel.getKey() + ".main.";
        var offset = ((WingLayout) channel.target.model).mains.start;
        // There are always four slots, whatever mains.count is. Slot i gets mixer index
        // mains.start + i and keys "<key>.main.1" to "<key>.main.4", starting switched off at
        // level -90.
        sends2 = new SendBase[4];
        for (var i = 0; i < sends2.length; i++) {
            var sendKey = mainKey + (i + 1);
            var routeSlot = new MatrixSend(offset + i, i);
            routeSlot.enabled = propertyFactory.createBoolean(sendKey + ".on", false);
            channel.lookup.register(routeSlot.enabled);
            routeSlot.level = propertyFactory.createFloat(sendKey + ".lvl", -90.0F, converterSet.colorConverter);
            channel.lookup.register(routeSlot.level);
            sends2[i] = routeSlot;
        }
    }

    /**
     * Sets muted, which makes the session route matrix indices here, and replaces sends with one
     * slot per matrix channel keyed "<key>.send.1" onward, without pan or effect properties.
     */
    public void setOwner(BaseChannel channel) {
        processor = new ChannelFlags("Mtx");
        processor.muted = true;
        buildSendSlots(((WingLayout) channel.target.model).matrices, channel, "", false, false);
    }

    /**
     * Drops all sends and installs a processor with an empty name; sends2 is left as it is.
     */
    public final void reset() {
        processor = new ChannelFlags("");
        sends = new Send[0];
    }

    /**
     * Replaces any existing sends with one slot per channel in group; keys look like
     * "<key>.send.<prefix><n>", n starting at 1.
     */
    public final void buildSendSlots(ChannelGroup group, BaseChannel channel, String prefix, boolean withPan, boolean includeEffects) {
        // This cast holds when levelSource comes from SessionBase.createLevelSource, which returns
        // a CompressorParams.
        CompressorParams converterSet = (CompressorParams) channel.target.levelSource;
        var propertyFactory = channel.target.connector;
        var key = channel.getKey();
        sends = new Send[group.count];
        for (var i = 0; i < sends.length; i++) {
            var sendKey = key + ".send." + prefix + (i + 1);
            var sendSlot = new SendSlot(group.start + i);
            sendSlot.enabled = propertyFactory.createBoolean(sendKey + ".on", true);
            channel.lookup.register(sendSlot.enabled);
            sendSlot.level = propertyFactory.createFloat(sendKey + ".lvl", -90.0F, converterSet.colorConverter);
            channel.lookup.register(sendSlot.level);
            // muteGate is set only here, as a NotBinding over the ".plink" boolean;
            // SendSlot.getControls returns it or wraps it.
            if (withPan) {
                sendSlot.pan = propertyFactory.createFloat(sendKey + ".pan", 0.0F, converterSet.panConverter);
                channel.lookup.register(sendSlot.pan);
                var p = propertyFactory.createBoolean(sendKey + ".plink", false);
                channel.lookup.register(p);
                sendSlot.muteGate = new NotBinding(p);
            }
            // Without includeEffects, tap, preGate and indicatorGate stay unassigned on the slot.
            if (includeEffects) {
                var indicatorProperty = sendSlot.indicatorGate = propertyFactory.createBoolean(sendKey + ".ind", false);
                channel.lookup.register(indicatorProperty);
                var p = propertyFactory.createString(sendKey + ".mode", "PRE", new InputValidator[0]);
                channel.lookup.register(p);
                sendSlot.preGate = BusMode.busModeIndex(p);
                // With an indicator, the tap is a TapSelector over the indicator, the mode, the
                // slot's mixer index and the owner mixer; otherwise the mode property serves as
                // the tap directly.
                if (sendSlot.indicatorGate != null) {
                    sendSlot.tap = new TapSelector(sendSlot.indicatorGate, sendSlot.preGate, sendSlot.index, owner);
                } else {
                    sendSlot.tap = sendSlot.preGate;
                }
            }
            sends[i] = sendSlot;
        }
    }

    /**
     * Main send slot that keeps a zero-based display position separate from its mixer index.
     */
    static final class MatrixSend extends SendBase {
        private final int displayIndex;

        public MatrixSend(int index, int displayIndex) {
            super(index);
            this.displayIndex = displayIndex;
        }

        /**
         * displayIndex 0 gives "M1" and 3 gives "M4".
         */
        @Override
        public final String getTypeName() {
            return "M" + (displayIndex + 1);
        }
    }
}
