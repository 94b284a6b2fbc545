package lorviDex.descriptors;

import lorviDex.channel11.Module;

public final class Vi1000Descriptor extends ViDescriptor {

    public Vi1000Descriptor(Module module) {
        super(module);
    }

    @Override
    protected int inputCount() {
        return 96;
    }
}
