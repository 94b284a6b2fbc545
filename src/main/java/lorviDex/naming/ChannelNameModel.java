/*
 * Property that supplies a channel's display name and takes its value from a secondary property.
 * It listens to both parameter properties; when either reports a change with a non-null source,
 * the label is rebuilt as prefix/primary value and the owner registry's onAttach receives this
 * model. Incoming channel data sets the primary from the low byte of the first message's arg2 and
 * passes the data on to the secondary. Listener management and setters do nothing, and converter
 * and options are null.
 */
package lorviDex.naming;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message4.DspMessage;
import lorviDex.message5.NamedValue;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class ChannelNameModel implements Property, ChangeListener
{
	private final PacketRegistry owner;
	private final Property<Integer> primaryParam;
	private final Property<Integer> secondaryParam;
	private String label;
	private final String prefix;

	public ChannelNameModel(PacketRegistry owner, String label, String prefix, Property<Integer> primary, Property<Integer> secondary)
	{
		this.owner = owner;
		this.label = label;
		this.prefix = prefix;
		this.primaryParam = primary;
		this.secondaryParam = secondary;
		primary.addListener(this);
		secondary.addListener(this);
	}

	@Override
	public final void onChannelAdded(NamedValue data)
	{
		DspMessage message = (DspMessage) data.values[0];
		// Masking keeps the low byte, so arg2 0x1A3 yields 163.
		primaryParam.setValue(message.arg2 & 0xFF, null);
		secondaryParam.onChannelAdded(data);
	}

	@Override
	public final String getName()
	{
		return label;
	}

	@Override
	public final Object getValue()
	{
		return secondaryParam.getValue();
	}

	@Override
	public final void dataChanged(Object value, Object source, Object origin)
	{
		// An update with a null source leaves the label unchanged.
		if (source != null)
		{
			label = prefix + "/" + primaryParam.getValue();
			owner.onAttach(this);
		}
	}

	@Override
	public final void addListener(ChangeListener listener)
	{
	}

	@Override
	public final void setValue(Object value, Object source)
	{
	}

	@Override
	public final void setValue(Object value, Object event, Property property)
	{
	}

	@Override
	public final void removeListener(ChangeListener listener)
	{
	}

	@Override
	public final void notifyListeners(Object value, Property source)
	{
	}

	@Override
	public final BaseConverter getConverter2()
	{
		return null;
	}

	@Override
	public final InputValidator[] getOptions()
	{
		return null;
	}

	@Override
	public final void clearListeners()
	{
	}

	@Override
	public final byte[] serialize()
	{
		return new byte[0];
	}
}
