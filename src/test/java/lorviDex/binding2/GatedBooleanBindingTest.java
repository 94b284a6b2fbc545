package lorviDex.binding2;

import static org.junit.Assert.assertFalse;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;

import org.junit.Test;

public class GatedBooleanBindingTest {

  @Test
  public void followsPrimaryAgainWhenAListenerComesBack() {
    BaseProperty<Boolean> primary = BaseProperty.createValue(true);
    GatedBooleanBinding binding = new GatedBooleanBinding(primary, null, null);
    ChangeListener<Boolean> first = (value, origin, source) -> { };
    binding.addListener(first);
    binding.removeListener(first);
    binding.addListener((value, origin, source) -> { });
    primary.setValue(false, null);
    assertFalse(binding.getValue());
  }
}
