/*
 * Builds FX return strips on ChannelStrip's assembly with a TenSectionCounter, a PrimaryAddressMap
 * and a BaseEndpoint. Preamp, gate and compressor are all null. Inherited parts that remain, such
 * as the parametric EQ and the enabled binding, pick up the ten-section counter or the primary map
 * through createConverter and createRenderer.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.PrimaryAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.context.ParamContext;
import lorviDex.endpoints.BaseEndpoint;
import lorviDex.endpoints.Endpoint;
import lorviDex.ed.MixerModelBase;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.parameter.ChannelParams;
import lorviDex.ports.DisabledPort;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.Compressor;
import lorviDex.stripitems.GateSection;
import lorviDex.builder2.ChannelSetBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * FX return strip: channel strip without preamp, params, dynamics, gate or compressor.
 */
public final class FxReturnStrip extends ChannelStrip {

    public FxReturnStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }
    
    @Override
    public Channel createChannel() {
        return new DisabledPort();
    }
    
    @Override
    public ChannelSlot createSlot() {
        ChannelSlot result = new ChannelSlot(sequence);
        result.position = groupIndex;
        // The slot is locked, which ChannelStrip never sets.
        result.locked = true;
        return result;
    }
    
    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "FXRet " + label);
    }

    @Override
    protected ChannelCounter createConverter() {
        return new ChannelCounter.TenSectionCounter((MixerModelBase) target.model);
    }
    
    @Override
    public PreampData createPreamp() {
        return null;
    }

    @Override
    public ChannelParams createGateData() {
        return null;
    }

    @Override
    public DynamicsData createDynamics() {
        return null;
    }

    @Override
    protected GateSection createGate() {
        // With the gate and compressor hooks null, the inherited createGateData and createDynamics
        // would already return null. Both are still overridden directly.
        return null;
    }

    @Override
    protected Compressor createCompressor() {
        return null;
    }

    @Override
    public AddressMap createRenderer() {
        // Integer division pairs groupIndex values: 4 and 5 both give a start of 2 and an end of
        // 116.
        int startIndex = groupIndex / 2;
        return new PrimaryAddressMap(startIndex, startIndex + 114, (MixerModelBase) target.model);
    }

    @Override
    public Endpoint createRouter() {
        // BaseEndpoint counts with the ten-section counter at groupIndex.
        return new BaseEndpoint(createConverter(), groupIndex);
    }

}
