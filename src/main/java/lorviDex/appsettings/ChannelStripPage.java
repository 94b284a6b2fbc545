/*
 * Builds the channel strip settings screen: display and knob options bound to the app config,
 * topped by a live preview of the strips in settings.stripList, each drawn against channel 0 of
 * the mixer. The preview's split panel reports moves, height changes and removals by pane index,
 * and these edit the strip list in place. Adding or resetting items also edits that list, then
 * rebuilds the preview through refreshItems. Key 53 cycles the split panel between auto, resize
 * and move modes; key 17 asks for confirmation before resetting to four default items.
 */
package lorviDex.appsettings;

import static lorviDex.util3.KeyedValue.of;

import lorviDex.event.ParamBus;
import lorviDex.channel.Channel;
import lorviDex.channelstrip.ChannelButton;
import lorviDex.channelstrip.Fader;
import lorviDex.channelstrip.Mute;
import lorviDex.channelstrip.Pan;
import lorviDex.channel13.ValueButton;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;
import lorviDex.config.ConfigGroup;
import lorviDex.widgets.CaptionedPanel;
import lorviDex.widgets.ControlBase;
import lorviDex.widgets.IntControl;
import lorviDex.widgets.ToggleControl;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.runtime.FrameLoop;
import lorviDex.widgets.ItemSpec;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.util3.KeyedValue;
import lorviDex.pages4.CategoryPanel;
import lorviDex.pages4.ChannelPanel;
import lorviDex.mq.ScrollableView;
import lorviDex.mixer6.KnobSettings;
import lorviDex.mixer6.MixerSettings;
import lorviDex.on.SplitPanel;
import lorviDex.binding3.ChannelState;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.channelstrip.StripRegistry;
import lorviDex.channelstrip.StripConfig;
import lorviDex.channelstrip.StripList;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mn.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings page to configure the channel strip
 */
public final class ChannelStripPage extends SaveLoadPage implements ClickListener
{
  /**
   * Built once and reused by later initialize calls.
   */
  private ChannelStripList channelStripList;
  private ChannelPanel<ChannelStripList> channelStripListView;
  /**
   * The settings' strip list itself; every edit on this page mutates it directly.
   */
  private StripList channelStripItems;

  public ChannelStripPage(FrameLoop screen)
  {
    super(screen, 17);
  }

  @Override
  public final void initialize()
  {
    navigator.showError("Channel Strip");
    super.initialize();

    if (channelStripList == null)
    {
      MixerBase mx = settings.renderer;
      channelStripList = new ChannelStripList(navigator, appConfig, mx, settings.materials, this);
      channelStripListView = new ChannelPanel<>(navigator, channelStripList);
    }
    // Re-read and pushed to the preview on every visit, even when the list view already exists.
    channelStripItems = settings.stripList;
    channelStripList.refreshItems(channelStripItems);
    navigator.showScreen(channelStripListView);

  }

  @Override
  public final void finish()
  {
    if (channelStripListView != null)
    {
      channelStripListView.dispose();
    }
    super.finish();
  }

  @Override
  public final void buildMenu(MenuGroup menu)
  {
    // The label names the current mode: 0 Auto, 1 Resize, any other value Move. This entry comes
    // before the base Save/Load entry, and Reset comes after it.
    int mode = channelStripList.selectedMode();
    if (mode == 0)
    {
      menu.addEntry(53, "Auto", -1, 0);
    }
    else if (mode == 1)
    {
      menu.addEntry(53, "Resize", 39, 0);
    }
    else
    {
      menu.addEntry(53, "Move", -1, 0);
    }
    super.buildMenu(menu);
    menu.addEntry(17, "Reset", 5, 0);
  }

