package lorviDex.session5;

import lorviDex.runtime.FrameLoop;

/**
 * Gives access to a connection session and binds it to a frame loop.
 */
public interface SessionHolder {

    ConnectionSession getSession();

    void bind(FrameLoop context);
}
