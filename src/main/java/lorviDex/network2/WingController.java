package lorviDex.network2;

public final class WingController implements lorviDex.strategy.Controller
{
    final lorviDex.wire.PacketBuffer commandBuffer = new lorviDex.wire.PacketBuffer(0);
    final lorviDex.mixer.MixerBase<?> stage;
    final lorviDex.module.ModuleRegistry<?> levelRouter;
    final lorviDex.input.RoutingMatrix syncFlagsWriter;
    final lorviDex.input.RoutingMap meterWriter;
    private final lorviDex.transport4.Transport transportSocket;
    private final lorviDex.meter2.MeterBuffer packetSender;
    private final lorviDex.protocol2.FrameBuilder packetBuilder;
    private boolean sendPending;

    public WingController(lorviDex.mixer.MixerBase<?> dev, lorviDex.transport4.Transport tp, lorviDex.sending.SendQueue sender)
    {
        packetBuilder = new lorviDex.protocol2.FrameBuilder();
        sendPending = false;
        stage = dev;
        transportSocket = tp;
        packetSender = new lorviDex.meter2.MeterBuffer(sender);
        levelRouter = dev.effectChain;
        syncFlagsWriter = dev.builder.get(lorviDex.input.RoutingMatrix.class);
        meterWriter = dev.builder.get(lorviDex.input.RoutingMap.class);
    }

    @Override
    public final void setLevel(int channel)
    {
    }

    @Override
    public final void setLevels(int type, int... args)
    {
        // Type 0 addresses with channel shifted by 3, type 1 by 9; subgroup is one based on input
        // and sent zero based.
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
        if (level == 0)
        {
            // Levels other than 0 and 1 send nothing.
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
        // Once set, further calls do nothing until flush clears sendPending.
        if (sendPending)
        {
            return;
        }

        sendPending = true;
        final lorviDex.mixer.ChannelBank c = stage.model;
        // Without a monitor, group 2 requests five sections; with one, group 1 also adds DCAs and
        // an empty 0xaa frame.
        if (stage.monitor == null)
        {
            sendCommands(
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa0, 0, c.inputs.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa1, 0, c.aux.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa2, 0, c.mixes.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa3, 0, c.mains.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(2, (byte)0xa4, 0, c.matrices.width));
        }
        else
        {
            sendCommands(
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa0, 0, c.inputs.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa1, 0, c.aux.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa2, 0, c.mixes.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa3, 0, c.mains.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa4, 0, c.matrices.width),
                    new lorviDex.protocol2.FrameBuilder.Frame(1, (byte)0xa5, 0, c.dcas.width),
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
        // Requests one entry per effect chain group.
        final int queryLength = stage.effectChain.groups.length;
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
        // Clears pending frames and allows setEnabled to send again.
        sendPending = false;
        packetBuilder.frames.clear();
    }

    /**
     * Reads four consecutive values in this order; reordering would shift every later field.
     */
    final void writeChannelGains(final lorviDex.channels.Channel channel)
    {
        final float channelGain = nextGainValue();
        channel.gain.set(channelGain);

        final float channelPan = nextGainValue();
        channel.pan.set(channelPan);

        final float sendGain = nextGainValue();
        channel.sendLevel.set(sendGain);

        final float sendPan = nextGainValue();
        channel.sendPan.set(sendPan);
    }

    final void writeChannelState(final lorviDex.channels.Channel channel)
    {
        writeChannelGains(channel);

        final lorviDex.parameter.ChannelParams params = channel.params;
        // Both values are consumed even when params is null so the buffer stays aligned for the
        // next fields.
        float value = nextGainValue();
        float value2 = nextGainValue();

        if (params != null)
        {
            params.meter.set(value);

            if (params instanceof lorviDex.channel7.ProcessorBase)
            {
                value2 = ((lorviDex.channel7.ProcessorBase)params).channelState.toDb(value2);
            }
            else
            {
                // Without a ProcessorBase the raw value is scaled linearly, e.g. 0.5 becomes -30.
                value2 = -60.0f * value2;
            }

            params.settings.set(value2);
        }

        final lorviDex.parameter.ChannelParams sendParams = channel.sendParams;
        value = nextGainValue();
        value2 = nextGainValue();

        if (sendParams != null)
        {
            sendParams.meter.set(value);

            if (sendParams instanceof lorviDex.channel7.ProcessorBase)
            {
                value2 = ((lorviDex.channel7.ProcessorBase)sendParams).channelState.toDb(value2);
            }
            else
            {
                // The send side converts by gain to dB here, unlike the linear scale used for
                // params.
                value2 = lorviDex.conversion.GainToDb.gainToDb(value2);
            }

            sendParams.settings.set(value2);
        }
    }

    // values arrive as fixed point with 8 fractional bits
    final float nextGainValue()
    {
        // E.g. a raw value of 384 gives 1.5, and -256 gives -1.0.
        final int val = commandBuffer.getShort();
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

    private void sendCommands(final lorviDex.protocol2.FrameBuilder.Frame... commands)
    {
        packetBuilder.add(commands);
        flushPackets();
    }

    private void sendSingleCommand(final int type)
    {
        packetBuilder.removeType(type);
        flushPackets();
    }

    private void flushPackets()
    {
        // build returns two buffers: the first goes straight to the socket, the second to the
        // meter buffer.
        final byte[][] pair = packetBuilder.build();
        transportSocket.write(pair[0]);
        packetSender.put(0, pair[1]);
    }
}
