package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.BlockAddressMap;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelBuilder;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoint.InputEndpoint;
import lorviDex.labels2.ConverterBinding;
import lorviDex.model.MixerModel;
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
import lorviDex.source.SignalSource;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.view.RootSection;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Input channel strip; it is the base for most other strip types.
 */
public class ChannelStrip extends AbstractStrip {
    
    public ChannelStrip(BaseStripFactory<ParamContext> model) {
        super(model);
    }

    @Override
    public RootSection createRoot() {
        return createHeader();
    }

    @Override
    public ChannelParams createParams() {
        return createFader();
    }

    @Override
    public DynamicsData createDynamics() {
        return createMeter();
    }
    
    @Override
    public Channel createPort() {
        return new DisabledPort();
    }

    @Override
    public ChannelBuilder createBuilder() {
        ChannelBuilder result = new ChannelBuilder(slot);
        result.index = count;
        return result;
    }

    @Override
    public ConfigData createConfig() {
        String defaiultName = "CH " + number;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        // The pre source is stored at count + 256, e.g. 259 for count 3.
        result.preSource = BaseProperty.createStoredNumber(null, null, count + 256, null,
                new SignalSource.Factory(context, sourceRef));
        return result;
    }
    
    @Override
    public PreampData createPreamp() {
        // The level offsets come from the counter and count, and the detector is attached
        // afterwards.
        LevelSection level = new LevelSection(this, new Offset502Block(createConverter(), count));
        attachLevel(level);
        return level;
    }
    
    /**
     * Registers an Integer property at the renderer's quaternary address, then exposes it as a
     * Boolean.
     */
    @Override
    public Property<Boolean> createBinding() {
        AddressMap renderer = createRenderer();
        ConverterBinding binding = new ConverterBinding(
                registry,
                renderer.getIndex() + "/" + renderer.quaternaryAddress(count),
                0,
                null);
        
        // Must be registered before it is wrapped so updates from the registry reach it.
        registry.register(binding);
        
        // IntEqualsBinding over the value 1 (true) and 0.
        return new IntEqualsBinding(binding, 1, 0);
    }
    
    /**
     * Subclasses override this with an empty body to skip the level detector.
     */
    protected void attachLevel(LevelSection level) {
        // Offset by slot, not by count.
        Offset640Index levelOffset = new Offset640Index(slot);
        level.detector = new LevelSection.LevelDetector(this, levelOffset);
    }

    @Override
    public GroupData createGroupData() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }
    
    protected GateSection createFader() {
        // The fader is addressed by slot; subclasses returning null have no params.
        Offset200Index faderOffset = new Offset200Index(slot);
        return new GateSection(this, faderOffset);
    }

    protected Compressor createMeter() {
        return new Compressor(this, new Offset350Block(createConverter(), count));
    }    
    
    @Override
    public ParametricEq createEq() {
        return new BandProcessor(this, new Offset420Block(createConverter(), count));
    }

    /**
     * Shows level meter, input controls and mute; both are attached after construction.
     */
    protected DynamicsSection createHeader() {
        ChannelFlags flags = new ChannelFlags("Mix");
        flags.armed = true;
        flags.selected = true;
        flags.soloed = true;
        DynamicsSection result = new DynamicsSection(this, flags);
        result.attachLevelMeter(this);
        result.attachMuteSwitch(this);
        return result;
    }
    
    /**
     * Subclasses override this; offsets, EQ and router all use it.
     */
    ChannelCounter createConverter() {
        return new ChannelCounter.ZeroSectionCounter((MixerModel) context.model);
    }

    @Override
    public AddressMap createRenderer() {
        return new BlockAddressMap((MixerModel) context.model);
    }

    @Override
    public Endpoint createRouter() {
        return new InputEndpoint(createConverter(), count);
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
