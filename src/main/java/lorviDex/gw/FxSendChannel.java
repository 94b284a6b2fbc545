/*
 * Builds FX send channels on the aux setup, giving each one a '/fxsend/<n>' prefix and a slot that
 * is not routable. Each send also gets a solo switch offset by 18, a plain 'FxSnd' config with no
 * return wiring, and a mix strip without pan or left/right assignment. Apart from the group config
 * inherited from the input setup, every processing section is null, including the insert the aux
 * class fixes to null.
 */
package lorviDex.gw;

import lorviDex.property.Property;
import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.ParametricEq;
import lorviDex.channel2.ChannelStrip;
import lorviDex.parameter.ChannelParams;
import lorviDex.console4.ChannelConfig;
import lorviDex.console4.MixBus;
import lorviDex.hb.Console;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

final class FxSendChannel extends AuxChannel {

    FxSendChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    @Override
    public final String defaultLabel() {
        final String result = String.valueOf(groupIndex + 1);
        prefix = "/fxsend/" + result;

        return result;
    }

    @Override
    public final ChannelSlot createSlot() {
        ChannelSlot options = super.createSlot();

        // The aux slot arrives locked and routable; sends keep the lock but clear the routing.
        options.routable = false;
        return options;
    }

    @Override
    public final Property<Boolean> createEnabled() {
        // Offsets the solo index by 18 from the group index, so send index 1 uses switch 19.
        return soloSwitch(groupIndex + 18);
    }

    @Override
    public final ConfigData createConfig() {
        // No return attachment is made here, whatever the chRet setting is.
        return new ChannelConfig(this,
                "FxSnd " + label);
    }

    @Override
    public final ChannelStrip createStrip() {
        ChannelFlags flags = new ChannelFlags(null);
        // The strip uses the '/mix' sub-path with null flags, and neither pan nor left/right is
        // set.
        return new MixBus(this, "/mix", flags, false);
    }

    @Override
    public final PreampData createPreamp() {
        // Null preamp, gate, dynamics, EQ and delay drop these sections; aux EQ is still not
        // inherited here because it is overridden.
        return null;
    }

    @Override
    public final ChannelParams createGateData() {
        return null;
    }

    @Override
    public final DynamicsData createDynamics() {
        return null;
    }

    @Override
    public final ParametricEq createParametricEq() {
        // Overrides the aux parametric EQ with null, so sends build none.
        return null;
    }

    @Override
    public final DelayData createDelay() {
        return null;
    }
}
