package lorviDex.selectors;

import lorviDex.editor.ActivityNavigator;

public final class SignalSourceView extends SignalListBase {
  @Override
  public final void dataChanged(Object data, Object source, Object origin) {
    applyValue((Integer) data, source, origin);
  }

  public SignalSourceView(ActivityNavigator nav) {
    super(nav);
    setTitle("Signal source");
  }

  @Override
  public final void applyValue(Integer value, Object src, Object arg) {
    if (parameter == null) return;
    // The incoming value is ignored; the value shown is always re-read from the bound parameter.
    super.applyValue(parameter.getValue(), src, arg);
  }
}
