/*
 * Mix-bus binding derived from BusChannel. It drops the preamp, params and meter, adds a graphic
 * EQ, and supplies a BusRouting that the inherited bind attaches. The editor is a MatrixChannel
 * with send targets. The label is a StereoLinkControl that is connected through the selection's
 * connector for even mixes, and for every mix in stereo mode.
 */
package lorviDex.channel10;

import lorviDex.channel2.ChannelStrip;
import lorviDex.eq.GraphicEq;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.parameter.ChannelParams;
import lorviDex.rows.DataSelector;
import lorviDex.rows.SelectionRow;
import lorviDex.consolechannels.BusRouting;
import lorviDex.strip.EqChannel;
import lorviDex.consolechannels.MixChannelBase;
import lorviDex.consolechannels.StereoLinkControl;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class MixChannel extends BusChannel {
    public MixChannel(ChannelSetBuilder<SelectionRow> parent) {
        super(parent);
        // The BusChannel constructor runs first, so this overwrites its 0.
        channel = 2;
    }

    @Override
    public ConfigData createLabel() {
        var stereoLink = new StereoLinkControl(this, "Mix" + " " + Formats.twoDigits(number + 1));
        var selector = ((DataSelector) selection.selector);
        boolean stereo = selector.isStereo();
        // even mixes always get a link; odd ones only in stereo mode
        if (number % 2 == 0 || stereo) {
            // Number 2 in mono enters the block and attaches the link. Number 3 in mono skips the
            // block entirely. Number 3 in stereo enters the block but does not attach.
            boolean mono = !stereo;
            stereoLink.mixer = selection;
            stereoLink.index = group;
            // Dereferences profile, so profile must already be assigned, as prepare does, before
            // the label is built.
            stereoLink.linked = selection.connector.connect(profile.getSuffix(), false);
            // The connection is registered whether or not the link gets attached to it.
            registry.register(stereoLink.linked);
            if (mono) stereoLink.linked.attach(stereoLink);
        }
        return stereoLink;
    }

    @Override
    public ChannelStrip createEditor() {
        MixChannelBase mixStrip = new MixChannelBase.MatrixChannel(this);
        mixStrip.createSendTargets(this);
        return mixStrip;
    }

    @Override
    protected BusRouting createSettings() {
        return new BusRouting(this);
    }

    @Override
    public final GraphicEq createGraphicEq() {
        return new EqChannel(this);
    }

    @Override
    public final PreampData createPreamp() {
        return null;
    }

    @Override
    public final ChannelParams createParams() {
        return null;
    }

    @Override
    protected final GateData createMeter() {
        // createParams is also overridden to null here, so the inherited
        // createParams-to-createMeter path yields nothing for mixes.
        return null;
    }
}
