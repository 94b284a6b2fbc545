/*
 * Turns a stream of four-byte USB-MIDI event packets into calls on a MidiListener, one call for
 * each packet except SysEx fragments, which collect until an end packet. Control changes are
 * reported raw and also drive RPN and NRPN tracking: selection controllers update the stored
 * parameter number, and data entry controllers produce registeredParameter or
 * nonRegisteredParameter calls. SysEx bytes and parameter selection live in fields between calls,
 * so a message split across decodeMessages calls continues. That state belongs to the instance and
 * is shared by all cables and channels in the stream.
 */
package lorviDex.transport3;

import lorviDex.midi.MidiListener;
import lorviDex.util4.SmallByteBuffer;

public final class MidiStreamDecoder {

    private final MidiListener sink;

    public MidiStreamDecoder(MidiListener l) {
        this.sink = l;
    }

    // 0: no parameter selected, 1: RPN selected, 2: NRPN selected
    private int paramState = 0;
    /**
     * Holds the last data entry MSB, which a following data entry LSB reuses so both halves are
     * reported together; it is not reset when a new parameter is selected.
     */
    private int dataMsb;

    /**
     * Collects SysEx bytes across packets and across calls; it is emptied only after an end
     * packet.
     */
    private final SmallByteBuffer sysExBuffer = new SmallByteBuffer();

    // 127/127 selects no parameter
    private int rpnMsb = 0x7f;
    private int rpnLsb = 0x7f;

    private int nrpnMsb = 0x7f;
    private int nrpnLsb = 0x7f;

