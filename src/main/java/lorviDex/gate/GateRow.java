/*
 * Lays out one row of item components for a run of channels; subclasses choose the item type and
 * how each item is bound. The constructor treats channels with a locked slot as pairs and creates
 * every item up front. bindState then walks the same channels and gives each item its source, and
 * createTarget groups pair items together. Rows built with initPairs true keep one item per
 * channel and pad each pair with a spacer, while other rows give each locked channel a second
 * item. LabelRow adds a caption with the channel range.
 */
package lorviDex.gate;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.chart.LevelScale;
import lorviDex.chart.TickScale;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.panel2.Panel;
import lorviDex.widgets.SizedWidget;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.lang.reflect.Array;

/** A row of components, one per channel, or two for a paired channel.
 * @param <T> the item component type
 */
public abstract class GateRow<T extends Component> extends SimpleContainer {
  /**
   * True when a pair shares one item. Such a row has no second items, and applyPairItem is never
   * called for it.
   */
  private final boolean paired;
  /** Index of the first channel of this row in the mixer. */
  private final int offset;
  /**
   * Indexed by channel within the row, this marks the channels whose slot was locked at
   * construction; createTarget uses it to group items.
   */
  private final boolean[] pairFlags;
  /** One item per channel, plus one per paired channel unless a pair shares one item. */
  private final T[] items;

  public GateRow(ActivityNavigator host, ChannelGroup inf, int offset, int numChannels, MixerBase<?> mixer) {
    this(host, inf, offset, numChannels, mixer, false);
  }
  public GateRow(ActivityNavigator host, ChannelGroup inf, int offset, int numChannels, MixerBase<?> mixer, final boolean initPairs) {
    super(host);
    this.paired = initPairs;
    // inf.start + offset is the mixer index of the row's first channel; the loop below adds the
    // same sum for each channel.
    this.offset = inf.start + offset;

    // Find out how many paired wires there are
    pairFlags = new boolean[numChannels];
    int numPairs = 0;
    for (int i = 0; i < numChannels; i++) {
      final int channelOffset = inf.start + offset + i;
      if (mixer.channels[channelOffset].slot.locked) {
        pairFlags[i] = true;
        ++numPairs;
      }
    }

    // Paired channels get a second item unless a pair shares one.
    numChannels += initPairs ? 0 : numPairs;

    final float itemSize = Layout.cellSize * .67f;
    // For example, 8 channels with 2 locked slots give a WireRow 10 items and an InputRow or
    // PowerRow 8. The array is made by reflection from elementClass because a generic T[] cannot
    // be created directly, and the cast is unchecked.
    items = (T[]) Array.newInstance(elementClass(), numChannels);
    for (int i = 0; i < items.length; i++) {
      // createItem runs inside this constructor, before the subclass's own constructor body.
      T item = createItem(mixer);
      item.setWidth(itemSize);
      addChild(item);
      items[i] = item;
    }
  }

  protected abstract Class<T> elementClass();
  protected abstract T createItem(MixerBase<?> mixer);
  protected abstract void applyItem(T widget, Channel info);
  protected abstract void applyPairItem(T widget, Channel info);

  /** Binds the items to the mixer's channels. */
  public final void bindState(MixerBase<?> to) {
    Channel info;
    // Regular items
    int channelOffset = offset;
    // j moves one item per channel, or two for a locked channel in an unpaired row. The loop
    // therefore assumes the locked flags still match those counted in the constructor; otherwise
    // items and channels fall out of step.
    for (int j = 0; j < items.length; ) {
      info = to.channels[channelOffset];
      applyItem(items[j++], info);
      // In a WireRow the first item shows the channel's in-flow and the second its out-flow.
      if (!paired && info.slot.locked) // pair items
        applyPairItem(items[j++], info);
      ++channelOffset;
    }
  }

  @Override public final ScrollableView createTarget() {
    LinearLayout content = new SpreadLayout(4, Layout.gap);
    content.crossAlign = 1;
    content.addChild(new SizedWidget(navigator, 0f));
    // i walks the items and channel walks pairFlags. A pair uses one item in a shared row and two
    // otherwise.
    for (int i = 0, channel = 0; i < items.length; channel++) {
      if (pairFlags[channel]) {
        LinearLayout pair = new SpreadLayout(0, Layout.gap);
        if (paired) {
          pair.addChild(items[i]);
          // The SizedWidget built from the item takes the place of a second item, so the pair
          // keeps the same two-slot shape as in an unpaired row.
          pair.addChild(new SizedWidget(navigator, items[i]));
          i++;
        } else {
          pair.addChild(items[i++]);
          pair.addChild(items[i++]);
        }
        content.addChild(pair.asLayout());
        // An extra spacer follows a pair unless that pair ends the row.
        if (i < items.length)
          content.addChild(new SizedWidget(navigator));
      } else {
        content.addChild(items[i++]);
      }
    }
    content.addChild(new SizedWidget(navigator, 0f));
    content.asLayout();
    return content;
  }

