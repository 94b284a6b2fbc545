package lorviDex.du;

import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;

/**
 * Base for strips whose console channel number is computed from the strip offset; subclasses
 * supply the offset rule through calcNumber.
 */
public abstract class ChannelStrip<T extends MixerBase<?>>
    extends ChannelBuilder<T> {
  // Console channel number, resolved from the strip's offset when the channel is built.
  public int number = 0;

  public ChannelStrip(ChannelSetBuilder<T> factory) {
    super(factory);
  }

  protected abstract int calcNumber();

  @Override
  public Channel build() {
    // The number is refreshed before the base build runs, so anything built from it sees the
    // current offset.
    number = calcNumber();
    return super.build();
  }
}
