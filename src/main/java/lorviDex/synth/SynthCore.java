/*
 * Configures a mixer variant whose channel list joins mix channels, one built voice per effect
 * send and matrix channels, and supplies its converters through ParamSet. createConfigReader
 * builds the voices from the channel control, so it has to run before createChannels or
 * resolveChannel read them. Routing is chosen by index ranges in that same order: mixes, then
 * effect sends, then matrices, then one extra output. Many factory hooks return null or empty
 * arrays, leaving those features absent.
 */
package lorviDex.synth;

import lorviDex.parameter2.ParameterAdapter;
import lorviDex.binding2.ActiveBinding;
import lorviDex.channel16.ChannelEffectFactory;
import lorviDex.channels.ContextResolver;
import lorviDex.channels.ParamResolver;
import lorviDex.builder2.ChannelProvider;
import lorviDex.context.Context2;
import lorviDex.context.Counters;
import lorviDex.builder.ChannelControl;
import lorviDex.converter.ConverterSet;
import lorviDex.channel.Channel;
import lorviDex.dynamics9.ParamSet;
import lorviDex.tree.Hierarchy;
import lorviDex.channel11.Module;
import lorviDex.layer.ColoredLayerFactory;
import lorviDex.layer.LayerFactory;
import lorviDex.siexp2.Siexp2Layout;
import lorviDex.filter2.Matcher2;
import lorviDex.selection.Notifier;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.navigation.Navigator;
import lorviDex.sicontrol.SiPerformerController;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.property.PropertyFactory;
import lorviDex.scope.ScopeSelection;
import lorviDex.channel2.Send;
import lorviDex.options.SettingItem;
import lorviDex.snapshot2.SnapshotLoader;
import lorviDex.binding3.ChannelState;
import lorviDex.strategy.BaseProcessor;
import lorviDex.strategy.BypassMapper;
import lorviDex.strategy.PhaseBlock;
import lorviDex.strategy.SectionMapper;
import lorviDex.tape.TapeController;
import lorviDex.util3.KeyedValue;
import lorviDex.delay.TimingOptions;

import java.util.ArrayList;
import java.util.List;

public class SynthCore extends MixerBase<ChannelBank> {

    /**
     * One channel per effect send, built by setHost; null until then.
     */
    private Channel[] voices;

    public SynthCore(Module module) {
        super(module);
    }


    @Override
    public final LayerFactory createHandler() {
        return new ColoredLayerFactory(this);
    }

    @Override
    public final List<SettingItem> getOptions() {
        // A new empty list on each call, so no option settings are offered.
        return new ArrayList<>();
    }

    @Override
    public ChannelProvider createConfigReader(ScopeSelection scope) {
        ChannelControl control = new ChannelControl(this, scope);
        setHost(control);
        return control;
    }


    protected final void setHost(ChannelControl control) {
        // Sized from model.fxSends.count, so the model must already exist; each call rebuilds the
        // whole array from control.aux.
        voices = new Channel[model.fxSends.count];
        for (int i = 0; i < voices.length; i++)
            voices[i] = control.aux.build();
    }

    @Override
    public final ParamResolver createResolver(Context2 context) {
        return new ContextResolver(context);
    }

    @Override
    public final Notifier getSource() {
        return null;
    }

    @Override
    public final Hierarchy createRenderer(Counters counters) {
        return new ChannelEffectFactory(counters);
    }

    @Override
    public final PropertyFactory createConnector() {
        return new ParameterAdapter(session);
    }

    @Override
    public final ActiveBinding createChannelSource(Channel channel) {
        return new SiPerformerController(channel);
    }


    @Override
    public final TapeController createViewModel() {
        return null;
    }

    @Override
    public final Navigator createDynamics() {
        return null;
    }


    @Override
    public final Property[] createChannelSwitches() {
        return new BaseProperty[0];
    }

    @Override
    public final ChannelSettings[] createChannelParams() {
        return new ChannelSettings[0];

    }


    @Override
    public final MuteGroup[] createSends(MixerSettings settings) {
        return null;
    }

    @Override
    public ChannelBank createModel() {
        return new Siexp2Layout();
    }

