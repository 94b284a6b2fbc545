/*
 * Channel that asks a DR box to identify itself and stores the reply. requestIdentification sends
 * method 0x0100 through the owner's channel and records it. After that, a name reply fills
 * boxName, and an ID reply fills the nine byte fields.
 */
package lorviDex.dev.drbox;

import lorviDex.channel17.Channel;
import lorviDex.message2.Message;
import lorviDex.util.StringUtils;

public final class DrBoxIdentification extends Channel {
    public byte boxType, boxVersion, boxRevision, boxSerial, boxModel, boxFamily, boxClass, boxStatus, boxFlags;
    public String boxName;
    /**
     * Method of the last request sent; name replies are accepted only while it is 0x0100.
     */
    private int requestState = 0;

    public DrBoxIdentification() {
        super(100, "DR Box Identification");
    }

    public final void requestIdentification() {
        final Message msg = new Message();
        msg.src = this.messageId;
        msg.dest = this.tag;
        msg.method = 0x0100;
        // Recorded before sending, so the name check already passes when the reply is handled.
        this.requestState = 0x0100;
        this.owner.channel.send(msg);
    }

    @Override
    public final void onMessage(final Message msg) {
        switch (msg.method) {
            case 2: // name response
                // Name replies that arrive before any request are dropped.
                if (this.requestState != 0x0100) break;
                this.boxName = StringUtils.fromNullTerminated(msg.body);
                break;
            case 0x1003: // ID response
                // Unlike name replies, this does not depend on a request. Bodies under ten bytes
                // are ignored, and the fields take the first nine bytes in order.
                if (msg.body.length < 10) break;
                this.boxType = msg.body[0];
                this.boxVersion = msg.body[1];
                this.boxRevision = msg.body[2];
                this.boxSerial = msg.body[3];
                this.boxModel = msg.body[4];
                this.boxFamily = msg.body[5];
                this.boxClass = msg.body[6];
                this.boxStatus = msg.body[7];
                this.boxFlags = msg.body[8];
                break;
            default:
                break;
        }
    }
}
