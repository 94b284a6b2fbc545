/*
 * Builds the rack panel for one type-FX slot: a header selector, an insert picker with Pre and
 * Post toggles, and an On switch, laid out around four level rows. bindChannel creates one
 * ChannelGroup for the rack index and gives it to both the picker and the On switch. Each of them
 * listens to the group and rebinds whenever the selected channel changes. SlotIndexBinding
 * translates between the picker's integer key and the channel held in the group, with -1 meaning
 * no channel.
 */
package lorviDex.effects7;

import lorviDex.binding2.AbstractBinding;
import lorviDex.binding2.NotBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel6.Channel;
import lorviDex.ui2.DialogPanel;
import lorviDex.diagram.DiagramPanel;
import lorviDex.params.ChannelGroup;
import lorviDex.params.FlagParam;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.WeightedLayout;
import lorviDex.signaltap.ChoiceList;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.editor.ActivityNavigator;
import lorviDex.rack.BaseRackPanel;
import lorviDex.routing.BaseChannel;
import lorviDex.selectors.FxSelector;
import lorviDex.model.ChannelState;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.util3.KeyedValue;
import lorviDex.mq.ScrollableView;

public class FxTypeView extends BaseRackPanel {
    protected final FxSelector header = new FxSelector(navigator);
    private final InsertRackView insertRack = new InsertRackView(navigator);
    private final InsertOnToggle insertToggle = new InsertOnToggle(navigator);

    /**
     * Binds every child to the rack at rackState.index; the index must be valid for
     * mixer.effectChain.modules.
     */
    public final void bindChannel(ChannelState rackState, MixerBase<?> mixer,
            ClickListener clickListener) {
        int index = rackState.index;
        setRackTitle(index);
        // Each call creates a new group, which the insert picker and the On switch both subscribe
        // to below.
        ChannelGroup insertSlot = new ChannelGroup(mixer, index);
        header.index = index;
        header.bindRack(mixer.effectChain.modules[index].modelGroup, rackState, mixer.effectChain);
        header.listener = clickListener;
        // The title is 1-based, so index 0 shows "Type FX 1".
        header.setTitle("Type FX " + (index + 1));
        firstRow.setLevelSource(rackState.primaryBrush);
        secondRow.setLevelSource(rackState.secondaryBrush);
        thirdRow.setLevelSource(rackState.tertiaryBrush);
        fourthRow.setLevelSource(rackState.quaternaryBrush);
        insertRack.bindInsert(insertSlot, mixer, index);
        // insertSlot must be set before applyValue, because applyValue reads secondarySelected
        // from it.
        insertToggle.insertSlot = insertSlot;
        insertSlot.addListener(insertToggle.changeListener);
        insertToggle.applyValue((Channel) insertSlot.getValue());
    }

    public FxTypeView(ActivityNavigator n) {
        super(n);

        addChild(insertToggle);
        addChild(header);
        addChild(insertRack);
    }

    @Override
    public final ScrollableView createTarget() {
        // Builds the layout tree: rows one and two on the left, rows three and four on the right,
        // and in the center the picker, header and On switch. All of it is wrapped in a scaffold
        // with the label and the value bar.
        final float padding = Layout.unit;
        firstRow.setWidth(Layout.controlSize * 0.8f);
        secondRow.setWidth(Layout.controlSize * 0.8f);
        thirdRow.setWidth(Layout.controlSize * 0.8f);
        fourthRow.setWidth(Layout.controlSize * 0.8f);

        ConstraintLayout root = new ConstraintLayout(padding);

        LinearLayout leftRow = new SpreadLayout(0, padding);
        leftRow.addChild(firstRow);
        leftRow.addChild(secondRow);
        root.setLeft(leftRow.asLayout());

        LinearLayout rightRow = new SpreadLayout(0, padding);
        rightRow.addChild(thirdRow);
        rightRow.addChild(fourthRow);
        root.setRight(rightRow.asLayout());

        WeightedLayout statusGroup = new WeightedLayout(1);
        ConstraintLayout centerRow = new ConstraintLayout(padding);
        centerRow.center = header;
        centerRow.setLeft(insertRack);
        // The On switch is kept narrow, half a button, so the header in the center takes the
        // remaining width; the insert picker is as wide as its Pre and Post toggles side by side.
        insertToggle.setWidth(Layout.buttonWidth * 0.5f);
        insertRack.setWidth(Layout.buttonWidth * 2f);
        centerRow.setRight(insertToggle);
        statusGroup.addChild(centerRow.asLayout(), 1.5f);
        root.center = statusGroup.asLayout();

        ScaffoldLayout scaffold = new ScaffoldLayout(label, valueBar, root.asLayout());
        return scaffold.asLayout();
    }

/**
 * Picks which routed channel feeds this rack's insert and shows Pre and Post toggles for that
 * channel's tap. It listens to the slot group and rebinds the toggles on each change. Clicks go
 * through onClick, which may ask for confirmation first.
 */
final static class InsertRackView extends DiagramPanel.GroupBase implements ChangeListener, ClickListener {
  private ChannelGroup slot;
  private FlagParam insertEntry;
  private int channelIndex;
  protected final ChoiceList insertStrip = new ChoiceList(navigator, "");
  private final CheckBox preToggle = new CheckBox(navigator, "Pre");
  private final CheckBox postToggle = new CheckBox(navigator, "Post");

