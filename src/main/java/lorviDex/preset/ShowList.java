/*
 * Navigator over a fixed list of 300 show slots. Each ShowItem holds a label property and is
 * selectable only once that label is set. Two integer properties bound to mixer addresses serve as
 * the selection and the index. Choosing an entry sends its index through a PresetSender.
 */
package lorviDex.preset;

import lorviDex.mixer.MixerBase;
import lorviDex.navigation.LabeledSelectable;
import lorviDex.navigation.Navigator;
import lorviDex.navigation.Track;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

import java.util.ArrayList;
import java.util.List;

@Singleton(key = "show")
public final class ShowList extends Navigator implements Track {
  public final List<ShowItem> items = new ArrayList<>();
  public final Property<Integer> mode, index;
  private final MixerBase<?> context;
  private final PresetSender sender;

  public ShowList(MixerBase<?> host) {
    final MixerBase<?> dsp = this.context = host;
    this.sender = new PresetSender(dsp);

    // Slots get positions 0 to 299 up front, so getCurrent always reports 300 and getEntry accepts
    // only that range.
    for (int i = 0; i < 300; ++i)
      items.add(new ShowItem(i));

    mode = host.connector.createInteger("530/0/1", 0);
    host.getSession().onRemoved(mode);
    index = host.connector.createInteger("531/0/0", 0);
    host.getSession().onRemoved(index);
  }

  public static final class ShowItem implements LabeledSelectable {
    public final Property<String> label = BaseProperty.createString((String) null);
    public final int position;

    public ShowItem(int position) {
      this.position = position;
    }

    @Override
    public final String getLabel() {
      // Shows the one-based position before the label, so position 0 labelled Intro reads "1
      // Intro"; an unset label gives "1 null", and such a slot reports itself as not selectable.
      return (position + 1) + " " + label.getValue();
    }

    @Override
    public final boolean isSelectable() {
      return label.getValue() != null;
    }
  }

  @Override
  public final Property<Integer> getIndices() {
    return index;
  }

  @Override
  public final Property<Integer> getSelection() {
    return mode;
  }

  @Override
  public final int getCurrent() {
    return items.size();
  }

  @Override
  public final LabeledSelectable getEntry(int index) {
    return items.get(index);
  }

  @Override
  public final void setCurrent(int index) {
    // The index goes out as the value of message 525; nothing here updates the index property
    // locally.
    sender.sendValue(index);
  }

  @Override
  public final int nearestIndex(int fromIndex) {
    return findNext(items, fromIndex);
  }

  @Override
  public final int indexAfter(int fromIndex) {
    return findPrevious(items, fromIndex);
  }

  @Override
  public final <T extends Track> T getItem(int index) {
    return (T) this;
  }
}
