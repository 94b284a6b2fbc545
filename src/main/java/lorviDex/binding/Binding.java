/*
 * Turns a channel on a mixer into one Property to show or edit, with each concrete class picking
 * that property from a different part of the channel and optionally watching the part it picks
 * from. A caller calls bind with a Notifier, reads the property through get, is told through
 * onChanged when the watched source changes, and calls unbind to stop listening. onChanged carries
 * no data, so the current property comes from calling get again. Bindings that watch a source keep
 * it in an instance field, so one object serves one channel at a time. Bindings that keep the
 * default bind, such as IndexedBinding, never notify.
 */
package lorviDex.binding;

import lorviDex.binding2.ActiveBinding;
import lorviDex.binding3.ChannelState;
import lorviDex.binding3.Listener;
import lorviDex.channel.Channel;
import lorviDex.channel2.Send;
import lorviDex.eq.ParametricBand;
import lorviDex.context.Counters;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.parameter.IntegerControl;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public interface Binding {
    /**
     * Of the nested classes only BaseBinding uses the slot; the others use a fixed index or none.
     * The abstract bases return null when the channel lacks the needed part, except BaseBinding,
     * which leaves that to compute.
     */
    Property<?> get(MixerBase<?> mixer, Channel channel, int slot);

    /**
     * Does nothing by default, so a binding that keeps this never calls the notifier.
     */
    default void bind(Channel channel, MixerBase<?> mixer, int index, Notifier notifier) {

    }

    default void unbind() {
    }

    /**
     * A call only says the bound property may have changed; the new one must be fetched through
     * get.
     */
    interface Notifier {
        void onChanged();
    }

    /**
     * Watches the ChannelState the mixer routes for a channel and index, and hands that state to
     * compute.
     */
    abstract class BaseBinding implements Binding, Listener {
        private ChannelState source;
        private Notifier listener;

        @Override
        public final void bind(Channel channel, MixerBase<?> mixer, int index, Notifier notifier) {
            // The notifier is stored before registering, so it is already set when a callback
            // arrives through the new registration.
            listener = notifier;
            source = mixer.getRoutingFor(channel, index);
            source.addListener(this);
        }

        @Override
        public final void unbind() {
            if (source != null) {
                source.removeListener(this);
                source = null;
            }
        }

        @Override
        public Property<?> get(MixerBase<?> mixer, Channel channel, int index) {
            // A get before bind fetches and caches the state without registering a listener; a
            // later bind replaces it.
            if (source == null) {
                source = mixer.getRoutingFor(channel, index);
            }
            return this.compute(source);
        }

        @Override
        public final void onChanged(ChannelState state) {
            listener.onChanged();
        }

        protected abstract Property<?> compute(ChannelState state);
    }

    /**
     * Holds an index fixed at construction, which subclasses use in place of the index passed to
     * get.
     */
    abstract class IndexBinding implements Binding {
        protected final int index;

        public IndexBinding(int index) {
            this.index = index;
        }
    }

    abstract class IndexedBinding extends IndexBinding {
        public IndexedBinding(int index) {
            super(index);
        }

        /**
         * Uses this.index, not the argument. With index 2 and four send targets, compute gets
         * sends[2].value; with index 4 or -1 it returns null. There is no bind override, so
         * changes are not reported.
         */
        @Override
        public Property<?> get(MixerBase<?> mixer, Channel channel, int index) {
            if (channel.strip == null) {
                return null;
            }

            // The send targets are requested from the strip on each call rather than kept.
            var sends = channel.strip.createSendTargets(mixer);
            if (this.index >= 0 && this.index < sends.length) {
                return this.compute(sends[this.index].value);
            }
            return null;
        }

        protected abstract Property<?> compute(Send send);
    }

    /**
     * Exposes the settings' getPhantomDefault property.
     */
    final class CurrentBinding extends ProviderBinding {
        @Override
        protected final Property<?> compute(ChannelSettings settings) {
            return settings.getPhantomDefault();
        }
    }

    /**
     * Exposes the settings' getPhantom property.
     */
    final class PrimaryBinding extends ProviderBinding {
        @Override
        protected final Property<?> compute(ChannelSettings provider) {
            return provider.getPhantom();
        }
    }

    /**
     * Exposes the settings' getGain property.
     */
    final class SecondaryBinding extends ProviderBinding {
        @Override
        protected final Property<?> compute(ChannelSettings provider) {
            return provider.getGain();
        }
    }

    /**
     * Watches the ActiveBinding the mixer creates for the channel and maps the ChannelSettings it
     * holds to a property; the index is unused.
     */
    abstract class ProviderBinding implements Binding, ChangeListener {
        private Notifier listener;
        private ActiveBinding provider;

        @Override
        public final void bind(Channel channel, MixerBase<?> mixer, int index, Notifier notifier) {
            // The listener is added only after the notifier is stored, so callbacks find it set.
            provider = mixer.createChannelSource(channel);
            listener = notifier;
            provider.addListener(this);
        }

        @Override
        public final void unbind() {
            if (provider != null) {
                provider.removeListener(this);
                provider = null;
            }
        }

        @Override
        public Property<?> get(MixerBase<?> mixer, Channel channel, int index) {
            if (provider == null) {
                // Without bind, get creates its own source on first use and keeps it, with no
                // listener registered.
                provider = mixer.createChannelSource(channel);
            }
            var _provider = provider.getValue();
            // Settings may be absent, and then there is no property to expose.
            if (_provider == null) {
                return null;
            }
            return this.compute(_provider);
        }

        @Override
        public void dataChanged(Object data, Object source, Object origin) {
            listener.onChanged();
        }

        protected abstract Property<?> compute(ChannelSettings provider);
    }

    /**
     * Picks one band from the channel's aux group. It uses the fixed index or, when the index is
     * -1 and an owner is given, the position held by owner.second.
     */
    abstract class ListItemBinding extends IndexBinding implements ChangeListener {
        private final Counters owner;
        private Notifier listener;
        private IntegerControl cache;

        public ListItemBinding(Counters owner, int index) {
            super(index);
            this.owner = owner;
        }

        @Override
        public final void bind(Channel channel, MixerBase<?> mixer, int index, Notifier notifier) {
            listener = notifier;
            cache = channel.getSendRoute();
            // The send route is optional; when present, changes to its mode trigger the notifier.
            if (cache != null) {
                cache.getMode().addListener(this);
            }
            // Only the follow-selection case listens to owner.second, so moving the selection also
            // notifies.
            if (this.index == -1 && owner != null) {
                owner.second.addListener(this);
            }
        }

        @Override
        public final void unbind() {
            if (cache != null) {
                cache.getMode().removeListener(this);
                cache = null;
            }
            // Mirrors the condition in bind, so the same registration is removed.
            if (index == -1 && owner != null) {
                owner.second.removeListener(this);
            }
        }

        @Override
        public Property<?> get(MixerBase<?> mixer, Channel channel, int index) {
            if (channel.auxGroup == null) {
                return null;
            }
            var bands = channel.auxGroup.getBands2();
            // Example: index -1, owner.second at 3 and four bands gives bands[3], while a value of
            // 4 gives null. With index -1 but no owner, the else branch fails its bounds test and
            // null is returned.
            if (this.index == -1 && owner != null) {
                int value = owner.second.getValue();
                if (value >= 0 && value < bands.length) {
                    return this.compute(bands[value]);
                }
                return null;
            } else if (this.index >= 0 && this.index < bands.length) {
                return this.compute(bands[this.index]);
            }
            return null;
        }

        @Override
        public void dataChanged(Object data, Object source, Object origin) {
            listener.onChanged();
        }

        protected abstract Property<?> compute(ParametricBand band);
    }

    /**
     * Listens to the mode of an IntegerControl picked by compute(Channel) and builds the property
     * from the ChannelParams picked by getItem. The two compute overloads differ only by argument
     * type.
     */
    abstract class ContainerBinding implements Binding, ChangeListener {
        private Notifier listener;
        private IntegerControl container;

        @Override
        public final void bind(Channel channel, MixerBase<?> mixer, int index, Notifier notifier) {
            listener = notifier;
            // A null control leaves the binding silent, and unbind then has nothing to remove.
            container = this.compute(channel);
            if (container != null) {
                container.getMode().addListener(this);
            }
        }

        @Override
        public final void unbind() {
            if (container != null) {
                container.getMode().removeListener(this);
                container = null;
            }
        }

        @Override
        public Property<?> get(MixerBase<?> mixer, Channel channel, int index) {
            var item = this.getItem(channel);
            if (item == null) {
                return null;
            }
            return this.compute(item);
        }

        @Override
        public void dataChanged(Object data, Object source, Object origin) {
            listener.onChanged();
        }

        protected abstract Property<?> compute(ChannelParams pair);

        protected abstract IntegerControl compute(Channel channel);

        protected abstract ChannelParams getItem(Channel channel);
    }

    /**
     * Uses the channel's route control and its primarySend.
     */
    abstract class PrimaryChainBinding extends ContainerBinding {
        @Override
        protected final IntegerControl compute(Channel channel) {
            return channel.getRoute();
        }

        @Override
        protected final ChannelParams getItem(Channel channel) {
            return channel.primarySend;
        }
    }

    /**
     * Uses the channel's return route control and its secondarySend.
     */
    abstract class SecondaryChainBinding extends ContainerBinding {
        @Override
        public final IntegerControl compute(Channel channel) {
            return channel.getReturnRoute();
        }

        @Override
        protected final ChannelParams getItem(Channel channel) {
            return channel.secondarySend;
        }
    }
}
