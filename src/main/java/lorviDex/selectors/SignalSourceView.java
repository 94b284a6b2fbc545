package lorviDex.selectors;

import lorviDex.editor.ActivityNavigator;

public final class SignalSourceView extends SignalListBase {
  @Override
  public final void dataChanged(Object id, Object old, Object oid) {
    applyValue((Integer) id, old, oid);
  }

  public SignalSourceView(ActivityNavigator nav) {
    super(nav);
    setTitle("Signal source");
  }

  @Override
  public final void applyValue(Integer id, Object old, Object oid) {
    if (parameter == null) return;
    // The incoming id is ignored; the value shown is always re-read from the bound parameter.
    super.applyValue(parameter.getValue(), old, oid);
  }
}
