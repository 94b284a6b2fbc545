package lorviDex.descriptors;

import lorviDex.channel11.Module;

public final class Vi5000Descriptor extends ViDescriptor {

    public Vi5000Descriptor(Module module) {
        super(module);
    }

    @Override
    protected int inputCount() {
        return 128;
    }
}
