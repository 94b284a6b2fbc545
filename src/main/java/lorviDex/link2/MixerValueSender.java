/*
 * Turns property changes into Parameters messages on the controller's connection. Float properties
 * are parked in a BatchCache keyed by name, and the cache's timer later calls onBatch to send the
 * latest binding for each name. Other types are sent at once. Every send goes through sendField,
 * which reuses one Parameters object under its lock.
 */
package lorviDex.link2;

import lorviDex.threads.ThreadPools;
import lorviDex.bind.FieldBinding;
import lorviDex.channel18.AbstractChannel;
import lorviDex.messages.Parameters;
import lorviDex.messages.Parameters.Param;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;
import lorviDex.session3.Connection;
import lorviDex.timing.BatchCache;
import lorviDex.timing.BatchListener;
import lorviDex.util.StringUtils;

import java.util.Map;

/**
 * Sends changed property values to the console as parameter messages.
 * Float values are collected in a cache and sent in batches.
 */
public class MixerValueSender extends PacketRegistry
        implements BatchListener<FieldBinding<?>> {

    private final Parameters parameters = new Parameters();

    final BatchCache<FieldBinding<?>> valueCache =
            new BatchCache<>(ThreadPools.background(), this);
    
    private Connection connection;

    public MixerValueSender() {
        parameters.reset();
    }

    @Override
    public void setChannel(AbstractChannel<?> gateway, MixerBase<?> mixer) {
        super.setChannel(gateway, mixer);
        // Requires the gateway to be a MixerController, since its connection is used for every
        // send.
        connection = ((MixerController) gateway).getConnection();
    }

    @Override
    public final <T> void onAttach(Property<T> ch) {
        T value = ch.getValue();
        String name = ch.getName();
        if (value instanceof Float) {
            FieldBinding<T> bind = (FieldBinding<T>) ch;
            synchronized (valueCache) {
                // Keying by name means a second change before the batch flushes replaces the
                // first, so only the latest binding is sent.
                valueCache.pending.put(name, bind);
            }
        } else {
            sendField((FieldBinding<?>) ch);
        }
    }

    private void sendField(FieldBinding<?> ch) {
        Object value = ch.getValue();
        // name has the form "instance/param"
        int[] indexes = StringUtils.splitToInts(ch.getName(), '/');
        // A name such as "3/12" gives instance 3 and param 12.
        int instance = indexes[0];
        int param = indexes[1];
        synchronized (parameters) {
            if (value instanceof Float) {
                // The cast truncates, so 0.75f is sent as 0. Since a Float matches none of the
                // later branches, exactly one param is added per call.
                addIntValue(param, (int) ((float) (Float) value), ch);
            }
            if (value instanceof Integer) {
                addIntValue(param, (int) (Integer) value, ch);
            } else if (value instanceof Boolean) {
                addIntValue(param, ((boolean) (Boolean) value ? 1 : 0), ch);
            } else if (value instanceof String) {
                parameters.params.add(
                        Param.of(param, value, ch.serializer));
            }
            // The instance goes into the header address, and the params list is cleared after
            // sending so the shared object is empty for the next call.
            parameters.header.setAddressBits(instance);
            connection.send(parameters);
            parameters.params.clear();
        }
    }

    @Override
    public final void onBatch(Map<String, FieldBinding<?>> interpolation) {
        for (FieldBinding<?> ch : interpolation.values()) {
            sendField(ch);
        }
    }

    private void addIntValue(int param, int value, FieldBinding<?> ch) {
        parameters.params.add(Param.of(param, value, ch.serializer));
    }

}
