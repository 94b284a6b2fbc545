/*
 * Reads a patch of at least 616 bytes into the device's channels. It takes group starts and counts
 * from the model on each load. Inputs and aux are read interleaved at the front, mixes from byte
 * 476, mains from byte 572 and the matrices straight after.
 */
package lorviDex.siimpv2.patch;

import lorviDex.mixer.MixerBase;
import lorviDex.snapshot2.SnapshotLoader;

public final class Siimpv2PatchWriter extends SnapshotLoader {

    public Siimpv2PatchWriter(MixerBase<?> definition) {
        super(definition);
    }

    @Override
    public final void load(byte[] patch) {
        if (patch.length < 616) {
            return;
        }

        stream.setData(patch);

        // The first 32 inputs are read unconditionally, whatever inputs.count is.
        for (int i = 0; i < 32; i++) {
            readChannel(context.channels[i], stream);
        }

        for (int i = 0; i < 4; i++) {
            readChannel(context.channels[i + settings.aux.start], stream);
        }

        // Runs only if inputs.count is over 32, and the next loop needs at least 8 aux slots from
        // aux.start.
        for (int i = 32; i < settings.inputs.count; i++) {
            readChannel(context.channels[i], stream);
        }

        // Aux slots 4 to 7 are read after any inputs above 32.
        for (int i = 4; i < 8; i++) {
            readChannel(context.channels[i + settings.aux.start], stream);
        }

        // Mixes start at a fixed byte position, whatever was read before.
        stream.setReadPos(476);
        int index = settings.mixes.start;

        for (int i = 0; i < 9; i++) {
            readChannel(context.channels[index + i], stream);
        }

        // From mix 9 on, each mix has 4 bytes skipped before it; with 14 mixes that skips 20 bytes
        // over mixes 9 to 13.
        for (int i = 9; i < settings.mixes.count; i++) {
            stream.skipRead(4);
            readChannel(context.channels[index + i], stream);
        }

        stream.setReadPos(572);
        index = settings.mains.start;

        // Exactly two mains are read, whatever mains.count is.
        readChannel(context.channels[index], stream);
        readChannel(context.channels[index + 1], stream);

        index = settings.matrices.start;

        for (int i = 0; i < settings.matrices.count; i++) {
            readChannel(context.channels[index + i], stream);
        }
    }
}
