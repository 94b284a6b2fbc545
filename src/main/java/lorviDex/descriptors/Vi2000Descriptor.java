package lorviDex.descriptors;

import lorviDex.channel11.Module;

public final class Vi2000Descriptor extends ViDescriptor {

    public Vi2000Descriptor(Module module) {
        super(module);
    }

    @Override
    protected int inputCount() {
        return 144;
    }
}
