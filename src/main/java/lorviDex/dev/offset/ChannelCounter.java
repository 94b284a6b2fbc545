/*
 * Family of offset sources that count channels up to a point in a fixed order: inputs, aux,
 * groups, group types, mixes, mix types, matrices, matrix types, mains, main types. The nested
 * counters add these counts one section at a time, from none up to all ten, and read the model on
 * every call. Unlike the address maps, stereo types count once here, not doubled.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.OffsetValue;
import lorviDex.ed.MixerModelBase;

public abstract class ChannelCounter implements OffsetValue {
    /**
     * Model whose counts are read on every getOffset call.
     */
    protected final MixerModelBase channelSet;

    public ChannelCounter(final MixerModelBase channelSet) {
        this.channelSet = channelSet;
    }

    public static final class ZeroSectionCounter extends ChannelCounter {
        public ZeroSectionCounter(final MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Nothing comes before the first section.
            return 0;
        }
    }

    public static final class OneSectionCounter extends ChannelCounter {
        public OneSectionCounter(MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Inputs only; with 32 inputs the next section starts at 32.
            return this.channelSet.inputs.count;
        }
    }

    public static final class TwoSectionCounter extends ChannelCounter {
        public TwoSectionCounter(final MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Inputs and aux: 32 inputs and 8 aux give 40.
            return this.channelSet.inputs.count + this.channelSet.aux.count;
        }
    }

    public static final class ThreeSectionCounter extends ChannelCounter {
        public ThreeSectionCounter(final MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Adds groups; with 4 groups the total becomes 44.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count;
        }
    }

    public static final class FourSectionCounter extends ChannelCounter {
        public FourSectionCounter(final MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Adds group types, once each rather than doubled.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count + this.channelSet.groupType.count;
        }
    }

    public static final class FiveSectionCounter extends ChannelCounter {
        public FiveSectionCounter(final MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Adds mixes to the total through group types.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count + this.channelSet.groupType.count + this.channelSet.mixes.count;
        }
    }

    public static final class SixSectionCounter extends ChannelCounter {
        public SixSectionCounter(final MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Adds mix types, once each.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count + this.channelSet.groupType.count + this.channelSet.mixes.count + this.channelSet.mixType.count;
        }
    }

    public static final class SevenSectionCounter extends ChannelCounter {
        public SevenSectionCounter(MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Adds matrices to the total through mix types.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count + this.channelSet.groupType.count + this.channelSet.mixes.count + this.channelSet.mixType.count + this.channelSet.matrices.count;
        }
    }

    public static final class EightSectionCounter extends ChannelCounter {
        public EightSectionCounter(MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Adds matrix types, once each.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count + this.channelSet.groupType.count + this.channelSet.mixes.count + this.channelSet.mixType.count + this.channelSet.matrices.count + this.channelSet.matrixType.count;
        }
    }

    public static final class NineSectionCounter extends ChannelCounter {
        public NineSectionCounter(MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Adds mains to the total through matrix types.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count + this.channelSet.groupType.count + this.channelSet.mixes.count + this.channelSet.mixType.count + this.channelSet.matrices.count + this.channelSet.matrixType.count + this.channelSet.mains.count;
        }
    }

    public static final class TenSectionCounter extends ChannelCounter {
        public TenSectionCounter(MixerModelBase channelSet) {
            super(channelSet);
        }

        @Override
        public final int getOffset() {
            // Sums all ten counts, the largest offset in the family.
            return this.channelSet.inputs.count + this.channelSet.aux.count + this.channelSet.groups.count + this.channelSet.groupType.count + this.channelSet.mixes.count + this.channelSet.mixType.count + this.channelSet.matrices.count + this.channelSet.matrixType.count + this.channelSet.mains.count + this.channelSet.mainType.count;
        }
    }
}
