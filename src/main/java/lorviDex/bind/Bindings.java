package lorviDex.bind;

import lorviDex.binding4.Toggle;
import lorviDex.channel13.CheckBox;
import lorviDex.converter.BaseConverter;
import lorviDex.property.Property;

public final class Bindings {

  private Bindings() {
  }

  /**
   * The button shows the toggle's state and its label.
   */
  public static void bind(CheckBox button, Toggle toggle) {
    button.bindState(toggle);
    button.bindLabel(toggle.getNameSource());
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
