/*
 * Checkable label whose text label sits inside the padding insets, taking the full height minus
 * the top and bottom insets.
 */
package lorviDex.selectors;

import lorviDex.channel13.CheckableLabel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Insets;

final class SignalLayout extends CheckableLabel {
  SignalLayout(ActivityNavigator nav, String title) {
    super(nav, title);
  }

  @Override
  public final void layoutLabel() {
    Insets ins = createPadding();
    label.y = y + ins.top;
    label.height = height - ins.bottom - ins.top;
  }
}
