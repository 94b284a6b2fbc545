/*
 * Builds labelled rows of wire scales only, at most eight channels per row, and binds each WireRow
 * to the mixer right after creating it. createTarget stacks the LabelRows in order.
 */
package lorviDex.gate;

import lorviDex.channel.ChannelGroup;
import lorviDex.chart.TickScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.signal.MathUtils;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/** Rows of wire items, one labelled row per block of eight channels. */
public final class PairGate extends SimpleContainer {
  public PairGate(ActivityNavigator nav, ChannelGroup inf, MixerBase<?> mixer) {
    super(nav);
    int numRows = MathUtils.bitsToBytes(inf.count);
    // As in ComboGate, i << 3 is the row's first channel within the group, and only the last row
    // can be short.
    for (int unprocessedChannels = inf.count, i = 0; i < numRows; i++) {
      int count = Math.min(8, unprocessedChannels); // The channel count of this row
      GateRow<TickScale> wireRow = new GateRow.WireRow(nav, inf, i << 3, count, mixer);
        wireRow.bindState(mixer);
      addChild(new GateRow.LabelRow(nav, inf, i << 3, count, wireRow));

      // Next
      unprocessedChannels -= count;
    }
  }

  @Override public final ScrollableView createTarget() {
    LinearLayout content = new SpreadLayout(2, Layout.gap);
    content.crossAlign = 1;
    for (Component child : children) content.addChild(child);
    return content.asLayout();
  }
}