  @Override
  public final boolean consumeKey(int key)
  {
    if (key == 53)
    {
      // cycle the layout mode: auto -> resize -> move -> auto
      int mode = channelStripList.selectedMode();
      if (mode == 0)
      {
        channelStripList.itemsView.itemsList.mode = 1;
      }
      else if (mode == 1)
      {
        channelStripList.itemsView.itemsList.mode = 2;
      }
      else
      {
        channelStripList.itemsView.itemsList.mode = 0;
      }
      navigator.restartCurrent();
      return true;
    }
    else if (key == 17)
    {
      DialogPanel dialog = new DialogPanel(navigator);
      dialog.setTitle("Reset channel strip?");
      dialog.setMessage("This will reset all channel strip items - continue?");
      // Confirming calls resetItems; the int the dialog passes is ignored.
      dialog.setOkButton("Yes", this::resetItems);
      dialog.setCancelButton("No", null);
      dialog.attachRows();
    }

    // Key 17 also reaches here after opening the dialog; the base handler acts only on key 1, so
    // this returns false for it.
    return super.consumeKey(key);
  }

  /**
   * Replaces every item with the default set, in order channel button, pan, mute, fader, then
   * rebuilds the preview.
   */
  private void resetItems(int v)
  {
    StripList wm = channelStripItems;
    wm.strips.clear();
    wm.strips.add(new ChannelButton());
    wm.strips.add(new Pan());
    wm.strips.add(new Mute());
    wm.strips.add(new Fader());

    channelStripList.refreshItems(channelStripItems);
  }

  @Override
  public final void onClick(int index)
  {
    StripList wm = channelStripItems;
    // Only the first 15 registry entries are offered, so allStrips must hold at least that many.
    StripBase<?>[] allItems = StripRegistry.allStrips();
    List<StripBase<?>> unusedItems = new ArrayList<>();
    for (int i = 0; i < 15; i++)
    {
      StripBase<?> sb = allItems[i];
      // An item already in the list is skipped unless isEnabled() is true; such entries stay
      // listed, and addItemAt then rejects them with the pro-version notice.
      if (wm.hasStrip(sb.id) && !sb.isEnabled())
      {
        continue;
      }

      unusedItems.add(sb);
    }

    ButtonListPanel popup = new ButtonListPanel(navigator, "New channel strip item", null);
    int itemCount = unusedItems.size();
    String[] optionNames = new String[itemCount];
    for (int i = 0; i < itemCount; i++)
    {
      optionNames[i] = unusedItems.get(i).label;
    }
    // The chosen option index maps straight back into unusedItems, which the lambda captures.
    popup.setOptions(optionNames, item -> addItemAt(unusedItems, wm, item));
    popup.attachRows();
  }

  private void addItemAt(List<StripBase<?>> unusedItems, StripList wm, int item)
  {
    StripBase<?> sb = unusedItems.get(item);
    if (sb.isEnabled())
    {
      ParamBus.notify("Only available in pro version", 0);
      return;
    }

    // Example: for [button, pan, mute, fader] the fader is found at 3, and inserting there gives
    // [button, pan, mute, new, fader]. Since insertIdx 3 is now below size 5, the append below is
    // skipped. Without a fader the loop runs off the end, insertIdx equals size and the item is
    // appended.
    int insertIdx = 0;
    while (insertIdx < wm.strips.size())
    {
      StripConfig s = wm.strips.get(insertIdx);
      if (s.id.equals("fader"))
      {
        // insert before fader
        wm.strips.add(insertIdx, sb);
        break;
      }

      insertIdx++;
    }

    if (insertIdx == wm.strips.size())
    {
      wm.strips.add(sb);
    }

    channelStripList.refreshItems(channelStripItems);
  }

  /**
   * Settings list plus strip preview; keeps the mixer and mixer settings that setItems needs to
   * draw each strip.
   */
  final static class ChannelStripList extends CategoryPanel
  {
    final ChannelStripItemsView itemsView = new ChannelStripItemsView(navigator);
    private final MixerBase<?> itemsStore;
    private final MixerSettings itemsSettings;