  /** A row of tick scales, with a second one for each paired channel. */
  public static final class WireRow extends GateRow<TickScale> {
    public WireRow(ActivityNavigator host, ChannelGroup inf, int offset, int channelCount, MixerBase<?> mixer) {
      super(host, inf, offset, channelCount, mixer);
    }

    @Override protected final Class<TickScale> elementClass() {
      return TickScale.class;
    }

    @Override protected final TickScale createItem(MixerBase<?> mixer) {
      return new TickScale(navigator, mixer);
    }

    @Override protected final void applyItem(TickScale widget, Channel info) {
      widget.setLevelSource(info.resolveInFlow());
    }

    @Override protected final void applyPairItem(TickScale widget, Channel info) {
      widget.setLevelSource(info.resolveOutFlow());
    }
  }

  /** A row of level scales for the channel inputs. */
  public static final class InputRow extends GateRow<LevelScale> {
    public InputRow(ActivityNavigator host, ChannelGroup inf, int offset, int channelCount, MixerBase<?> mixer) {
      // Passing true gives one item per channel, so applyPairItem below is never reached.
      super(host, inf, offset, channelCount, mixer, true);
    }

    @Override protected final Class<LevelScale> elementClass() {
      return LevelScale.class;
    }

    @Override protected final LevelScale createItem(MixerBase<?> mixer) {
      return new LevelScale(navigator, mixer.levelSource.secondaryScale);
    }

    @Override protected final void applyPairItem(LevelScale widget, Channel info) {
    }

    @Override protected final void applyItem(LevelScale widget, Channel info) {
      // Channels without a primary send hide their item instead of binding it.
      if (!info.hasPrimarySend()) widget.setVisible(false);
      else widget.setLevelSource(info.primarySend.settings);
    }
  }

  /** A row of level scales for the channel power. */
  public static final class PowerRow extends GateRow<LevelScale> {
    public PowerRow(ActivityNavigator host, ChannelGroup inf, int offset, int channelCount, MixerBase<?> mixer) {
      super(host, inf, offset, channelCount, mixer, true);
    }

    @Override protected final Class<LevelScale> elementClass() {
      return LevelScale.class;
    }

    @Override protected final LevelScale createItem(MixerBase<?> mixer) {
      LevelScale scale = new LevelScale(navigator, ConverterSet.defaultScale);
      return scale;
    }

    @Override protected final void applyPairItem(LevelScale widget, Channel info) {
    }

    @Override protected final void applyItem(LevelScale widget, Channel info) {
      // The same rule applies to the secondary send.
      if (!info.hasSecondarySend()) widget.setVisible(false);
      else widget.setLevelSource(info.secondarySend.settings);
    }
  }

  /** Labels a row with the group name and its channel range. */
  public static final class LabelRow extends SimpleContainer {
    private final Panel labelRowItems = new Panel(navigator);
    /** The row shown beside the label. */
    private final Component content;
    private final Label label;

    public LabelRow(ActivityNavigator host, ChannelGroup inf, int offset, int channelCount, Component innerRow) {
      super(host);
      this.content = innerRow;

      String name = inf.name;
      // For example, offset 8 with 8 channels gives the group name followed by 9-16, while a
      // single channel shows the name alone.
      label = new Label(navigator, channelCount > 1 ? name + ' ' + (offset + 1) + '-' + (offset + channelCount) : name);
        label.setWidth(Layout.baseSize * .3f);

      addChild(this.labelRowItems);
      addChild(this.label);
      addChild(innerRow);
    }

    @Override public final ScrollableView createTarget() {
      LinearLayout content = new LinearLayout2(0, Layout.gap);
      content.crossAlign = 1;
      content.addChild(label);
      // The labelRowItems panel is overlaid on the padded inner row.
      content.addChild(new OverlayLayout(new PaddingLayout(this.content).asLayout(), labelRowItems).asLayout());
      content.asLayout();
      return content;
    }
  }
}
