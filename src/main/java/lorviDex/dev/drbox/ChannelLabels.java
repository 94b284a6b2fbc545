/*
 * Builds display labels for processing blocks on input, group, aux, matrix, main and mix channels.
 * Every public builder ends in buildLabel, which shows a zero-based index one higher through
 * Formats.twoDigits. The mix builders first turn a per-type index into a position in one shared
 * run of mix channels, where groups, mixes, mains and matrices are laid out in that order and each
 * stereo type takes two positions. Stereo and left-side flags pick the wording and the suffix.
 */
package lorviDex.dev.drbox;

import lorviDex.ed.MixerModelBase;
import lorviDex.settings.GldSettings;
import lorviDex.util3.Formats;

public final class ChannelLabels {
    public static String highpassLabel(final int index) {
        // Input labels take the zero-based index, so index 0 is shown as channel 1.
        return buildLabel("Highpass Filter ", "Input Channel ", index, " - Intermediate");
    }

    public static String attenuatorInputLabel(final int index) {
        return buildLabel("Digital Attenuator ", "Input Channel ", index, null);
    }

    public static String attenuatorGroupLabel(int index, boolean stereo) {
        // Stereo labels end in ' Left', mono ones in a single space.
        return buildLabel("Digital Attenuator, ", stereo ? "Stereo Group Channel " : "Mono Group Channel ", index, stereo ? " Left" : " ");
    }

    public static String attenuatorAuxLabel(int index, boolean stereo) {
        return buildLabel("Digital Attenuator, ", stereo ? "Stereo Aux Channel " : "Mono Aux Channel ", index, stereo ? " Left" : " ");
    }

    public static String attenuatorMatrixLabel(int index, boolean stereo) {
        return buildLabel("Digital Attenuator, ", stereo ? "Stereo Matrix Channel " : "Mono Matrix Channel ", index, stereo ? " Left" : " ");
    }

    public static String attenuatorMainLabel(final GldSettings settings, int index, boolean leftSide) {
        // The left side keeps the raw index, and the other side maps it through mainChannelNumber.
        // The suffix follows leftSide rather than a stereo flag.
        return buildLabel("Digital Attenuator, ", "Main Channel ", !leftSide ? mainChannelNumber(settings, index) : index, leftSide ? " Left" : " ");
    }

    public static String gateInputLabel(final int index) {
        return buildLabel("Gate, ", "Input Channel ", index, null);
    }

    public static String scfGateLabel(final int index) {
        // Formats the number directly instead of through buildLabel, with the same one-based
        // numbering.
        return "SCF Gate, Input Channel " + Formats.twoDigits(index + 1) + " - Intermediate";
    }

    public static String scfCompLabel(final int index) {
        return "SCF Comp, Input Channel " + Formats.twoDigits(index + 1) + " - Intermediate";
    }

    public static String compressorInputLabel(final int index) {
        return buildLabel("Compressor, ", "Input Channel ", index, null);
    }

    public static String compressorGroupLabel(int index, boolean stereo) {
        return buildLabel("Compressor, ", stereo ? "Stereo Group Channel " : "Mono Group Channel ", index, stereo ? " Left" : " ");
    }

    public static String compressorMatrixLabel(int index, boolean stereo) {
        return buildLabel("Compressor, ", stereo ? "Stereo Matrix Channel " : "Mono Matrix Channel ", index, stereo ? " Left" : " ");
    }

    public static String compressorAuxLabel(int index, boolean stereo) {
        return buildLabel("Compressor, ", stereo ? "Stereo Aux Channel " : "Mono Aux Channel ", index, stereo ? " Left" : " ");
    }

    public static String compressorMainLabel(final GldSettings settings, int index, boolean leftSide) {
        return buildLabel("Compressor, ", "Main Channel ", !leftSide ? mainChannelNumber(settings, index) : index, leftSide ? " Left" : " ");
    }

    private static int mainChannelNumber(final GldSettings settings, final int index) {
        // Mono settings add one, then two positions are added per main type. With mainType 1,
        // index 2 becomes 5 when mono and 4 when stereo.
        int out = !settings.stereo ? index + 1 : index;
        out += settings.mainType.count << 1;
        return out;
    }

    public static String parametricEqInputLabel(final int index) {
        return buildLabel("Parametric EQ, ", "Input Channel ", index, " - Intermediate");
    }