    ChannelStripList(ActivityNavigator navigator, ConfigGroup config, MixerBase<?> mixer, MixerSettings mixerSettings, ClickListener listener)
    {
      // Passes no section headers, unlike the general and app link lists.
      super(navigator, new ItemSpec[0]);
      this.itemsStore = mixer;
      this.itemsSettings = mixerSettings;

      addChild(new CaptionedPanel(navigator, "Channel strip items"));

      // Its click goes to the page's onClick, which opens the add-item popup.
      ValueButton addItem = new ValueButton(navigator, "Add Item", 0);
      addItem.clickListener = listener;
      addChild(addItem);

      ControlBase cb = new ToggleControl(navigator, "showGRGateMeter", config).setLabel("Gate GR Meter");
      cb.helpText = "Shows a gain reduction meter for the gate";
      addChild(cb);

      cb = new ToggleControl(navigator, "showGRDynMeter", config).setLabel("Dyn GR Meter");
      cb.helpText = "Shows a gain reduction meter for the dynamics";
      addChild(cb);

      //
      // Knobs
      //
      addChild(new CaptionedPanel(navigator, "Sliders"));
      // Knob options live in the nested "mixerSliderSettings" group, while the other controls use
      // the top-level config.
      ConfigGroup sliderConfig = config.getGroup("mixerSliderSettings");

      IntControl intCtrl = new IntControl(navigator, "knobRatios", sliderConfig);
      cb = intCtrl.setLabel("Sensitivity");
      cb.helpText = "Sensitivity of the knob (lower = less sensitive)";
      intCtrl.setOptions(KnobSettings.ratioOptions());
      addChild(intCtrl);

      // One option array is shared by the click, double click and long click controls.
      KeyedValue[] clickActions = KnobSettings.clickModeOptions();
      intCtrl = new IntControl(navigator, "knobClick", sliderConfig);
      intCtrl.setLabel("Click").helpText = "Action when pressing a knob/slider without changing its value";
      intCtrl.setOptions(clickActions);
      addChild(intCtrl);

      intCtrl = new IntControl(navigator, "knobDoubleClick", sliderConfig);
      intCtrl.setLabel("Double Click").helpText = "Action when double tapping a knob (Does not work when click action is used!)";
      intCtrl.setOptions(clickActions);
      addChild(intCtrl);

      intCtrl = new IntControl(navigator, "knobLongClick", sliderConfig);
      intCtrl.setLabel("Long Click").helpText = "Action when long pressing a knob without changing its value";
      intCtrl.setOptions(clickActions);
      addChild(intCtrl);

      //
      // Behaviour
      //
      addChild(new CaptionedPanel(navigator, "Behaviour"));

      cb = new ToggleControl(navigator, "hlSelCh", config);
      cb.locked = true;
      cb = cb.setLabel("Highlight Channel");
      cb.helpText = "Highlights the currently selected channel.\n" +
      "This is useful when using the custom UI";
      addChild(cb);

      intCtrl = new IntControl(navigator, "ffR", config);
      intCtrl.setLabel("Fine Fader Ratio").helpText = "Ratio of the fine fader mode (lower = less sensitive)";
      // Options here are given by label only, unlike the keyed lists below.
      intCtrl.setOptions(new KeyedValue[]{of("0.7 (default)"), of("0.6"), of("0.5"), of("0.4"), of("0.3"), of("0.2")});
      addChild(intCtrl);

      // Each label is paired with a number that is not in list order, so reordering must keep each
      // pair together; both channel button controls share this array.
      KeyedValue[] channelStripActions = new KeyedValue[]{
      of("None", 0),
      of("CH Select", 5),
      of("Open channel", 1),
      of("Pan", 3),
      of("Scribble Strip", 2),
      of("PEQ", 4)};

      intCtrl = new IntControl(navigator, "chBtnC", config);
      intCtrl.setLabel("Channel Click").helpText = "Action when pressing a channel button";
      intCtrl.setOptions(channelStripActions);
      addChild(intCtrl);

      intCtrl = new IntControl(navigator, "chBtnLC", config);
      intCtrl.setLabel("Channel Long Click").helpText = "Action when long pressing a channel button";
      intCtrl.setOptions(channelStripActions);
      addChild(intCtrl);

      intCtrl = new IntControl(navigator, "chFdrT", config);
      intCtrl.setLabel("Fader Touch").helpText = "Action when touching a channel fader";
      intCtrl.setOptions(new KeyedValue[]{
      of("None", 0),
      of("CH Select", 1)});
      addChild(intCtrl);

      // Added straight to children instead of through addChild, so createTarget can lay it out
      // apart from the list.
      children.add(itemsView);
    }

