/*
 * Stereo FX strip built on FxStrip that changes only the name prefix, the address map and the
 * endpoint. It keeps FxStrip's null parts and ChannelStrip's ZeroSectionCounter.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.OffsetRoute;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.TertiaryEndpoint;
import lorviDex.ed.MixerModelBase;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.DynamicsSection;
import lorviDex.builder2.ChannelSetBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class StereoFxStrip extends FxStrip {

    public StereoFxStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }

    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        return createHeader();
    }
    
    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "StFX " + label);
    }
    
    @Override
    protected DynamicsSection createHeader() {
        ChannelFlags flags = new ChannelFlags(null);
        return new DynamicsSection(this, flags);
    }

    @Override
    public AddressMap createRenderer() {
        // Indexing starts after the fxSends count: groupIndex 2 with 8 sends gives (2 + 8) / 2 =
        // 5, so the range runs from 5 to 123.
        int startIndex = (groupIndex + target.model.fxSends.count) / 2;
        return new OffsetRoute(startIndex, startIndex + 118, (MixerModelBase) target.model);
    }

    @Override
    public Endpoint createRouter() {
        // The endpoint counts with the inherited ZeroSectionCounter.
        return new TertiaryEndpoint(createConverter(), groupIndex);
    }

}
