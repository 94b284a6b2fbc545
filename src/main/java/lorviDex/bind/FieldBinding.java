/*
 * Binds a property through DelegatingBinding and keeps the serializer for its field; setValue
 * passes this binding on to the three-argument overload.
 */
package lorviDex.bind;

import lorviDex.binding2.DelegatingBinding;
import lorviDex.property.Property;
import lorviDex.serial.Serializer;

public final class FieldBinding<T> extends DelegatingBinding<T> {

  public final Serializer serializer;

  public FieldBinding(Property<T> property, Serializer serializer) {
    super(property);
    this.serializer = serializer;
  }

  @Override
  public final void setValue(T ob, Object value) {
    setValue(ob, value, this);
  }

}
