package lorviDex.defaultbackend;

import lorviDex.copy2.CopyFormat;
import lorviDex.effects6.EffectCatalog;
import lorviDex.context.Context2;
import lorviDex.openactions.OpenActions;
import lorviDex.backend.Delegate;
import lorviDex.runtime.FrameLoop;
import lorviDex.wing2.WingDriver;

/**
 * Backend built on a new WingDriver model for each instance.
 */
public final class DefaultBackend extends Delegate {

    public DefaultBackend() {
        super(new WingDriver());
    }

    @Override
    public final OpenActions createActions(Context2 ctx) {
        return new OpenActions(ctx);
    }

    @Override
    public final CopyFormat createEngine(FrameLoop frameLoop) {
        // The engine uses the same capabilities that getCapabilities reports.
        return new EffectCatalog(frameLoop, delegate.getCapabilities());
    }
}
