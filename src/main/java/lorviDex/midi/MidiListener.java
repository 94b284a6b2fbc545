/*
 * Declares one callback per kind of decoded MIDI message, and BaseSurface implements it to fan
 * each call out to its own listeners. Channel messages carry a channel plus their data bytes,
 * while system common and system exclusive messages arrive as whole byte arrays.
 */
package lorviDex.midi;

/**
 * Callback set shared by surfaces and their listeners; parameters are named as MidiStreamDecoder
 * passes them, the USB cable number first.
 */
public interface MidiListener {
    void singleByte(int cable, int data);

    void programChange(int cable, int channel, int program);

    void miscellaneousFunction(int cable, int byte1, int byte2, int byte3);

    /**
     * The parameter value arrives split into its most and least significant parts rather than
     * combined into one number.
     */
    void registeredParameter(int cable, int channel, int function, int valueMsb, int valueLsb);

    void systemCommon(int cable, byte[] data);

    void channelPressure(int cable, int channel, int pressure);

    void cableEvent(int cable, int byte1, int byte2, int byte3);

    void nonRegisteredParameter(int cable, int channel, int function, int valueMsb, int valueLsb);

    void systemExclusive(int cable, byte[] data);

    void pitchBend(int cable, int channel, int amount);

    void noteOff(int cable, int channel, int note, int velocity);

    void noteOn(int cable, int channel, int note, int velocity);

    void polyPressure(int cable, int channel, int note, int pressure);

    void controlChange(int cable, int channel, int function, int value);
}