  @Override
  public final void dataChanged(Object data, Object source, Object origin) {
    applyChannel((Channel) data);
  }

  public InsertRackView(ActivityNavigator n) {
    super(n);

    // Pre gets value3 0 and Post gets 1. onClick treats code 0 as Pre and any other code as Post.
    preToggle.setMode(3);
    postToggle.setMode(3);
    preToggle.value3 = 0;
    postToggle.value3 = 1;
    preToggle.clickListener = this;
    postToggle.clickListener = this;

    addChild(preToggle);
    addChild(postToggle);
    addChild(insertStrip);
    insertStrip.setHeight(Layout.buttonHeight);

    panel.spacing = Layout.gapSize;
    panel.insetX = Layout.padStart + Layout.padStep * 0.8f;
  }

  public final void bindInsert(ChannelGroup channelGroup, MixerBase<?> mixer,
      int i) {
    channelIndex = i;
    final ChannelGroup slot = channelGroup;
    this.slot = slot;
    // Only channels that are routed on either side are offered.
    final BaseChannel[] mixerChannels = mixer.filterChannels(channel -> isAssigned((BaseChannel) channel));
    // first entry stands for "no channel"
    KeyedValue[] kv = new KeyedValue[mixerChannels.length + 1];
    // Entry k+1 pairs channel k with key k. Example: two routed channels give keys -1, 0 and 1 at
    // list positions 0, 1 and 2.
    int index = 0;
    kv[index] = KeyedValue.of(null, -1);
    for (int x = 0; x < mixerChannels.length; ) {
      index++;
      kv[index] = KeyedValue.of(mixerChannels[x], x);
      ++x;
    }
    SlotIndexBinding binding = new SlotIndexBinding(slot, mixerChannels);
    insertStrip.setSlots(binding, kv);
    slot.addListener(this);
    // Applies the current channel at once, so the toggles match the group before any change event
    // arrives.
    applyChannel((Channel) slot.getValue());
  }

  private static boolean isAssigned(BaseChannel channel) {
    return channel.isRouted(false) || channel.isRouted(true);
  }

  @Override
  public final void dispose() {
    slot.removeListener(this);
    super.dispose();
  }

  @Override
  public final void showOff() {
    LinearLayout container = new LinearLayout2(2, Layout.unit);
    container.crossAlign = 1;
    container.addChild(insertStrip);
    LinearLayout column = new SpreadLayout(2, 0.0f);
    column.addChild(preToggle);
    column.addChild(postToggle);
    container.addChild(column.asLayout());
    container.asLayout().onBounds(x, y, width,
        height);
  }

  /**
   * A null channel hides both toggles. Otherwise the old bindings are dropped, a new FlagParam is
   * built for this rack and channel, Pre is bound to it and Post to its negation. Post is hidden
   * when the channel has no onRoute. insertEntry keeps the FlagParam for applyEnabled.
   */
  private void applyChannel(Channel channel) {
    if (channel == null) {
      preToggle.setVisible(false);
      postToggle.setVisible(false);
    }
    else {
      preToggle.dispose();
      postToggle.dispose();
      FlagParam param = insertEntry = new FlagParam(channelIndex, channel);
      preToggle.bindState(param);
      if (channel.onRoute == null) {
        postToggle.setVisible(false);
      }
      else {
        postToggle.bindState(new NotBinding(param));
      }
    }
  }

