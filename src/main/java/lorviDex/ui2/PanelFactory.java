/*
 * Declares a single-method factory that builds a ValuePanel for a given navigator.
 */
package lorviDex.ui2;

import lorviDex.editor.ActivityNavigator;

public interface PanelFactory {
    ValuePanel create(ActivityNavigator navigator);
}