    @Override
    public final TimingOptions createMonitor() {
        return null;
    }

    @Override
    public final Matcher2 createSnapshot() {
        return null;
    }

    @Override
    public final SectionMapper createProcessorFactory() {
        return new BypassMapper(model);
    }

    @Override
    public final void configure(MixerSettings settings) {
    }

    @Override
    public final KeyedValue<String>[] buildLabels() {
       return new KeyedValue[0];
    }

    @Override
    public final Channel[] createChannels() {
        // Result order is mixes, then effect-send voices, then matrices; with 16 mixes, 4 sends
        // and 6 matrices the array has 26 slots, voices at 16 to 19 and matrices at 20 to 25.
        Channel[] allChannels = new Channel[model.mixes.count +
                model.matrices.count
                + model.fxSends.count];

        // Mix and matrix channels are copied out of the inherited channels array from their model
        // start offsets, so those two ranges need not be adjacent there.
        System.arraycopy(channels, model.mixes.start, allChannels, 0, model.mixes.count);

        int offset = model.mixes.count;
        System.arraycopy(voices, 0, allChannels, offset, model.fxSends.count);

        offset += model.fxSends.count;

        System.arraycopy(channels, model.matrices.start, allChannels, offset, model.matrices.count);

        return allChannels;
    }

    @Override
    public final Property<Boolean> getEnabledState(int index) {
        return null;
    }

    @Override
    public final Channel resolveChannel(Channel channel, int index) {
        // A send index of -1 marks an effect-send target, taken from voices after subtracting the
        // mix count, so with 16 mixes index 18 gives voices[2]; other values index the channels
        // array directly.
        Send send = channel.strip.sends[index];
        if (send.index == -1)
            return voices[index - model.mixes.count];
        return channels[send.index];
    }

    @Override
    public final ChannelState createChannelRouting(Channel chan, int index) {

        // A channel without a strip, or without links for any index other than -1, gets empty
        // routing.
        if (chan.strip == null)
            return ChannelState.createEmpty();

        else if (index == -1)  // the channel's own values
            return new ChannelState(chan.strip, chan.strip.fader, chan.strip.enabled, chan.strip.pan, null);

        else if (!chan.hasLinks())
            return ChannelState.createEmpty();


        // Indices below mixes plus sends use the matching send only while the strip's processor is
        // soloed; otherwise the routing is empty.
        if (index < model.mixes.count  + model.fxSends.count) {
            if (chan.strip.processor.soloed) {

                Send send = chan.strip.sends[index];
                return new ChannelState(send,
                        send.level, send.enabled, send.pan, send);
            } else
                return ChannelState.createEmpty();

        } else {

            // Rebased to count from the first matrix, so with 16 mixes and 4 sends, index 22
            // becomes 2 and reads sends[2].
            index -= (model.mixes.count + model.fxSends.count);

            if (index < model.matrices.count) {

                // Matrix routing depends on the processor's muted flag rather than soloed.
                if (chan.strip.processor.muted) {
                    Send send = chan.strip.sends[index];
                    return new ChannelState(send, send.level, send.enabled, send.pan, send);
                } else
                    return ChannelState.createEmpty();


            } else {

                // Rebased again, so just index 0 here leads anywhere, and it uses the strip's
                // meter level and mute rather than a send.
                index -= model.matrices.count;

                // the first index past both ranges addresses the extra output
                if (index == 0 && chan.strip.mute != null)
                    return new ChannelState(chan.strip, chan.strip.meterLevel, chan.strip.mute, null, null);
            }

            return ChannelState.createEmpty();
        }
    }

    @Override
    public final int getMaxChannels() {
        return 28;
    }

    @Override
    public final BaseProcessor createUpdater(boolean channelsReversed, int offset) {
        return new PhaseBlock(this, offset);
    }


    @Override
    public final ConverterSet createLevelSource() {
        // Passes this mixer into a new ParamSet, which builds its four frequency converters at
        // once.
        return new ParamSet(this);
    }


    public SnapshotLoader createController() {
        // Not an override; each call makes a new SnapshotLoader bound to this mixer.
        return new SnapshotLoader(this);
    }

}
