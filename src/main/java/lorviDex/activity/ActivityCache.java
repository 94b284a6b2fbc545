/*
 * Host lookup that ActivityFactory tries before constructing an activity by id.
 */
package lorviDex.activity;

import lorviDex.runtime.FrameLoop;

public interface ActivityCache
{
    <T> T find(FrameLoop component, int activityId);
}
