/*
 * Callbacks for decoded frames: the decoder calls onMessage for 0x7f frames and onDspMessage for
 * 0xf7 frames.
 */
package lorviDex.handler;

import lorviDex.message4.BaseMessage;
import lorviDex.message4.DspMessage;

public interface MessageListener {

    void onMessage(BaseMessage message);

    void onDspMessage(DspMessage message);

    void onMessageSent(BaseMessage message);
}
