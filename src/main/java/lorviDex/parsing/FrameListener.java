/*
 * Callbacks through which the parser and the client report stream start, frames, raw data, end,
 * reset and close.
 */
package lorviDex.parsing;

import lorviDex.codec2.HashedValue;

public interface FrameListener
{
    void onData(final byte[] data);
    
    void onStart();
    
    void onFrame(final HashedValue frame);
    
    void onReset();
    
    void onEnd();
    
    void onClosed();
}
