package lorviDex.sqparams;

import lorviDex.converter.ConverterSet;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.registry2.PacketRegistry;
import lorviDex.scene.Traversal;

/**
 * Preamp of one input socket: gain, phantom power and pad. kind 1 is a local socket, kind 2 a
 * remote one; index counts from 0 within each kind. Addresses are "object/kind/index" with the
 * preamp objects 2817 (gain), 2818 (phantom) and 2819 (pad).
 */
public final class ToggleState extends ChannelSettings {

	@Traversal
	protected Property<Boolean> pad;

	public ToggleState(int index, PacketRegistry session, PropertyFactory connector, ConverterSet levelSource, int kind) {
		String suffix = "/" + kind + "/" + index;
		gain = connector.createFloat("2817" + suffix, 0.0f, levelSource.gainConverter);
		session.onRemoved(gain);
		phantom = connector.createBoolean("2818" + suffix, false);
		session.onRemoved(phantom);
		pad = connector.createBoolean("2819" + suffix, false);
		session.onRemoved(pad);
	}

	@Override
	public final Property<Boolean> getPhantomDefault() {
		return pad;
	}
}
