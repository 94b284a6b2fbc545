/*
 * Config for AuxBuilder's channel. It keeps the builder as owner and returns null for both
 * adapters. The name is set by AuxBuilder.createConfig.
 */
package lorviDex.builder;

import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

final class FxSendConfig extends ConfigData {

	FxSendConfig(AuxBuilder owner)
	{
		this.owner = owner;
	}

	@Override
	public final Property<Integer> getPreSourceAdapter() {
		return null;
	}

	@Override
	public final Property<Integer> getRawIconAdapter() {
		return null;
	}

	final AuxBuilder owner;

}
