/*
 * Turns controller calls into frames for a Wing mixer and decodes level readings from a shared
 * packet reader. Each add or removal of frames goes through the FrameBuilder and is rebuilt at
 * once by flushPackets, whose two output arrays go to the transport and to the meter buffer.
 * setEnabled sends its frame set once until flush clears the pending flag, and readChannel must
 * consume values in the exact order they sit in the reader.
 */
package lorviDex.network2;

public final class WingController implements lorviDex.strategy.Controller
{
    /**
     * One cursor shared by every nextGainValue call; each call takes the next short, so reads made
     * elsewhere shift what readChannel sees.
     */
    final lorviDex.wire.PacketBuffer reader = new lorviDex.wire.PacketBuffer(0);
    final lorviDex.mixer.MixerBase<?> mixer;
    final lorviDex.module.ModuleRegistry<?> meters;
    final lorviDex.input.RoutingMatrix inputRouting;
    final lorviDex.input.RoutingMap outputRouting;
    private final lorviDex.transport4.Transport transportSocket;
    private final lorviDex.meter2.MeterBuffer packetSender;
    private final lorviDex.protocol2.FrameBuilder packetBuilder;
    /**
     * Set by setEnabled and cleared only by flush; while it is set, later setEnabled calls send
     * nothing.
     */
    private boolean sendPending;

    public WingController(lorviDex.mixer.MixerBase<?> dev, lorviDex.transport4.Transport tp, lorviDex.sending.SendQueue sender)
    {
        packetBuilder = new lorviDex.protocol2.FrameBuilder();
        sendPending = false;
        mixer = dev;
        transportSocket = tp;
        packetSender = new lorviDex.meter2.MeterBuffer(sender);
        meters = dev.effectChain;
        inputRouting = dev.builder.get(lorviDex.input.RoutingMatrix.class);
        outputRouting = dev.builder.get(lorviDex.input.RoutingMap.class);
    }

    @Override
    public final void setLevel(int channel)
    {
    }

    @Override
    public final void setLevels(int type, int... args)
    {
        // The channel goes into the frame id at a shift of 3 for type 0 and 9 for type 1, and the
        // subgroup is passed one lower; channel 5 with subgroup 1 gives id 40 and 0, while channel
        // 0 becomes 63, so id 504.
        if (type == 0)
        {
            final int channel = mapChannel(args[0]);
            final int subgroup = args[1];
            sendCommands(new lorviDex.protocol2.FrameBuilder.Frame(channel << 3, (byte)0xa7, subgroup - 1, 1));
        }
        else if (type == 1)
        {
            final int channel = mapChannel(args[0]);
            final int subgroup = args[1];
            sendCommands(new lorviDex.protocol2.FrameBuilder.Frame(channel << 9, (byte)0xa8, subgroup - 1, 1));
        }
    }

    @Override
    public final void setOutputs(int level, int... args)
    {
        // Uses the same id as the matching setLevels type, so level 0 for channel 5 removes id 40
        // and level 1 removes id 2560.
        if (level == 0)
        {
            sendSingleCommand(mapChannel(args[0]) << 3);
        }

        if (level == 1)
        {
            sendSingleCommand(mapChannel(args[0]) << 9);
        }
    }

