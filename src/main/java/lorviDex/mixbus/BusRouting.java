/*
 * Strip for a mix bus that mirrors its member channels. Each updateSend adds one channel's gain
 * and mute and, for input channels, its send levels to shared observers; release undoes all of
 * this. The first input channel fixes the processor and the number of sends. A later channel whose
 * processor flags differ is skipped for sends.
 */
package lorviDex.mixbus;

import lorviDex.binding3.ChannelState;
import lorviDex.channel.Channel;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.converter.ConverterSet;
import lorviDex.mixer.MixerBase;

public final class BusRouting extends ChannelStrip {

    private final ConverterSet converters;
    public final BusLevelControl levelControl;

    public BusRouting(ConverterSet converters) {
        this.converters = converters;
        levelControl = new BusLevelControl(converters.colorConverter);
        // The strip's fader is the level control's shared fader, so added channel levels feed it
        // directly.
        fader = levelControl.levelFader;
    }

    /**
     * Adds one channel's state to this strip. Scope -99 looks up routing -1 and also copies sends;
     * any other scope copies only gain and mute.
     */
    public final void updateSend(Channel head, int scope, MixerBase<?> m) {

        // 1. gain and mute
        ChannelState s = m.getRoutingFor(head,scope==-99?-1:scope);

        levelControl.update(s.gain,s.mute);
        // enabled points at the vote object, which stays null until some channel gives a mute
        // property.
        enabled = levelControl.gainAutomation;

        // 2. sends
        if(scope!=-99) return;

        // Only input channels add sends.
        if(head.isInput()) {
            // 2.1. mono/stereo
            if(processor==null ) {
                // The first input channel sets the processor and builds one bus send per head
                // send, keeping each head send's index.
                processor = head.strip.processor;
                sends = new Send[head.strip.sends.length];
                for (int i=0;i<sends.length;i++) {
                    Send headSend = head.strip.sends[i];
                    sends[i] = new BusSend(headSend.index, converters);
                }
            }

            // A channel whose armed, selected, soloed or muted flag differs from the stored
            // processor adds no send levels. Its gain and mute were already added above.
            if(processor.armed != head.strip.processor.armed
            || processor.selected != head.strip.processor.selected
            || processor.soloed != head.strip.processor.soloed
            || processor.muted != head.strip.processor.muted)
                return;

            // 2.2. levels
            for (int j = 0; j< sends.length; j++) {
                // Each input channel must have at least as many sends as the first input channel
                // had.
                Send headSend = head.strip.sends[j];
                ((BusSend)sends[j]).setLevel(headSend.level,headSend.enabled);
            }
        }
    }

    public final void release() {
        levelControl.release();

        if (sends == null) return;

        // Clearing processor and sends lets the next input channel rebuild them from scratch.
        processor = null;
        for (Send s : sends)
            ((BusSend) s).release();
        sends = null;
    }
}
