package lorviDex.parse;

import lorviDex.message2.Message;
import lorviDex.message2.RawMessage;

public interface MessageListener {

    void onMessage(Message message);

    void onRawMessage(RawMessage message);
}
