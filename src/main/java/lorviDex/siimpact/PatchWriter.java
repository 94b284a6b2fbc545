/*
 * Snapshot loader that reads a patch into the device's channels in a fixed order. It reads the
 * first 36 channel slots, then the mixes from byte 476, then the two mains from byte 572 and the
 * four matrices. Group starts are taken from the model once, at construction.
 */
package lorviDex.siimpact;

import lorviDex.mixer.MixerBase;
import lorviDex.snapshot2.SnapshotLoader;

public final class PatchWriter extends SnapshotLoader {

    private final int bankOffset;
    private final int tailOffset;
    private final int extraOffset;

    public PatchWriter(MixerBase<?> description) {
        super(description);
        bankOffset  = description.model.mixes.start;
        tailOffset  = description.model.mains.start;
        extraOffset = description.model.matrices.start;
    }

    @Override
    public final void load(byte[] patch) {
        // A shorter patch is ignored whole and leaves every channel unchanged.
        if (patch.length < 616) {
            return;
        }

        stream.setData(patch);

        int i = 0;

        for (; i < 36; i++) {
            readChannel(context.channels[i], stream);
        }

        stream.setReadPos(476);
        for (i = 0; i < 9; i++) {
            readChannel(context.channels[bankOffset + i], stream);
        }
        // Mixes 9 to 13 each have 4 bytes skipped before their data.
        for (; i < 14; i++) {
            stream.skipRead(4);
            readChannel(context.channels[bankOffset + i], stream);
        }

        stream.setReadPos(572);
        readChannel(context.channels[tailOffset], stream);
        readChannel(context.channels[tailOffset + 1], stream);

        // The matrices are read straight after the mains, with no reposition.
        for (i = 0; i < 4; i++) {
            readChannel(context.channels[extraOffset + i], stream);
        }
    }
}
