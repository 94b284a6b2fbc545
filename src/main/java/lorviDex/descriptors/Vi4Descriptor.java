package lorviDex.descriptors;

import lorviDex.channel11.Module;

public final class Vi4Descriptor extends ViDescriptor {

    public Vi4Descriptor(Module module) {
        super(module);
    }

    @Override
    protected int inputCount() {
        return 64;
    }
}
