package lorviDex.model;

import lorviDex.property.Property;

/**
 * Exposes an enable property and its kind.
 */
public interface Toggleable {
  Property<Boolean> getEnabled();

  int getKind();

  @interface ChannelAnnotation {}
}
