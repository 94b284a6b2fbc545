/*
 * Declares one factory hook that builds a panel from a module descriptor and navigator.
 */
package lorviDex.copy2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout5.AbstractPanel;
import lorviDex.module.ModuleDescriptor;

public abstract class CopyAction {
    public abstract AbstractPanel createView(ModuleDescriptor descriptor, ActivityNavigator navigator);
}
