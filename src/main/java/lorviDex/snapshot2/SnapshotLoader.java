/*
 * Reads a byte snapshot of levels into the mixer's channels in a fixed channel order. Records are
 * read one after another from a reused PacketBuffer, with jumps to fixed offsets between blocks of
 * channels. Each record has four bytes: a level, an ignored byte, a second level and flag bits.
 * Channels that have an outFlow gauge read four more bytes. Every Controller method does nothing.
 */
package lorviDex.snapshot2;

import static lorviDex.bits.Bits.testBit;

import lorviDex.wire.PacketBuffer;
import lorviDex.channel.Channel;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerBase;
import lorviDex.strategy.Controller;

public class SnapshotLoader implements Controller {

	public SnapshotLoader(MixerBase<?> strips)
	{
		context = strips;
		settings = context.model;
	}

	public void load(byte[] data)
	{
		// Input shorter than 616 bytes is ignored without any error.
		if (data.length < 616)
			return;

		stream.setData(data);

		for (int i = 0; i < 32; i++)
		{
			Channel ch = context.channels[i];
			readChannel(ch, stream);
		}

		stream.skipRead(16);

		// Channels 54 and 55 are read between the first 32 inputs and the rest.
		readChannel(context.channels[54], stream);
		readChannel(context.channels[55], stream);

		int inputCount = settings.inputs.count;
		// Reads the remaining inputs up to the configured count. With a count of 32 or less,
		// nothing is read here.
		for (int i = 32; i < inputCount; i++)
		{
			Channel ch = context.channels[i];
			readChannel(ch, stream);
		}

		// Jumps to a fixed offset no matter how many bytes the reads above consumed.
		stream.setReadPos(288);
		for (int i = 0; i < 4; i++)
		{
			Channel ch = context.channels[56 + i];
			readChannel(ch, stream);
		}

		stream.setReadPos(476);
		for (int i = 0; i < 9; i++)
		{
			Channel ch = context.channels[60 + i];
			readChannel(ch, stream);
		}

		for (int i = 0; i < 5; i++)
		{
			// Each of these five records is preceded by four skipped bytes.
			stream.skipRead(4);
			Channel ch = context.channels[69 + i];
			readChannel(ch, stream);
		}

		stream.setReadPos(572);
		// Channels 78 and 79 are read before 74 to 77.
		readChannel(context.channels[78], stream);
		readChannel(context.channels[79], stream);

		for (int i = 0; i < 4; i++)
		{
			Channel ch = context.channels[74 + i];
			readChannel(ch, stream);
		}
	}

	protected final void readChannel(Channel ch, PacketBuffer stream)
	{
		readChannelLevels(ch, stream);
		if (ch.outFlow != null)
		{
			float m = decodeLevel(stream.readByte());
			ch.outFlow.setValue(m);
			stream.skipRead(3);
		}
	}

	protected final void readChannelLevels(Channel ch, PacketBuffer stream)
	{
		float a, p;
		a = decodeLevel(stream.readByte());
		stream.readByte();
		// Uses toLevel, which has the same formula as decodeLevel but cannot be overridden. For
		// example, byte 20 gives -10.0.
		p = toLevel(stream.readByte());
		ch.secondarySend.settings.setValue(p);

		byte info = stream.readByte();
		// Flag bit 4 replaces the decoded level with 1.0.
		if (testBit(info, 4)) a = 1.0f;
		ch.inFlow.setValue(a);

		// Flag bit 1 leaves the primary send untouched. Otherwise bit 0 gives -60, and any other
		// combination gives 0.
		if (ch.primarySend != null && !testBit(info, 1))
		{
			float gate;

			if (testBit(info, 0))
				gate = -60;
			else if (testBit(info, 3))
				gate = 0;
			else
				gate = 0;
			ch.primarySend.settings.setValue(gate);
		}

	}

	private static float toLevel(byte b)
	{
		// Masking makes the byte unsigned, so 0 to 255 maps to 0 down to -127.5 in steps of 0.5.
		// For example, 0xFF gives -127.5.
		return (b & 0xff) / -2.0f;
	}

	protected float decodeLevel(byte b)
	{
		return (b & 0xff) / -2.0f;
	}

	@Override
	public final void start()
	{
	}

	@Override
	public final void setEnabled(boolean on)
	{
	}

	@Override
	public final void setLevel(int value)
	{
	}

	@Override
	public final void setLevels(int target, int... levels)
	{
	}

	@Override
	public final void stop()
	{
	}

	@Override
	public final void setOutputs(int master, int... buses)
	{
	}

	@Override
	public final void reset()
	{
	}

	@Override
	public final void flush()
	{
	}

	protected final MixerBase<?> context;
	protected final ChannelBank settings;
	/**
	 * Reused across loads. setData points it at each new array.
	 */
	protected PacketBuffer stream = new PacketBuffer(0);

}
