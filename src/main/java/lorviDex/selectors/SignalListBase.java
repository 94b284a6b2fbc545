/*
 * Selector base for checkable labels that uses an untitled SignalLayout as its content and starts
 * its position at that content's preferred size.
 */
package lorviDex.selectors;

import lorviDex.channel13.CheckableLabel;
import lorviDex.editor.ActivityNavigator;

public class SignalListBase extends SelectorBase<CheckableLabel> {
  public SignalListBase(ActivityNavigator nav) {
    this(nav, "");
  }

  public SignalListBase(ActivityNavigator nav, String title) {
    super(nav, title, new SignalLayout(nav, ""));
    this.position.set(this.content.getPreferredSize());
  }
}
