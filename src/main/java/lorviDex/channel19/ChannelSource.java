package lorviDex.channel19;

import lorviDex.property.Property;

/**
 * Exposes a channel's enable property and its number.
 */
public interface ChannelSource {
  Property<Boolean> getEnabled();

  int getNumber();

  @interface ChannelAnnotation {}
}