    public static String parametricEqMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return mixLabel(mb, "Parametric EQ, ", index, leftSide);
    }

    public static String graphicEqMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return mixLabel(mb, "Graphic EQ, ", index, leftSide);
    }

    public static String scfCompMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return mixLabel(mb, "SCF Comp, ", index, leftSide);
    }

    private static String mixLabel(final MixerModelBase mb, final String prefix, final int index, boolean leftSide) {
        // On the left side each index takes two positions after the groups, so index 3 with 8
        // groups gives 14, shown as 15. Otherwise the index is used as is.
        int out = leftSide ? (index << 1) + mb.groups.count : index;
        return buildLabel(prefix, "Mix Channel ", out, " - Intermediate");
    }

    public static String parametricEqGroupMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return groupMixLabel(mb, "Parametric EQ, ", index, leftSide);
    }

    public static String graphicEqGroupMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return groupMixLabel(mb, "Graphic EQ, ", index, leftSide);
    }

    public static String scfCompGroupMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return groupMixLabel(mb, "SCF Comp, ", index, leftSide);
    }

    private static String groupMixLabel(final MixerModelBase mb, final String prefix, final int index, boolean leftSide) {
        // Starts past the groups and doubled group types.
        int out = mb.groups.count + (mb.groupType.count << 1);
        if (leftSide) {
            // The left side steps two per index and skips the mixes. With 8 groups, 1 group type
            // and 6 mixes, index 2 gives 10 + 4 + 6 = 20.
            out += (index << 1);
            out += mb.mixes.count;
        }
        else {
            out += index;
        }
        return buildLabel(prefix, "Mix Channel ", out, " - Intermediate");
    }

    public static String parametricEqSettingsLabel(final GldSettings settings, final int index, boolean leftSide) {
        // The settings object is passed where a MixerModelBase is expected, so its counts decide
        // the position.
        return settingsMixLabel(settings, "Parametric EQ, ", index, leftSide);
    }

    public static String graphicEqSettingsLabel(final GldSettings settings, final int index, boolean leftSide) {
        return settingsMixLabel(settings, "Graphic EQ, ", index, leftSide);
    }

    public static String scfCompMixBusLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return settingsMixLabel(mb, "SCF Comp, ", index, leftSide);
    }

    private static String settingsMixLabel(final MixerModelBase mb, final String prefix, final int index, boolean leftSide) {
        // Starts past the groups and mixes with their doubled types.
        int out = mb.groups.count + (mb.groupType.count << 1) + mb.mixes.count + (mb.mixType.count << 1);
        if (leftSide) {
            // The left side takes two positions per index; the other side adds the index plus
            // doubled main types. With a base of 20 and mainType 1, index 3 gives 26 on the left
            // and 25 otherwise.
            out += (index << 1);
        }
        else {
            out += index;
            out += mb.mainType.count << 1;
        }
        return buildLabel(prefix, "Mix Channel ", out, " - Intermediate");
    }

    public static String parametricEqAllMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return allMixLabel(mb, "Parametric EQ, ", index, leftSide);
    }

    public static String graphicEqAllMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return allMixLabel(mb, "Graphic EQ, ", index, leftSide);
    }

    public static String scfCompAllMixLabel(final MixerModelBase mb, final int index, boolean leftSide) {
        return allMixLabel(mb, "SCF Comp, ", index, leftSide);
    }

    private static String allMixLabel(final MixerModelBase mb, final String prefix, final int index, boolean leftSide) {
        // Starts past the groups, mixes and mains, with every type doubled and the mains doubled
        // too.
        int out = mb.groups.count + (mb.groupType.count << 1) + mb.mixes.count + (mb.mixType.count << 1) + (mb.mains.count << 1) + (mb.mainType.count << 1);
        if (leftSide) {
            // The left side steps two per index and skips the matrix count; the other side adds
            // the index alone.
            out += (index << 1);
            out += mb.matrices.count;
        }
        else {
            out += index;
        }
        return buildLabel(prefix, "Mix Channel ", out, " - Intermediate");
    }

    public static String buildLabel(final String prefix, final String subPrefix, final int index, final String suffix) {
        // A null suffix is left off rather than printed; the index is shown one higher than given.
        if (suffix == null) return prefix + subPrefix + Formats.twoDigits(index + 1);
        return prefix + subPrefix + Formats.twoDigits(index + 1) + suffix;
    }
}
