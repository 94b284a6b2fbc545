/*
 * Builds labelled rows for a channel group, at most eight channels per row. Each row is a
 * ChannelBlock holding a wire, an input and a power GateRow; the three rows are bound to the mixer
 * right after creation and then wrapped in a LabelRow. createTarget stacks these labelled rows,
 * and each block arranges its own three rows under "Gate" and "Dyn" headings.
 */
package lorviDex.gate;

import lorviDex.channel.ChannelGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.signal.MathUtils;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/** Rows of wire, input and power items, one labelled row per block of eight channels. */
public final class ComboGate extends SimpleContainer {
  public ComboGate(ActivityNavigator host, ChannelGroup inf, MixerBase<?> mixer) {
    super(host);
    int numRows = MathUtils.bitsToBytes(inf.count);
    // unprocessedChannels drops by each row's count, so only the last row can hold fewer than
    // eight channels. i << 3 is the row's first channel within the group; for example, row 2
    // starts at 16.
    for (int unprocessedChannels = inf.count, i = 0; i < numRows; i++) {
      int count = Math.min(8, unprocessedChannels); // The channel count of this row
      ChannelBlock c = new ChannelBlock(navigator, inf, i << 3, count, mixer);
        // Binding reads the mixer's channels, so it happens once here, after all three rows exist.
        c.wireRow.bindState(mixer);
        c.inputRow.bindState(mixer);
        c.powerRow.bindState(mixer);
      // The block itself is the label row's inner row, so one label sits beside all three rows.
      addChild(new GateRow.LabelRow(navigator, inf, i << 3, count, c));

      // Next
      unprocessedChannels -= count;
    }
  }

  static final class ChannelBlock extends SimpleContainer {
    private final Label gateLabel = new Label(navigator, "Gate");
    private final Label dynLabel = new Label(navigator, "Dyn");
    final GateRow.WireRow wireRow;
    final GateRow.InputRow inputRow;
    final GateRow.PowerRow powerRow;
    public ChannelBlock(ActivityNavigator host, ChannelGroup inf, int offset, int channelCount, MixerBase<?> mixer) {
      super(host);
      wireRow = new GateRow.WireRow(navigator, inf, offset, channelCount, mixer);
      inputRow = new GateRow.InputRow(navigator, inf, offset, channelCount, mixer);
      powerRow = new GateRow.PowerRow(navigator, inf, offset, channelCount, mixer);
      addChild(wireRow);
      addChild(inputRow);
      addChild(powerRow);
      addChild(gateLabel);
      addChild(dynLabel);
    }

    @Override public final ScrollableView createTarget() {
      WeightedLayout header = new WeightedLayout(2);
      header.addChild(wireRow, 1f);

      // Gate and dynamics columns, each under its label
      ConstraintLayout gateColumn = new ConstraintLayout(Layout.gap); gateColumn.setTop(gateLabel); gateColumn.center = inputRow;
      header.addChild(gateColumn.asLayout(), .5f);

      ConstraintLayout dynColumn = new ConstraintLayout(Layout.gap); dynColumn.setTop(dynLabel); dynColumn.center = powerRow;
      header.addChild(dynColumn.asLayout(), .5f);

      // The layout is built first and then given the wire row's preferred width.
      header.asLayout();
      // The header takes the wire row's preferred width, so the label columns line up with its
      // items.
      header.setWidth(wireRow.getPreferredSize().width);
      return header;
    }
  }

  @Override public final ScrollableView createTarget() {
    // The children are the LabelRows added in the constructor, in order, laid out with crossAlign
    // 1.
    LinearLayout content = new SpreadLayout(2, Layout.gap);
    content.crossAlign = 1;
    for (Component child : children) content.addChild(child);
    return content.asLayout();
  }
}
