/*
 * Builds a channel label item from two properties: a device name string wrapped with an initial
 * label, and a stored colour property whose converter comes from the context's accent converter.
 */
package lorviDex.channel9;

import lorviDex.device.DeviceBinding;
import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;
import lorviDex.validation.TextValidator;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/** Configuration data item for channel labels. */
public class ChannelLabel extends ConfigData {
	/**
	 * One array serves every label: names must pass the text check and are limited to 30
	 * characters.
	 */
	public static final InputValidator[] validators = {
		new TextValidator(),
		new MaxLengthValidator(30)
	};

	@Override
	public final Property<Integer> getPreSourceAdapter() {return null;}
	@Override
	public Property<Integer> getRawIconAdapter() {return null;}

	@SuppressWarnings("unchecked")
	public ChannelLabel(DeviceBinding<?,?> ctx, String initialLabel) {
		MixerBase mb = ctx.target;
		Profile keys = ctx.profile;
		colorField = BaseProperty
			.createStoredRanged(null, null, 0, null, ctx.context::getAccentConverter);
		Property<String> sf = mb.connector.createString(keys.name(), "", validators);
		// Only the inner device property is registered with lookup; the wrapper around it is not.
		nameField = new WrappedProperty<>(sf, initialLabel);
		ctx.lookup.onRemoved(sf);
	} }
