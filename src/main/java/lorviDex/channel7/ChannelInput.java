/*
 * Builds a channel's configuration properties: name, colour and icon for every channel, and input
 * routing only for mixer channels. Each property is created through the channel's connector under
 * a key derived from the channel key, then registered with the channel lookup. getSecondIndex
 * exposes the primary routing group. ControlSources exposes the alternate source and alternate
 * group as a pair through IdProvider.
 */
package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;
import lorviDex.selection.IdProvider;
import lorviDex.params.WingChannelParam;
import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.property.WrappedProperty;
import lorviDex.input.RoutingMatrix.RoutingLabels;
import lorviDex.signal2.SignalGroupConverter;
import lorviDex.signal2.SignalSourceConverter;
import lorviDex.scene.Traversal;
import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;
import lorviDex.validation.TextValidator;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class ChannelInput extends ConfigData {
    /**
     * Shared by every name property: a text check plus a 16 character limit.
     */
    private static final InputValidator[] nameOptions = {new TextValidator(), new MaxLengthValidator(16)};
    private final Property<Integer> iconParam;
    @Persisted
    @Traversal(level = 64, prefix = "altInOn")
    public Property<Boolean> altInOn;
    public Property<Boolean> srcAuto;
    @Persisted
    @Traversal(level = 64, prefix = "preGrp")
    public Property<Integer> preGroup;
    @Persisted
    @Traversal(level = 64, prefix = "altSrc")
    public Property<Integer> altSrc;
    @Persisted
    @Traversal(level = 64, prefix = "altGrp")
    public Property<Integer> altGroup;

    public ChannelInput(BaseChannel channel, boolean isMixerChannel) {
        String channelKey = channel.getKey();
        PropertyFactory factory = channel.target.connector;

        Property<String> nameParam = factory.createString(channelKey + ".name", "", nameOptions);
        // The stored name is wrapped together with channel.getDisplayName(), and the wrapper is
        // what gets registered with the lookup.
        this.nameField = new WrappedProperty<>(nameParam, channel.getDisplayName());
        channel.lookup.onRemoved(this.nameField);

        this.colorField = factory.createInteger(channelKey + ".col", 1, channel.context::getAccentConverter);
        channel.lookup.onRemoved(this.colorField);

        this.iconParam = factory.createInteger(channelKey + ".icon", 0, channel.context::getDefaultConverter);
        channel.lookup.onRemoved(this.iconParam);
        this.displayName = new WingChannelParam(this.iconParam);

        // Settings and connection keys use separate prefixes; for channel key K these give
        // "K.in.set.altsrc" and "K.in.conn.in".
        String setPrefix = channel.getKey() + ".in.set.";
        String connPrefix = channel.getKey() + ".in.conn.";

        // Non-mixer channels skip this block, leaving preSource and every routing field unset.
        if (isMixerChannel) {
            SignalSourceConverter.SignalSourceFactory converterFactory = new SignalSourceConverter.SignalSourceFactory(channel.target, channel.result);
            SignalGroupConverter.SignalGroupFactory groupFactory = new SignalGroupConverter.SignalGroupFactory(channel.target, channel.result);

            // The default source is one past the channel's groupIndex, so groupIndex 0 starts on
            // source 1.
            this.preSource = factory.createInteger(connPrefix + "in", channel.groupIndex + 1, converterFactory);
            channel.lookup.onRemoved(this.preSource);

            this.altInOn = factory.createBoolean(setPrefix + "altsrc", false);
            channel.lookup.onRemoved(this.altInOn);

            this.srcAuto = factory.createBoolean(setPrefix + "srcauto", true);
            channel.lookup.onRemoved(this.srcAuto);

            Property<String> groupLabelParam = factory.createString(connPrefix + "grp", "A", new InputValidator[0]);
            channel.lookup.onRemoved(groupLabelParam);

            // The group is stored as a text label ("A" by default) and exposed as an integer
            // through RoutingLabels, using the group converter factory.
            this.preGroup = new RoutingLabels(groupLabelParam, groupFactory);

            this.altSrc = factory.createInteger(connPrefix + "altin", 1, converterFactory);
            channel.lookup.onRemoved(this.altSrc);

            Property<String> altGroupLabelParam = factory.createString(connPrefix + "altgrp", "OFF", new InputValidator[0]);
            channel.lookup.onRemoved(altGroupLabelParam);

            // The alternate group uses the same label-to-index wrapping and defaults to "OFF".
            this.altGroup = new RoutingLabels(altGroupLabelParam, groupFactory);

        }
    }

    /**
     * Returns the primary group index, which is null for non-mixer channels.
     */
    @Override
    public final Property<Integer> getSecondIndex() {
        return this.preGroup;
    }

    @Override
    public final Property<Integer> getRawIconAdapter() {
        return this.iconParam;
    }

    @Override
    public final Property<Integer> getPreSourceAdapter() {
        return null;
    }

    /**
     * Reads the owner's fields on every call, so it reflects whatever properties the owner holds
     * at that time, including null for non-mixer owners.
     */
    public static final class ControlSources implements IdProvider {
        private final ChannelInput owner;

        public ControlSources(ChannelInput owner) {
            this.owner = owner;

        }

        @Override
        public final Property<Integer> getFirstIndex() {
            return this.owner.altSrc;
        }

        @Override
        public final Property<Integer> getSecondIndex() {
            return this.owner.altGroup;
        }
    }
}
