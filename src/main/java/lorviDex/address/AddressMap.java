package lorviDex.address;

import lorviDex.profile.Profile;

/**
 * Parameter addresses of one channel in the address layout of its kind; the channel parameters
 * of Profile are served by the layout's slots.
 */
public interface AddressMap extends Profile {

    int getKind();

    String formatShortName(int address, int channel);

    String formatLongName(int address, int channel);

    String formatDefaultName(int channel);

    String getShortLabel();

    String getLongLabel();

    String getName();

    String getNameRow(int rowIndex);

    String getSlotName1();

    String getSlotName2();

    String getSlotName3();

    String getSlotName4();

    String getSlotName5();

    String getSlotName6();

    String getSlotName7();

    String getSlotName11();

    String getSlotName12();

    String getSlotName13();

    String getStepOffset(int stepIndex);

    String getStepOffset1(int stepIndex);

    String getStepOffset2(int stepIndex);

    String getStepOffset3(int stepIndex);

    String getFixed1();

    String getFixed2();

    String getFixed3();

    String getFixed4();

    String getFixed5();

    String getFixed6();

    String getFixed7();

    String getDynamic1();

    String getDynamic2();

    String getDynamic3();

    String getDynamic4();

    String getDynamic5();

    String getDynamic6();

    String getDynamic22();

    @Override
    default String fader() {
        return getLongLabel();
    }

    @Override
    default String on() {
        return getShortLabel();
    }

    @Override
    default String name() {
        return getName();
    }

    @Override
    default String eqOn() {
        return getSlotName1();
    }

    @Override
    default String keyLowcut() {
        return getDynamic22();
    }

    @Override
    default String keyHighcut() {
        return getSlotName2();
    }

    @Override
    default String pan() {
        return getSlotName3();
    }

    @Override
    default String stereo() {
        return getSlotName4();
    }

    @Override
    default String mute() {
        return getSlotName5();
    }

    @Override
    default String linked() {
        return getSlotName6();
    }

    @Override
    default String delayTime() {
        return getSlotName7();
    }

    @Override
    default String sourceSelect() {
        return getSlotName11();
    }

    @Override
    default String sourceEnabled() {
        return getSlotName12();
    }

    @Override
    default String sourceLevel() {
        return getSlotName13();
    }

    @Override
    default String lowcutOn() {
        return getFixed1();
    }

    @Override
    default String lowcutFreq() {
        return getFixed2();
    }

    @Override
    default String gateOn() {
        return getFixed3();
    }

    @Override
    default String gateThreshold() {
        return getFixed4();
    }

    @Override
    default String gateRange() {
        return getFixed5();
    }

    @Override
    default String gateAttack() {
        return getFixed6();
    }

    @Override
    default String gateRelease() {
        return getFixed7();
    }

    @Override
    default String compOn() {
        return getDynamic1();
    }

    @Override
    default String compThreshold() {
        return getDynamic2();
    }

    @Override
    default String compRatio() {
        return getDynamic3();
    }

    @Override
    default String compAttack() {
        return getDynamic4();
    }

    @Override
    default String compRelease() {
        return getDynamic5();
    }

    @Override
    default String compGain() {
        return getDynamic6();
    }

    @Override
    default String eqBandFreq(int band) {
        return getStepOffset(band);
    }

    @Override
    default String eqBandGain(int band) {
        return getStepOffset1(band);
    }

    @Override
    default String eqBandQ(int band) {
        return getStepOffset2(band);
    }

    @Override
    default String eqBandType(int band) {
        return getStepOffset3(band);
    }

    @Override
    default String sendOn(int send, int side) {
        return formatShortName(send, side);
    }

    @Override
    default String sendLevel(int send) {
        return formatDefaultName(send);
    }

    @Override
    default String matrixSendLevel(int send, int side) {
        return formatLongName(send, side);
    }

    static int address(int kind, int index) {
        return Profile.addressOf(kind, index);
    }

    static int encode(int kind, int index) {
        return Profile.addressOf(kind, index);
    }

    static String format(int address, int id) {
        return Profile.nameOf(address, id);
    }
}