  @Override
  public final void onClick(int clickCode) {
    // If Pre's state is already true, a Pre click asks for post, but it returns when Post has no
    // state. Otherwise it asks for pre. A Post click returns when Post has no state; otherwise
    // true asks for pre and false asks for post.
    if (clickCode == 0) {
      if (preToggle.onChanged().getValue()) {
        if (postToggle.onChanged() == null) {
          return;
        }
        toggleInsert(false);
      }
      else {
        toggleInsert(true);
      }
    }
    else {
      if (postToggle.onChanged() == null) {
        return;
      }
      if (postToggle.onChanged().getValue()) {
        toggleInsert(true);
      }
      else {
        toggleInsert(false);
      }
    }
  }

  private void toggleInsert(boolean pre) {
    // insertSource minus 1 is the index of the rack that already uses the tap, or negative when
    // the tap is free. Example: 3 gives rack index 2 and opens the dialog; 0 gives -1 and applies
    // at once. Post with no onRoute does nothing.
    Channel channel = (Channel) this.slot.getValue();
    if (pre) {
      int value = channel.offRoute.insertSource.getValue() - 1;
      if (value >= 0) {
        confirmReplace(channel, value, true);
      }
      else {
        applyEnabled(true);
      }
    }
    else if (channel.onRoute != null) {
      int value = channel.onRoute.insertSource.getValue() - 1;
      if (value >= 0) {
        confirmReplace(channel, value, false);
      }
      else {
        applyEnabled(false);
      }
    }
  }

  /**
   * Asks Yes or No and names the tap, the channel and the 1-based rack. Only Yes applies the
   * change; No has no action.
   */
  private void confirmReplace(final Channel channel, final int rackIndex, final boolean pre) {
    CharSequence name;
    if (pre) {
      name = "Pre";
    }
    else {
      name = "Post";
    }
    DialogPanel view = new DialogPanel(navigator, name + " insert of channel " +
        channel.toString() + " is already assigned to rack " + (rackIndex + 1) + ".\nContinue?");
    view.setOkButton("Yes", choice -> onConfirm(pre, choice))
        .setCancelButton("No", null)
        .setTitle("Tap already in use")
        .attachRows();
  }

  /**
   * The choice argument is not used; only the Yes button leads here.
   */
  private void onConfirm(boolean enabled, int index) {
    applyEnabled(enabled);
  }

  private void applyEnabled(boolean enabled) {
    // Writes through the FlagParam from the last applyChannel and passes this view as the token.
    insertEntry.setValue(Boolean.valueOf(enabled), this);
  }
}

/** On/off switch for the insert tap of the channel selected in the bound group. */
final static class InsertOnToggle extends CheckBox {
  ChannelGroup insertSlot;
  final InsertOnListener changeListener = new InsertOnListener();

  public InsertOnToggle(ActivityNavigator n) {
    super(n, "On");
  }

  @Override
  public final void dispose() {
    super.dispose();
    if (insertSlot != null) insertSlot.removeListener(changeListener);
  }

  /**
   * super.dispose drops the old binding without the listener removal that this class's dispose
   * does. After that, a null channel hides the switch. Otherwise the switch binds to offRoute's
   * insertOn when secondarySelected is set, and to onRoute's otherwise.
   */
  final void applyValue(Channel channel) {
    super.dispose();
    if (channel == null) {
      setVisible(false);
    }
    else {
      if (insertSlot.secondarySelected) {
        bindState(channel.offRoute.insertOn);
      }
      else {
        bindState(channel.onRoute.insertOn);
      }
    }
  }

  final class InsertOnListener implements ChangeListener {

    @Override
    public final void dataChanged(Object newValue, Object source, Object origin) {
      applyValue((Channel) newValue);
    }
  }
}

/** Model value transformer to map a selected channel index to its corresponding item in the channel array model */
final static class SlotIndexBinding extends AbstractBinding {
  final BaseChannel[] channels;

  @Override
  public final void setValue(Object index, Object token) {
    // Key -1 stores null. Any other key indexes channels directly, so it must lie between 0 and
    // length - 1.
    Integer newIndex = (Integer) index;
    int i = newIndex;
    if (i == -1) {
      source.setValue(null, token);
    }
    else {
      source.setValue((Channel) channels[i], token);
    }
  }

  public SlotIndexBinding(Property<Channel> property, BaseChannel[] channels) {
    super(property);
    this.channels = channels;
  }

  @Override
  public final Object getValue() {
    Channel value = (Channel) source.getValue();
    if (value != null) {
      for (int index = 0; index < channels.length; ++index) {
        if (channels[index] == value) {
          return Integer.valueOf(index);
        }
      }
    }
    return -1;
  }
}

}
