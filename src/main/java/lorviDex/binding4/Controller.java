/*
 * Declares a selector that also exposes a name property, a scene selection setter and five named
 * toggles.
 */
package lorviDex.binding4;

import lorviDex.property.Property;

public interface Controller extends Selector
{
    public Property<String> getName();

    public void setSelection(int sceneIndex);

    Toggle getStopToggle();
    Toggle getRecordToggle();
    Toggle getColorToggle();
    Toggle getPrimaryToggle();
    Toggle getPlayToggle();
}
