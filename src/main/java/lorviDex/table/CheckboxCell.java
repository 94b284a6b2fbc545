/*
 * Table header cell pairing a centred label with a sort-direction toggle at its right edge. The
 * toggle is visible only while its column is the checked one.
 */
package lorviDex.table;

import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Extent;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.StackLayout;
import lorviDex.mn.Layout;
import lorviDex.views.Toggle;
import lorviDex.widget.SimpleContainer;

public final class CheckboxCell extends SimpleContainer {
  public CheckboxCell(ActivityNavigator nav, Label lab) {
    super(nav);
    checkBox = lab;
    addChild(checkBox);
    addChild(toggle);
    setChecked(false, false);
  }

  /**
   * ok shows the toggle, and ok2 then picks mode 0, otherwise mode 1. When ok is false, ok2 is
   * ignored.
   */
  public final void setChecked(boolean ok, boolean ok2) {
    if (ok) {
      toggle.setMode(ok2 ? 0 : 1);
      toggle.setVisible(true);
    } else toggle.setVisible(false);
  }

  @Override
  public final void showOff() {
    ConstraintLayout cons = new ConstraintLayout(0);
    cons.center = checkBox;
    Extent ext = checkBox.getPreferredSize();
    // The toggle area is 70% of the label's preferred width and the full cell height,
    // right-aligned, with three padding units on the right only.
    StackLayout stack = new StackLayout(0.71428573f);
    stack.horizontalAlign = 2;
    stack.fitTo(ext.width * 0.7f, height);
    stack.addChild(toggle);
    PaddingLayout right = new PaddingLayout(stack.asLayout()).setPadding(Layout.padding * 3);
    right.leftPadding = 0;
    cons.setRight(right.asLayout());
    cons.onBounds(x, y, width, height);
  }

  private final Toggle toggle = new Toggle(navigator);
  private final Label checkBox;
}
