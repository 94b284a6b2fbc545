/*
 * Configures aux return channels by reusing the input channel setup and overriding only what
 * differs. It sets the address prefix and the slot flags. The preamp and config gain return wiring
 * only when the cached chRet setting is on, and the gate, dynamics, delay and insert sections are
 * left out.
 */
package lorviDex.gw;

import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.parameter.ChannelParams;
import lorviDex.console4.ChannelConfig;
import lorviDex.console4.Preamp;
import lorviDex.hb.Console;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

class AuxChannel extends InputChannel {

    AuxChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    @Override
    public String defaultLabel() {
        String result = super.defaultLabel();

        // This runs after the parent call, so it replaces the '/ch/<n>' prefix the input setup has
        // just set; every aux shares the single '/rtn/aux' prefix, while the returned label still
        // comes from the parent.
        prefix = "/rtn/aux";
        return result;
    }

    @Override
    public ChannelSlot createSlot() {
        ChannelSlot options = super.createSlot();

        // Starts from the input slot and additionally marks it routable.
        options.locked = true;
        options.routable = true;

        return options;
    }

    @Override
    public PreampData createPreamp() {
        // Unlike the input preamp, no invert switch or HPF section is created here; the preamp
        // only receives return settings.
        Preamp preamp = new Preamp();

        if(isReturnEnabled()) {
            preamp.configureReturn(this);
        }

        return preamp;
    }

    @Override
    public ConfigData createConfig() {
        ChannelConfig config = new ChannelConfig(this,
                "AuxIn " + label);

        // Passes sequence to the return attachment, where the input config passes groupIndex.
        if(isReturnEnabled()) config.attachReturn(this, sequence);
        return config;
    }

    @Override
    public ChannelParams createGateData() {
        // Aux has no gate, dynamics, delay or insert; null leaves these sections out.
        return null;
    }

    @Override
    public DynamicsData createDynamics() {
        return null;
    }

    @Override
    public DelayData createDelay() {
        return null;
    }

    @Override
    public final InsertData createInsert() {
        return null;
    }
}
