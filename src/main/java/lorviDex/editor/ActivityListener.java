/*
 * Callback that receives each activity an ActivityManager sets.
 */
package lorviDex.editor;

import lorviDex.activity.Activity2;

public interface ActivityListener
{
    void onActivityChanged(Activity2 activity);
}
