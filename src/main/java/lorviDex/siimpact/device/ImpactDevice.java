/*
 * Device core that picks its parts: a Siimpv2Layout model, an ImpactMidiController as config
 * reader, and a PatchWriter as snapshot loader. The PatchWriter reads its group offsets from this
 * model.
 */
package lorviDex.siimpact.device;

import lorviDex.builder.ChannelControl;
import lorviDex.channel11.Module;
import lorviDex.mixer.ChannelBank;
import lorviDex.scope.ScopeSelection;
import lorviDex.siimpact.PatchWriter;
import lorviDex.siimpact.midi.ImpactMidiController;
import lorviDex.siimpv2.Siimpv2Layout;
import lorviDex.snapshot2.SnapshotLoader;
import lorviDex.synth.SynthCore;

public final class ImpactDevice extends SynthCore {

    public ImpactDevice(Module controls) {
        super(controls);
    }

    @Override
    public final ChannelBank createModel() {
        return new Siimpv2Layout();
    }

    @Override
    public final ChannelControl createConfigReader(ScopeSelection selection) {
        ImpactMidiController midi = new ImpactMidiController(this, selection);
        // The reader is registered as this device's host before it is returned, so every reader
        // created here is set as the host.
        setHost(midi);
        return midi;
    }

    @Override
    public final SnapshotLoader createController() {
        return new PatchWriter(this);
    }
}
