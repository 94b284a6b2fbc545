package lorviDex.binding2;

import static org.junit.Assert.assertEquals;

import lorviDex.property.BaseProperty;

import org.junit.Test;

public class PathBindingTest {

  @Test
  public void lastSegmentOfTheRootIsEmpty() {
    assertEquals("", new PathBinding(BaseProperty.createValue("/"), true).getValue());
  }
}
