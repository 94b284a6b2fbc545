/*
 * Base mixer session that creates the layout, registers routing, oscillator, USB and card
 * components, and maps each channel strip to a ChannelState for a given send index. configure
 * creates the RoutingMatrix that createChannelSource, createSelectionBinding and getSource later
 * hand out, so it must run before them or they see a null router. Channel arrays and routing
 * indices share one order, mixes then matrices then mains, taken from the WingLayout model.
 */
package lorviDex.session4;

import lorviDex.binding2.ActiveBinding;
import lorviDex.cards.Cards;
import lorviDex.module.ModuleRegistry;
import lorviDex.channel16.SignalRouter;
import lorviDex.channel2.Send;
import lorviDex.channel.Channel;
import lorviDex.channeltypes.ChannelFactory;
import lorviDex.channels.ParamResolver;
import lorviDex.context.Context2;
import lorviDex.context.Counters;
import lorviDex.converter.ConverterSet;
import lorviDex.channel11.Module;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.effects3.EffectRegistry;
import lorviDex.monitor.Oscillators;
import lorviDex.builder2.ChannelProvider;
import lorviDex.holder2.WingHandle;
import lorviDex.layout.WingLayout;
import lorviDex.filter2.Matcher2;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer4.ChannelStrip;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.navigation.Navigator;
import lorviDex.strategy.BaseProcessor;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.reverb.ReverbEffect;
import lorviDex.reverb.ReverbEffectFactory;
import lorviDex.input.ChannelBinding;
import lorviDex.input.RoutingMap;
import lorviDex.input.RoutingMatrix;
import lorviDex.input.RoutingSelector;
import lorviDex.rta.RtaModule;
import lorviDex.rta.RtaProcessor;
import lorviDex.scope.ScopeSelection;
import lorviDex.selection.Notifier;
import lorviDex.selection.SelectionBinding;
import lorviDex.mixer6.MixerSettings;
import lorviDex.binding3.ChannelState;
import lorviDex.sync2.WingRouteSync;
import lorviDex.tape.TapeController;
import lorviDex.ld.InputValidator;
import lorviDex.delay.TimingOptions;
import lorviDex.transport.UsbPlayerSettings;
import lorviDex.transport.UsbRecorderSettings;
import lorviDex.transport.UsbStatus;
import lorviDex.tree.Hierarchy;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.List;

public class SessionBase extends MixerBase<ChannelBank> {
    /**
     * Set only in configure, and read by the channel source, the selection binding and getSource.
     */
    private RoutingMatrix router;

    /**
     * Delegates to createLayout, so overriding createLayout, as ExtendedSession does, changes the
     * model; the WingLayout casts of model below rely on this.
     */
    @Override
    public ChannelBank createModel() {
        return createLayout();
    }

    public SessionBase(Module module) {
        super(module);
    }

    @Override
    public void configure(MixerSettings settings) {
        // The router is made first because RoutingMap is given it; components enter the builder in
        // the order of these add calls.
        this.router = new RoutingMatrix(this);
        this.builder.add(this.router);
        this.builder.add(new RoutingMap(this, router));
        this.builder.add(new Oscillators(this));
        this.builder.add(new UsbStatus(this));
        this.builder.add(new UsbRecorderSettings(this));
        this.builder.add(new UsbPlayerSettings(this));
        this.builder.add(new Cards(this));
        new WingRouteSync(this);
    }

    @Override
    public ChannelProvider createConfigReader(ScopeSelection selectionScope) {
        return new ChannelFactory(this, selectionScope);
    }

    @Override
    public final ParamResolver createResolver(Context2 context) {
        return new EffectRegistry(context);
    }

    @Override
    public final Hierarchy createRenderer(Counters counters) {
        return new SignalRouter(counters);
    }

    @Override
    public final ActiveBinding createChannelSource(Channel channel) {
        // Hidden or linked channels and IDCAs (no input config) get a binding whose onInactive does nothing.
        if (channel.isHidden() || channel.isLinked() || channel.isBypassed()) {
            return new SessionTask(this);
        }
        // Other channels read their input through a RoutingSelector on the shared router, passing
        // 0 as the last argument.
        return new RoutingSelector(router, channel, 0);
    }

    @Override
    public final SelectionBinding createSelectionBinding(Channel channel) {
        // Hidden channels get no selection binding, so callers must handle null.
        if (channel.isHidden()) {
            return null;
        }
        return new ChannelBinding(this.router, channel);
    }

    @Override
    public final Notifier getSource() {
        return this.router;
    }

    /**
     * Layout built with 8; ExtendedSession overrides it with 16.
     */
    protected WingLayout createLayout() {
        return new WingLayout(8);
    }

