/*
 * Message endpoint with an id and name that joins a RequestDispatcher: attach must run before
 * register, which adds it to the dispatcher, and subclasses override onMessage to handle delivered
 * messages.
 */
package lorviDex.channel17;

import lorviDex.dispatch.RequestDispatcher;
import lorviDex.message2.Message;

public class Channel {
    public final int messageId;
    public final String messageName;
    protected RequestDispatcher owner;
    public int tag;

    public Channel(int messageId, String messageName) {
        this.messageId = messageId;
        this.messageName = messageName;
    }

    public final void attach(RequestDispatcher registry) {
        this.owner = registry;
    }
    
    public final void register() {
    	owner.registerChannel(this);
    }
    
    public void onMessage(Message message) {
    	
    }

}
