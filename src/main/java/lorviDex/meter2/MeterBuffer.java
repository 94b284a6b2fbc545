package lorviDex.meter2;

import lorviDex.sending.SendQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Meter buffer. Keeps meter requests by identifier so they can be replaced, removed or resent.
 *
 */
public final class MeterBuffer {
    /**
     * Keyed by meter identifier, so each identifier holds at most one pending request; a later put
     * replaces the earlier one.
     */
    private final Map<Integer,byte[]> entries = new HashMap<>();
    private final SendQueue sender;


    /**
     * Creates new meter buffer.
     *
     * @param q queue
     */
    public MeterBuffer(final SendQueue q){
        sender = q;
    }


    /**
     * Creates new meter buffer.
     *
     * @param q queue
     * @param old old buffer
     */
    public MeterBuffer(final SendQueue q, final MeterBuffer old){
        sender = q;

        // Entries are copied and re-enqueued on the new queue, so requests survive a rebind; the
        // old queue is not touched here.
        entries.putAll(old.entries);
        for(final byte[] entry: old.entries.values()){
            sender.enqueue(entry);
        }
    }


    /**
     * Adds message into buffer.
     * Replaces earlier entry on same identifier.
     *
     * @param id identifier
     * @param message message
     */
    public final void put(final int id, final byte[] message){
        // Dequeue the replaced message first so the queue never carries two requests for the same
        // identifier.
        final byte[] replaced = entries.get(id);
        if(replaced != null){
            sender.dequeue(replaced);
        }

        entries.put(id, message);
        sender.enqueue(message);
    }


    /** Clears whole buffer. */
    public final void clear(){
        // Both the queue and the map are emptied, so nothing is resent on a later rebind.
        sender.clearQueue();
        entries.clear();
    }


    /**
     * Removes entry for given id from the queue.
     *
     * @param id id
     */
    public final void remove(final int id){
        // Only the queued message is withdrawn; the map entry stays, so a rebind still resends it.
        final byte[] message = entries.get(id);
        if(message == null){
            return;
        }

        sender.dequeue(message);
    }
}