    public final void refreshItems(StripList channelStripItems)
    {
      itemsView.setItems(channelStripItems, itemsStore, itemsSettings);
    }

    @Override
    public final ScrollableView createTarget()
    {
      // Pins the preview on top and lets the control list (flowPanel) fill the centre, with a
      // margin between them.
      ConstraintLayout cl = new ConstraintLayout(Layout.margin);
      cl.setTop(itemsView);
      cl.center = flowPanel;
      return cl.asLayout();
    }

    public final int selectedMode()
    {
      // Mode as stored on the split panel: 0 auto, 1 resize, any other value move, matching the
      // labels in buildMenu.
      return itemsView.itemsList.mode;
    }

    /**
     * Preview container around a split panel. It is that panel's resize listener and maps pane
     * indexes straight to strip list indexes, so panes must be built in strip list order.
     */
    final static class ChannelStripItemsView extends SimpleContainer implements TouchListener
    {
      private StripList items;
      final SplitPanel itemsList = new SplitPanel(navigator);

      public ChannelStripItemsView(ActivityNavigator navigator)
      {
        super(navigator);
        this.position.height = Layout.itemHeight * 6;
        this.position.width = -1;

        itemsList.resizeListener = this;
        addChild(itemsList);
      }

      @Override
      public final void onScroll(int startIdx, int endIdx)
      {
        // Remove, then insert, so endIdx counts positions after the removal: [A,B,C,D] moved from
        // 0 to 2 becomes [B,C,A,D].
        StripBase<?> si = items.strips.remove(startIdx);
        items.strips.add(endIdx, si);
      }

      @Override
      public final void onTouchMove(int paneIndex, float portraitHeight, float height)
      {
        StripConfig cs = items.strips.get(paneIndex);
        // Height -1 marks the pane added with addLastPane; its size is not stored.
        if (cs.height == -1)
        {
          return;
        }

        // Stored in unit heights and converted back in setItems: with a unitHeight of 40, a height
        // of 120 is saved as 3.0 and restored as 120. portraitHeight is stored and restored
        // unconverted.
        cs.height = height / Layout.unitHeight;
        cs.portraitHeight = portraitHeight;
      }

      @Override
      public final void onTouch(int pos)
      {
        // Only the strip list changes here; the panes are rebuilt on the next setItems.
        items.strips.remove(pos);
      }

      public final void setItems(StripList wm, MixerBase<?> mixer, MixerSettings mixerSettings)
      {
        this.items = wm;

        // Old strip components are disposed before the pane lists are cleared.
        for (Component cs : itemsList.children)
        {
          cs.dispose();
        }

        itemsList.children.clear();
        itemsList.panes.clear();

        // Every strip is drawn against the mixer's first channel, with routing looked up for index
        // -1.
        Channel ch = mixer.channels[0];
        ChannelState state = mixer.getRoutingFor(ch, -1);

        for (StripBase<?> sb : wm.strips)
        {
          Strip<?> s = sb.createStrip(navigator, mixerSettings, mixer, null);
          s.draw(ch, state, -1, mixer);

          // Strips with height -1 get the trailing pane and the rest get a sized pane; onTouchMove
          // relies on the same marker.
          if (sb.height == -1)
          {
            itemsList.addLastPane(s.model);
            continue;
          }

          itemsList.addPane(s.model, sb.portraitHeight, sb.height * Layout.unitHeight);
        }

        // Before the first layout the width is not positive, so bounds are left for a later
        // showOff; after that the new panes are laid out at once.
        if (this.width > 0)
        {
          showOff();
        }
      }

      @Override
      public final void showOff()
      {
        itemsList.onBounds(this.x, this.y, this.width, this.height);
      }
    }
  }
}