    @Override
    public final void setEnabled(boolean mode)
    {
        if (sendPending)
        {
            return;
        }

        sendPending = true;
        final lorviDex.mixer.ChannelBank c = mixer.model;
        // Without a monitor the five groups go under id 2; with one they go under id 1, together
        // with the DCA group and an extra frame of count 0.
        if (mixer.monitor == null)
        {
            sendCommands(
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa0, 0, c.inputs.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa1, 0, c.aux.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa2, 0, c.mixes.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa3, 0, c.mains.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa4, 0, c.matrices.count));
        }
        else
        {
            sendCommands(
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa0, 0, c.inputs.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa1, 0, c.aux.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa2, 0, c.mixes.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa3, 0, c.mains.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa4, 0, c.matrices.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa5, 0, c.dcas.count),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xaa, 0, 0));
        }
    }

    @Override
    public final void start()
    {
    }

    @Override
    public final void stop()
    {
        // Frame id 4 is sized by the number of effect chain groups; reset removes that same id.
        final int queryLength = mixer.effectChain.groups.length;
        sendCommands(new lorviDex.protocol2.FrameBuilder.Frame(4, (byte)0xa6, 0, queryLength));
    }

    @Override
    public final void reset()
    {
        sendSingleCommand(4);
    }

    @Override
    public final void flush()
    {
        // Drops every queued frame and re-arms setEnabled without sending anything to the mixer.
        sendPending = false;
        packetBuilder.frames.clear();
    }

    /**
     * Consumes four values in a fixed order: in, own, out and pending flows.
     */
    final void writeChannelGains(final lorviDex.channel.Channel channel)
    {
        final float channelGain = nextGainValue();
        channel.inFlow.setValue(channelGain);

        final float channelPan = nextGainValue();
        channel.ownFlow.setValue(channelPan);

        final float sendGain = nextGainValue();
        channel.outFlow.setValue(sendGain);

        final float sendPan = nextGainValue();
        channel.pendingFlow.setValue(sendPan);
    }

    /**
     * Reads eight values: four through writeChannelGains, then two per send; both values of a send
     * are read even when that send is null, which keeps later reads aligned.
     */
    final void readChannel(final lorviDex.channel.Channel channel)
    {
        writeChannelGains(channel);

        final lorviDex.parameter.ChannelParams params = channel.primarySend;
        float value = nextGainValue();
        float value2 = nextGainValue();

        if (params != null)
        {
            params.meter.setValue(value);

            if (params instanceof lorviDex.channel7.ProcessorBase)
            {
                value2 = ((lorviDex.channel7.ProcessorBase)params).dbConverter.toDb(value2);
            }
            else
            {
                // Without a converter the raw value is scaled by -60, so 0.5 becomes -30; the
                // secondary send below uses gainToDb instead.
                value2 = -60.0f * value2;
            }

            params.settings.setValue(value2);
        }

        final lorviDex.parameter.ChannelParams sendParams = channel.secondarySend;
        value = nextGainValue();
        value2 = nextGainValue();

        if (sendParams != null)
        {
            sendParams.meter.setValue(value);

            if (sendParams instanceof lorviDex.channel7.ProcessorBase)
            {
                value2 = ((lorviDex.channel7.ProcessorBase)sendParams).dbConverter.toDb(value2);
            }
            else
            {
                value2 = lorviDex.conversion.GainToDb.gainToDb(value2);
            }

            sendParams.settings.setValue(value2);
        }
    }

    // values arrive as fixed point with 8 fractional bits
    final float nextGainValue()
    {
        final int val = reader.getShort();
        // Raw 384 gives 1.5 and raw 64 gives 0.25.
        final float result = val / 256.0f;
        return result;
    }

    // channel 0 is addressed as 63 on the wire
    private static int mapChannel(int ch)
    {
        if (ch != 0)
        {
            return ch;
        }

        return 63;
    }

    /**
     * Every change is followed by flushPackets, so the builder's output after each add or removal
     * is sent straight away.
     */
    private void sendCommands(final lorviDex.protocol2.FrameBuilder.Frame... commands)
    {
        packetBuilder.add(commands);
        flushPackets();
    }

    private void sendSingleCommand(final int id)
    {
        packetBuilder.removeId(id);
        flushPackets();
    }

    private void flushPackets()
    {
        // Index 0 of the built pair goes to the transport socket and index 1 to meter buffer slot
        // 0.
        final byte[][] pair = packetBuilder.build();
        transportSocket.accept(pair[0]);
        packetSender.put(0, pair[1]);
    }
}
