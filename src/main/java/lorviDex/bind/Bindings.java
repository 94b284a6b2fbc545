package lorviDex.bind;

import lorviDex.converter.BaseConverter;
import lorviDex.property.Property;

public final class Bindings {

  private Bindings() {
  }

  /**
   * Forwards everything to the property but reports its own converter.
   */
  public static class DelegatingBinding<T> extends lorviDex.binding2.DelegatingBinding<T> {

    private final BaseConverter converter;

    public DelegatingBinding(Property<T> property, BaseConverter converter) {
      super(property);
      this.converter = converter;
    }

    @Override
    public BaseConverter getConverter2() {
      return converter;
    }
  }
}
