package lorviDex.profile;

/**
 * Address profile of a console: where a channel's parameters live. A parameter is named
 * "address/id" after the object address that holds it and its id there.
 */
public interface Profile {

    /** Object address of entry {@code index} in block {@code kind}. */
    static int addressOf(int kind, int index) {
        return kind << 8 | index;
    }

    /** Name of parameter {@code id} of the object at {@code address}. */
    static String nameOf(int address, int id) {
        return address + "/" + id;
    }

    String fader();

    String on();

    String name();

    String pan();

    String stereo();

    String mute();

    String linked();

    String sourceSelect();

    String sourceEnabled();

    String sourceLevel();

    String lowcutOn();

    String lowcutFreq();

    String gateOn();

    String gateThreshold();

    String gateRange();

    String gateAttack();

    String gateRelease();

    String keyLowcut();

    String keyHighcut();

    String compOn();

    String compThreshold();

    String compRatio();

    String compAttack();

    String compRelease();

    String compGain();

    String eqOn();

    String delayTime();

    String eqBandFreq(int band);

    String eqBandGain(int band);

    String eqBandQ(int band);

    String eqBandType(int band);

    String sendOn(int send, int side);

    String sendLevel(int send);

    String matrixSendLevel(int send, int side);
}
