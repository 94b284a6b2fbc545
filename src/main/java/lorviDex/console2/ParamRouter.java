/*
 * Routes console parameters by name: incoming entries are looked up in the handler map and applied
 * to their Property, and "/meters" entries are diverted to a meter handler. Outgoing requests are
 * encoded as a bare name, and integer writes for id 0 are sent as an int argument. onValue sorts
 * properties into SETTING, which ConsoleConnection later reads when copying and attaching.
 */
package lorviDex.console2;

import lorviDex.parser.KeyListener;
import lorviDex.registry2.PacketRegistry;
import lorviDex.meter2.MeterController;
import lorviDex.meter2.MeterHandler;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.EntryEncoder;
import lorviDex.message5.NamedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.sending.SendQueue;
import lorviDex.strategy.Controller;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter codec for the console.
 *
 */
public class ParamRouter extends PacketRegistry {
    private MeterHandler activeMeterHandler;
    /**
     * Filled by onValue for autoSync properties. ConsoleConnection reads it in copyFrom and
     * attach, and no shown code clears it.
     */
    final List<Property> SETTING = new ArrayList<>();


    /**
     * The first call creates the meter handler. Later calls keep it and rebind it, so its buffered
     * requests are re-enqueued on the current send queue.
     */
    public final void attach(final MixerBase<?> mixer){
        if(this.activeMeterHandler == null){
            this.activeMeterHandler = createHandler(mixer, channel.getSendQueue());
        } else{
            this.activeMeterHandler.rebind(channel.getSendQueue());
        }
    }


    /**
     * Creates new meterController.
     *
     * @param mixer mixing desk
     * @param queue queue
     * @return meterController
     */
    protected MeterHandler createHandler(final MixerBase<?> mixer, final SendQueue queue){
        // Factory hook that subclasses can override to use a different meter handler.
        return new MeterController(mixer, queue);
    }


    /** {@inheritDoc} */
    @Override
    public final void onValue(final Property<?> property, final boolean autoSync){
        if(autoSync){
            // autoSync properties are only collected here; all others go to onRemoved at once.
            SETTING.add(property);
        } else{
            this.onRemoved(property);
        }
    }


    /** {@inheritDoc} */
    @Override
    public final <T> void onAttach(final Property<T> property){
        // Encodes the whole property with EntryEncoder and sends it directly, skipping the send
        // queue.
        final byte[] data = EntryEncoder.encode(property);
        this.channel.send(data);
    }


    /** {@inheritDoc} */
    @Override
    public final <T> void attach(final Property<T> property, final int id){
        // For id 0 the value is sent as an int. A Float is truncated toward zero (2.7f gives 2,
        // -2.7f gives -2), an Integer is sent unchanged, and any other type sends 0.
        if(id == 0){
            T value = property.getValue();
            int val = 0;
            if(value instanceof Float){
                val = ((Float)value).intValue();
            } else if(value instanceof Integer){
                val = (Integer)value;
            }

            final byte[] x = ArgCodec.encodeInt(property.getName(), val);
            this.channel.send(x);
            return;
        }

        super.attach(property, id);
    }


    /** {@inheritDoc} */
    @Override
    public final Property<?> onChannelAdded(final NamedValue packet){
        // Handle meter data
        if(packet.name.startsWith("/meters")){
            // Only blob entries of type 4 reach the meter handler. They are dropped before
            // attach() has created one, and every "/meters" entry returns null.
            if(packet.type == 4 && this.activeMeterHandler != null){
                this.activeMeterHandler.handlePacket(packet);
            }

            return null;
        }

        // Handle other data
        Property property = handlers.get(packet.name);

        // Fallback for an entry named "node" with type 3: its string value is turned into a path
        // by KeyListener.toNodePath and looked up under "/node" plus that path.
        if(property == null && packet.name.equals("node") && packet.type == 3){
            String node = KeyListener.toNodePath((String)packet.value);
            property = handlers.get("/node" + node);
        }

        if(property != null){
            try{
                // The property takes the value, and the connection then wakes sync workers waiting
                // on this name. An exception from either step is swallowed and yields null.
                property.onChannelAdded(packet);
                this.channel.configure(property);
                return property;
            } catch(Exception ignored){
                return null;
            }
        }

        return null;
    }


    /** {@inheritDoc} */
    @Override
    public final Controller getController(){
        return this.activeMeterHandler;
    }


    @Override
    public final <T> byte[] encode(final Property<T> property){
        // Only the property name is encoded, with no arguments.
        return ArgCodec.encodeString(property.getName());
    }
}
