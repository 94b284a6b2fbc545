/*
 * Builds the Label that ValueButton's second constructor hands to CheckableLabel.
 */
package lorviDex.channel13;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;

public interface ControlFactory {
    Label create(ActivityNavigator navigator, String text);
}
