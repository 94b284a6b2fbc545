package lorviDex.midi;

/**
 * Callback set shared by surfaces and their listeners; parameters are plain ints, and their
 * meaning is fixed per method by each implementation.
 */
public interface MidiListener {
    void setControl(int param, int param2);

    void setControlIndexed(int param, int param2, int param3);

    void setControlExtended(int param, int param2, int param3, int param4);

    void setControlFull(int param, int param2, int param3, int param4, int param5);

    /**
     * The same signature carries outgoing and incoming system-exclusive data; only the method name
     * tells the direction.
     */
    void sendSysex(int param, byte[] param2);

    void changeControl(int param, int param2, int param3);

    void changeControlExtended(int param, int param2, int param3, int param4);

    void changeControlFull(int param, int param2, int param3, int param4, int param5);

    void receiveSysex(int param, byte[] param2);

    void clearControl(int param, int param2, int param3);

    void clearControlExtended(int param, int param2, int param3, int param4);

    void setMode(int param, int param2, int param3, int param4);

    void setState(int param, int param2, int param3, int param4);

    void setFlag(int param, int param2, int param3, int param4);
}
