/*
 * Assembles the default strip: each create method builds one part, and most address their part
 * through an offset block made from createConverter's counter and groupIndex. The gate and level
 * detector are keyed by sequence instead. Subclasses swap the counter, address map, endpoint or
 * header. Because createStrip, createGateData, createDynamics and createPreamp go through the
 * overridable hooks createHeader, createGate, createCompressor and attachLevel, a subclass changes
 * or drops a part by overriding only the hook.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.BlockAddressMap;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.OffsetEndpoint;
import lorviDex.labels2.ConverterBinding;
import lorviDex.ed.MixerModelBase;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.dev.offset.Offset200Index;
import lorviDex.dev.offset.Offset350Block;
import lorviDex.dev.offset.Offset420Block;
import lorviDex.dev.offset.Offset502Block;
import lorviDex.dev.offset.Offset640Index;
import lorviDex.parameter.ChannelParams;
import lorviDex.ports.DisabledPort;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.stripitems.BandProcessor;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.Compressor;
import lorviDex.stripitems.DcaGroupFactory;
import lorviDex.stripitems.DynamicsSection;
import lorviDex.stripitems.GateSection;
import lorviDex.stripitems.LevelSection;
import lorviDex.signal2.SignalSourceConverter;
import lorviDex.builder2.ChannelSetBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class ChannelStrip extends AbstractStrip {
    
    public ChannelStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }

    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        // The strip is whatever createHeader builds, so subclasses that override createHeader
        // change it here too.
        return createHeader();
    }

    @Override
    public ChannelParams createGateData() {
        // A subclass whose createGate returns null gets null here too.
        return createGate();
    }

    @Override
    public DynamicsData createDynamics() {
        return createCompressor();
    }
    
    @Override
    public Channel createChannel() {
        // DisabledPort reports isInput as false, and its getReturnRoute casts secondarySend to
        // Compressor.
        return new DisabledPort();
    }

    @Override
    public ChannelSlot createSlot() {
        // The slot is keyed by sequence and positioned by groupIndex. locked is not set here,
        // unlike in some subclasses.
        ChannelSlot result = new ChannelSlot(sequence);
        result.position = groupIndex;
        return result;
    }

    @Override
    public ConfigData createConfig() {
        String defaiultName = "CH " + label;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        // The pre-source default is offset from groupIndex by 256, so groupIndex 3 gives 259. The
        // binding is built with no registry or index and is not registered here, unlike the one in
        // createEnabled.
        result.preSource = new ConverterBinding(null, null, groupIndex + 256,
                new SignalSourceConverter.SignalSourceFactory(target, this.result));
        return result;
    }
    
    @Override
    public PreampData createPreamp() {
        LevelSection level = new LevelSection(this, new Offset502Block(createConverter(), groupIndex));
        // The level section is built first and then handed to attachLevel. Subclasses override
        // attachLevel with an empty body to skip the level detector.
        attachLevel(level);
        return level;
    }
    
    @Override
    public Property<Boolean> createEnabled() {
        AddressMap renderer = createRenderer();
        // The index joins the renderer's index and quaternaryAddress(groupIndex) with a slash. The
        // default is 0, and there is no converter provider.
        ConverterBinding binding = new ConverterBinding(
                lookup,
                renderer.getIndex() + "/" + renderer.quaternaryAddress(groupIndex),
                0,
                null);
        
        // Registration in lookup happens before wrapping, so values for that index reach the raw
        // binding. IntEqualsBinding then exposes it as a Boolean built from the values 1 and 0.
        lookup.register(binding);
        
        return new IntEqualsBinding(binding, 1, 0);
    }
    
    protected void attachLevel(LevelSection level) {
        // Level detection is addressed by sequence, not groupIndex, the same as the gate.
        Offset640Index levelOffset = new Offset640Index(sequence);
        level.source = new LevelSection.LevelDetector(this, levelOffset);
    }

    @Override
    public GroupData createGroup() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }
    
    protected GateSection createGate() {
        // The gate is addressed by slot; subclasses returning null have no params.
        Offset200Index gateOffset = new Offset200Index(sequence);
        return new GateSection(this, gateOffset);
    }

    protected Compressor createCompressor() {
        // The compressor and the parametric EQ both use createConverter, so a subclass that
        // changes the counter changes their addresses too.
        return new Compressor(this, new Offset350Block(createConverter(), groupIndex));
    }    
    
    @Override
    public ParametricEq createParametricEq() {
        return new BandProcessor(this, new Offset420Block(createConverter(), groupIndex));
    }

    protected DynamicsSection createHeader() {
        // This header sets armed, selected and soloed and attaches both the level meter and the
        // mute switch. Subclasses replace the whole method.
        ChannelFlags flags = new ChannelFlags("Mix");
        flags.armed = true;
        flags.selected = true;
        flags.soloed = true;
        DynamicsSection result = new DynamicsSection(this, flags);
        result.attachLevelMeter(this);
        result.attachMuteSwitch(this);
        return result;
    }
    
    ChannelCounter createConverter() {
        // Package-private, and it builds a new counter on each call. Several subclasses override
        // it as protected.
        return new ChannelCounter.ZeroSectionCounter((MixerModelBase) target.model);
    }

    @Override
    public AddressMap createRenderer() {
        // Each call builds a new BlockAddressMap, so createEnabled and createGroup get separate
        // instances.
        return new BlockAddressMap((MixerModelBase) target.model);
    }

    @Override
    public Endpoint createRouter() {
        return new OffsetEndpoint(createConverter(), groupIndex);
    }

    @Override
    public GraphicEq createGraphicEq() {
        return null;
    }

    @Override
    public DelayData createDelay() {
        return null;
    }
    
}
