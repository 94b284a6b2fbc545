/*
 * Channel layout for the GLD. The constructor fixes the input, aux and DCA counts, and then either
 * applyDefaults sets a fixed layout or loadSettings derives the counts from a DrBoxIdentification.
 * Both finish with assignIndices after every count is set, and getChannelTypes lists the groups in
 * a fixed order.
 */
package lorviDex.settings;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.ColorPalette;
import lorviDex.dev.drbox.DrBoxIdentification;
import lorviDex.ed.MixerModelBase;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

public final class GldSettings extends MixerModelBase {

    public boolean stereo;

    public GldSettings() {
        this.stereo = false;
        // 44 inputs, 2 aux and 16 DCAs; neither applyDefaults nor loadSettings changes these.
        this.inputs.count = 0x2c;
        this.aux.count = 2;
        this.dcas.count = 0x10;
        this.mains.name = "Mono";
    }

    @Override
    public final Routing createDescriptor() {
        return new ColorPalette();
    }

    public final void applyDefaults() {
        this.fxReturns.count = 8;
        this.groups.count = 2;
        this.groupType.count = 2;
        this.fxSends.count = 4;
        this.fxSendType.count = 4;
        this.mixes.count = 4;
        this.mixType.count = 1;
        this.matrices.count = 2;
        this.matrixType.count = 1;
        // The defaults are stereo with one main.
        this.stereo = true;
        this.mains.count = 1;
        this.mainType.count = 1;
        this.assignIndices();
    }

    @Override
    public final List<ChannelGroup> getChannelTypes() {
        // A new list is built on each call, with the DCAs last.
        ArrayList<ChannelGroup> grps = new ArrayList<>();
        grps.add(this.inputs);
        grps.add(this.aux);
        grps.add(this.fxReturns);
        grps.add(this.fxSends);
        grps.add(this.fxSendType);
        grps.add(this.groups);
        grps.add(this.groupType);
        grps.add(this.mixes);
        grps.add(this.mixType);
        grps.add(this.matrices);
        grps.add(this.matrixType);
        grps.add(this.mains);
        grps.add(this.mainType);
        grps.add(this.dcas);
        return grps;
    }

    public final void loadSettings(DrBoxIdentification idn) {
        this.fxSends.count = idn.boxRevision;
        this.fxSendType.count = idn.boxSerial;
        // Returns are the sum of the two, so 2 sends and 2 send types give 4 returns.
        this.fxReturns.count = this.fxSends.count + this.fxSendType.count;
        this.groups.count = idn.boxType;
        this.groupType.count = idn.boxVersion;
        this.mixes.count = idn.boxModel;
        this.mixType.count = idn.boxFamily;
        this.matrices.count = idn.boxClass;
        this.matrixType.count = idn.boxStatus;
        // Both main counts reset to 0 before boxFlags decides them.
        this.mains.count = 0;
        this.mainType.count = 0;

        // Flags 1 gives only mainType 1.
        if (idn.boxFlags == 1) {
            this.mainType.count = 1;
        }

        if (idn.boxFlags > 1) {
            this.mains.count = 1;
            this.mainType.count = 1;
        }

        // Flags 2, or any value above 3, gives both mains but not stereo; only 3 sets stereo.
        this.stereo = (idn.boxFlags == 3);
        // Runs last so the indices see the final counts.
        this.assignIndices();
    }

    @Override
    public final String getLabel() {
        return "/gld";
    }
}
