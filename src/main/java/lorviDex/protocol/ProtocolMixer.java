package lorviDex.protocol;

import lorviDex.channel11.Module;
import lorviDex.synth.SynthCore;

/**
 * Mixer whose parameter values also arrive as datagrams, decoded by a PacketDecoder bound to it.
 */
public abstract class ProtocolMixer extends SynthCore {

    protected ProtocolMixer(Module module) {
        super(module);
    }
}