    /**
     * Starts a packet at each multiple of four below size and reads offset+1 to offset+3 for each
     * one. Size should therefore be a multiple of four with the buffer at least that long; with
     * size 6, a packet still starts at offset 4 and reads up to index 7.
     */
    public final void decodeMessages(byte[] buffer, int size) {
        int offset = 0;
        while (offset < size) {
            int ch = buffer[offset];
            // Each 4-byte packet: cable number in the upper four bits and code index number
            // in the lower four bits of the first byte, followed by three MIDI bytes

            int cable = (ch & 0xf0) >> 4;

            switch (ch & 0xf) {
                case 0x0:
                    sink.miscellaneousFunction(cable, buffer[offset + 1] & 0xff, buffer[offset + 2] & 0xff, buffer[offset + 3] & 0xff);
                    break;

                case 0x1:
                    sink.cableEvent(cable, buffer[offset + 1] & 0xff, buffer[offset + 2] & 0xff, buffer[offset + 3] & 0xff);
                    break;

                case 0x2: // Two-byte message
                {
                    // These short messages are reported through systemCommon as separate arrays, not
                    // added to sysExBuffer.
                    byte[] e = new byte[2];
                    // Signed bytes are copied without masking, unlike the SysEx path.
                    e[0] = buffer[offset + 1];
                    e[1] = buffer[offset + 2];
                    sink.systemCommon(cable, e);
                }
                break;
                case 0x3: // Three-byte message
                {
                    byte[] e = new byte[3];
                    int b = 0;
                    e[b++] = buffer[offset + 1];
                    e[b++] = buffer[offset + 2];
                    e[b] = buffer[offset + 3];

                    sink.systemCommon(cable, e);
                }
                break;
                case 0x4: // SysEx starts or continues
                    // Fragments from any cable go into the same buffer.
                    sysExBuffer.write(buffer[offset + 1] & 0xff);
                    sysExBuffer.write(buffer[offset + 2] & 0xff);
                    sysExBuffer.write(buffer[offset + 3] & 0xff);
                    break;

                case 0x5: // SysEx ends with 1 byte
                    sysExBuffer.write(buffer[offset + 1] & 0xff);
                    // The array is taken before reset so that it holds the whole message; for
                    // example, one 0x4 packet followed by a 0x6 packet emits five bytes.
                    sink.systemExclusive(cable, sysExBuffer.toByteArray());
                    sysExBuffer.reset();
                    break;

                case 0x6: // SysEx ends with 2 bytes
                    sysExBuffer.write(buffer[offset + 1] & 0xff);
                    sysExBuffer.write(buffer[offset + 2] & 0xff);
                    sink.systemExclusive(cable, sysExBuffer.toByteArray());
                    sysExBuffer.reset();
                    break;

                case 0x7: // SysEx ends with 3 bytes
                    sysExBuffer.write(buffer[offset + 1] & 0xff);
                    sysExBuffer.write(buffer[offset + 2] & 0xff);
                    sysExBuffer.write(buffer[offset + 3] & 0xff);
                    sink.systemExclusive(cable, sysExBuffer.toByteArray());
                    sysExBuffer.reset();
                    break;

                case 0x8:
                    // The channel is the low nibble of the status byte; both data bytes pass
                    // through as 0 to 255.
                    sink.noteOff(cable, buffer[offset + 1] & 0x0f, buffer[offset + 2] & 0xff, buffer[offset + 3] & 0xff);
                    break;

                case 0x9:
                    if (buffer[offset + 3] == 0) {
                        // Note-on with velocity 0 is equivalent to note-off
                        sink.noteOff(cable, buffer[offset + 1] & 0x0f, buffer[offset + 2] & 0xff, buffer[offset + 3] & 0xff);
                    } else {
                        sink.noteOn(cable, buffer[offset + 1] & 0x0f, buffer[offset + 2] & 0xff, buffer[offset + 3] & 0xff);
                    }
                    break;

                case 0xa:
                    sink.polyPressure(cable, buffer[offset + 1] & 0x0f, buffer[offset + 2] & 0xff, buffer[offset + 3] & 0xff);
                    break;

                case 0xb: //    Control change
                    // The listener gets the channel, then the controller number, then the
                    // controller value.
                    sink.controlChange(cable, buffer[offset + 1] & 0x0f, buffer[offset + 2] & 0xff, buffer[offset + 3] & 0xff);

                    // The controller number picks the parameter state machine step; controlChange has
                    // already reported the raw event.
                    switch (buffer[offset + 2] & 0xff) {
                        // NRPN selection enters NRPN mode without a sentinel check, unlike the two
                        // RPN cases.
                        case 0x63:
                            nrpnMsb = buffer[offset + 3] & 0x7F;
                            paramState = 2;
                            break;
                        case 0x62:
                            nrpnLsb = buffer[offset + 3] & 0x7F;
                            paramState = 2;
                            break;

                        case 0x06: // Data entry MSB
                            dataMsb = buffer[offset + 3] & 0x7F;
                            if (paramState == 1) {
                                // The parameter number is MSB times 128 plus LSB; for example, MSB
                                // 1 and LSB 2 give 130. Since only the MSB has arrived, -1 goes in
                                // place of the data LSB.
                                sink.registeredParameter(cable, buffer[offset + 1] & 0x0f, ((rpnMsb & 0x7F) << 7) | (rpnLsb & 0x7F), dataMsb, -1);
                            } else if (paramState == 2) {
                                sink.nonRegisteredParameter(cable, buffer[offset + 1] & 0x0f, ((nrpnMsb & 0x7F) << 7) | (nrpnLsb & 0x7F), dataMsb, -1);
                            }
                            break;

                        case 0x26: // Data entry LSB
                            if (paramState == 1) {
                                // Pairs this LSB with whatever dataMsb the last data entry MSB
                                // stored.
                                sink.registeredParameter(cable, buffer[offset + 1] & 0x0f, ((rpnMsb & 0x7F) << 7) | (rpnLsb & 0x7F), dataMsb, buffer[offset + 3] & 0x7F);
                            } else if (paramState == 2) {
                                sink.nonRegisteredParameter(cable, buffer[offset + 1] & 0x0f, ((nrpnMsb & 0x7F) << 7) | (nrpnLsb & 0x7F), dataMsb, buffer[offset + 3] & 0x7F);
                            }
                            break;

                        case 0x64:
                            rpnLsb = buffer[offset + 3] & 0x7F;

                            // Check sentinel value
                            if ((rpnMsb == 0x7F) && (rpnLsb == 0x7F)) {
                                paramState = 0;
                            } else {
                                paramState = 1;
                            }
                            break;

                        case 0x65:
                            rpnMsb = buffer[offset + 3] & 0x7F;

                            // Check sentinel value
                            if (rpnMsb == 0x7F && rpnLsb == 0x7F) {
                                paramState = 0;
                            } else {
                                paramState = 1;
                            }

                            break;
                    }
                    break;

                case 0xc:
                    // Only the channel and program number are passed; the third byte is not read.
                    sink.programChange(cable, buffer[offset + 1] & 0x0f, buffer[offset + 2] & 0xff);
                    break;

                case 0xd:
                    sink.channelPressure(cable, buffer[offset + 1] & 0x0f, buffer[offset + 2] & 0xff);
                    break;

                case 0xe: //    Pitch Bend Change
                    // The first data byte is the low seven bits and the second is shifted left by
                    // 7; for example, 0x00 and 0x40 give 8192, and 0x7f and 0x7f give 16383.
                    sink.pitchBend(cable, buffer[offset + 1] & 0x0f, (buffer[offset + 2] & 0xff) | ((buffer[offset + 3] & 0xff) << 7));
                    break;

                case 0xf: // Single byte
                    // Only the first MIDI byte of the packet is used.
                    sink.singleByte(cable, buffer[offset + 1] & 0xff);
                    break;

            }
            // The four-bit code always matches one of the sixteen cases, and the offset always
            // advances by a whole packet.
            offset += 4;
        }

    }

}
