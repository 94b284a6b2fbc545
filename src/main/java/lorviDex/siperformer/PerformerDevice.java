/*
 * Device core with a SiperformerLayout model, a DcaMidiController as config reader and a
 * Siimpv2PatchWriter as snapshot loader. The config reader is registered as host before it is
 * returned. The patch writer reads group starts from this layout on each load.
 */
package lorviDex.siperformer;

import lorviDex.builder.ChannelControl;
import lorviDex.channel11.Module;
import lorviDex.dca.DcaMidiController;
import lorviDex.performerlayout.SiperformerLayout;
import lorviDex.mixer.ChannelBank;
import lorviDex.scope.ScopeSelection;
import lorviDex.siimpv2.patch.Siimpv2PatchWriter;
import lorviDex.snapshot2.SnapshotLoader;
import lorviDex.synth.SynthCore;

public final class PerformerDevice extends SynthCore {

    public PerformerDevice(Module definition) {
        super(definition);
    }

    @Override
    public final ChannelControl createConfigReader(ScopeSelection selection) {
        DcaMidiController midi = new DcaMidiController(this, selection);
        setHost(midi);
        return midi;
    }

    @Override
    public final ChannelBank createModel() {
        return new SiperformerLayout();
    }

    /**
     * This shares its loader with layouts other than Siimpv2Layout, since the loader reads its
     * offsets from the model.
     */
    @Override
    public final SnapshotLoader createController() {
        return new Siimpv2PatchWriter(this);
    }
}