    @Override
    public final Channel[] createChannels() {
        // The order of mixes, matrices, then mains matches the index order used in
        // createChannelRouting.
        List list = new ArrayList();
        list.addAll(((WingLayout) this.model).mixes.selectRange(this.channels));
        list.addAll(((WingLayout) this.model).matrices.selectRange(this.channels));
        list.addAll(((WingLayout) this.model).mains.selectRange(this.channels));
        return (Channel[]) list.toArray(new Channel[0]);
    }

    /**
     * index -1 gives the strip's own fader, enabled and pan. Other indices resolve through the
     * processor flags, with armed checked first: armed strips reach mix and main sends, muted
     * strips reach only matrix sends, and strips with neither flag or no processor give empty
     * states.
     */
    @Override
    public ChannelState createChannelRouting(Channel channel, int index) {
        lorviDex.channel2.ChannelStrip strip = channel.strip;
        if (strip.processor == null) {
            return ChannelState.createEmpty();
        }
        if (index == -1) {
            return new ChannelState(strip, strip.fader, strip.enabled, strip.pan, null);
        } else if (strip.processor.armed) {
            if (index >= ((WingLayout) this.model).mixes.count) {
                // Main sends start after the mixes and matrices; with 8 mixes and 8 matrices,
                // index 16 gives main 0.
                int i = index - ((WingLayout) this.model).mixes.count - ((WingLayout) this.model).matrices.count;
                if (i >= 0 && i < ((WingLayout) this.model).mains.count && strip instanceof ChannelStrip) {
                    Send aux = ((ChannelStrip) strip).sends2[i];
                    return new ChannelState(aux, aux.level, aux.enabled, aux.pan, aux);
                }
                return ChannelState.createEmpty();
            }
            // Indices below mixes.count read sends directly, so sends must hold at least that many
            // slots.
            Send aux2 = strip.sends[index];
            return new ChannelState(aux2, aux2.level, aux2.enabled, aux2.pan, aux2);
        } else if (strip.processor.muted) {
            // With 8 mixes, index 10 is matrix 2 and reads sends[2], as built over the matrices
            // group by ChannelStrip.setOwner.
            int matrix = index - ((WingLayout) this.model).mixes.count;
            if (matrix >= 0 && matrix < ((WingLayout) this.model).matrices.count) {
                Send routeSlot = strip.sends[matrix];
                return new ChannelState(routeSlot, routeSlot.level, routeSlot.enabled, routeSlot.pan, routeSlot);
            }
            return ChannelState.createEmpty();
        } else {
            return ChannelState.createEmpty();
        }
    }

    @Override
    public final BaseProcessor createUpdater(boolean asRemote, int peakHold) {
        return new RtaProcessor(this, peakHold);
    }

    @Override
    public final ConverterSet createLevelSource() {
        // ChannelStrip.buildSendSlots casts levelSource to CompressorParams, and this return value
        // satisfies that cast.
        return new CompressorParams(this);
    }

    @Override
    public ModuleRegistry<?> createEffectChain() {
        // ProjectSession overrides this to build ExtendedReverbEffect instances.
        return new ReverbEffectFactory(this, ReverbEffect::new);
    }

    @Override
    public final MuteGroup[] createSends(MixerSettings mixerSettings) {
        // Always eight mute groups, N from 1 to 8, each with keys "mgrp.N.mute" (default false)
        // and "mgrp.N.name", and its zero-based position as its index.
        MuteGroup[] MuteGroups = new MuteGroup[8];
        for (int i = 0; i < MuteGroups.length; i++) {
            var packetRegistry = this.session;
            PropertyFactory propertyFactory = this.connector;
            StringBuilder sb = new StringBuilder("mgrp.");
            int number = i + 1;
            sb.append(number);
            String prefix = sb.toString();
            StringBuilder muteKey = new StringBuilder();
            muteKey.append(prefix);
            muteKey.append(".mute");
            var mute = propertyFactory.createBoolean(muteKey.toString(), false);
            // Both properties are passed to session.onRemoved before the group is built.
            packetRegistry.onRemoved(mute);
            var label = propertyFactory.createString(prefix + ".name", "", new InputValidator[0]);
            packetRegistry.onRemoved(label);
            MuteGroups[i] = new MuteGroup(mute, label, i);
        }
        return MuteGroups;
    }

    @Override
    public final ChannelSettings[] createChannelParams() {
        var wingHandle = new WingHandle(this.connector, this.session);
        new ArrayList();
        return new ChannelSettings[0];
    }

    @Override
    public final TimingOptions createMonitor() {
        return new RtaModule(this);
    }

    @Override
    public final int getMaxChannels() {
        return 0;
    }

    @Override
    public final Property<Boolean> getEnabledState(int i) {
        return null;
    }

    @Override
    public final KeyedValue<String>[] buildLabels() {
        return new KeyedValue[0];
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
        return new Property[0];
    }

    @Override
    public final Matcher2 createSnapshot() {
        return null;
    }
}
