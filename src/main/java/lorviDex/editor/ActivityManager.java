/*
 * Contract for the holder of editor screens and activities that informs listeners when the
 * activity changes.
 */
package lorviDex.editor;

import lorviDex.activity.Activity2;

public interface ActivityManager
{

    EditorScreen getScreen(int component);

    void setActivity(Activity2 activity);

    void addListener(ActivityListener listener);

    Activity2[] getActivities();

    EditorScreen getCurrentScreen();

    void removeListener(ActivityListener listener);

    void refresh();

    void notifyActivity(Activity2 component);
}
