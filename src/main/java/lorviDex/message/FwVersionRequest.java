/*
 * Firmware version request with sub code 0 and type 3; getMessageByType(3) in both factories
 * builds this class, and toString reports from the subCode field.
 */
package lorviDex.message;

import lorviDex.message3.SysHeaderMessage;

public final class FwVersionRequest extends SysHeaderMessage {

    public FwVersionRequest() {
        super();
    }

    @Override
    public final String toString() {
        return this.subCode == 0 ? "FwVersionReq(+rev)" : "FwVersionReq(-rev)";
    }

    @Override
    public final byte getSubCode() {

        return 0;
    }

    @Override
    public final int getType() {

        return 3;
    }
}
