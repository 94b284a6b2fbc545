/*
 * Builds the app link settings screen: toggles and text fields bound to the "appLink" config
 * group, followed by a table of peer channels reported by the session's link client. The page
 * registers itself as the client's sync listener and the inner list as its channel listener. The
 * first build and each sync post an AppLinkRefresher task that rebuilds the table from the
 * client's channel list. Clicking the Enable toggle pushes the edited config back into the
 * settings, and finish clears the sync listener.
 */
package lorviDex.appsettings;

import lorviDex.remote.ChannelListener;
import lorviDex.remote.MixerChannel;
import lorviDex.remote.MixerClient;
import lorviDex.remote.MixerClient.SyncListener;
import lorviDex.event.ParamBus;
import lorviDex.config.ConfigGroup;
import lorviDex.widgets.CaptionedPanel;
import lorviDex.widgets.ControlBase;
import lorviDex.widgets.TextControl;
import lorviDex.widgets.ToggleControl;
import lorviDex.runtime.FrameLoop;
import lorviDex.editor.ActivityNavigator;
import lorviDex.collect.ObservableArrayList;
import lorviDex.collect.ObservableList;
import lorviDex.pages4.CategoryPanel;
import lorviDex.pages4.ChannelPanel;
import lorviDex.rows.TableRow;
import lorviDex.rows.RowAdapter;
import lorviDex.table.ColumnSpec;
import lorviDex.table.DataTable;
import lorviDex.table.HighlightTable;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings page to configure the app link feature
 * Allows communication between (multiple) app instances
 */
public final class AppLinkPage extends SaveLoadPage implements SyncListener, ClickListener
{
  /**
   * Inner list, built once per page instance and kept across initialize calls; refresh tasks and
   * channel callbacks read its fields.
   */
  private AppLinkList appLinkListPage;
  private ChannelPanel<AppLinkList> appLinkList;
  /**
   * Link client taken from settings.textures; null means the feature is unavailable and the page
   * backs out.
   */
  private MixerClient<?> appLinkService;

  public AppLinkPage(FrameLoop screen)
  {
    super(screen, 56);
  }

  @Override
  public final void initialize()
  {
    appLinkService = settings.textures;
    // Returns before super.initialize, so on a first visit appSettings stays null and the save in
    // finish does nothing.
    if (appLinkService == null)
    {
      ParamBus.notify("Only available in 'No restrictions' mode", 1);
      navigator.goBack();
      return;
    }

    // Hooks onSynced so each sync from the client triggers a table refresh; finish sets this back
    // to null.
    appLinkService.stateListener = this;
    super.initialize();

    navigator.showError("App Link");
    // The list is created only on the first initialize; later visits reuse it and the listener
    // registration made here.
    if (appLinkList == null)
    {
      appLinkListPage = new AppLinkList(navigator, appConfig, this);
      // linkService must be set before addItem, since the posted refresher reads page.linkService.
      appLinkListPage.linkService = appLinkService;
      appLinkService.addListener(appLinkListPage);
      // Posts the first refresh so the table shows channels the client already knows.
      appLinkListPage.addItem();
      appLinkList = new ChannelPanel<>(navigator, appLinkListPage);
    }

    navigator.showScreen(appLinkList);
  }

  @Override
  public final void finish()
  {
    // Saves first through SaveLoadPage.finish, then releases the panel.
    super.finish();
    if (appLinkList != null)
    {
      appLinkList.dispose();
    }

    if (appLinkService != null)
    {
      appLinkService.stateListener = null;
    }
  }

  @Override
  public final void onClick(int propertyId)
  {
    // Only the Enable toggle is given this listener; the call copies the edited config into
    // appSettings and writes files only once isFinished has set the save flag.
    saveSettings();
  }

  @Override
  public final void onSynced()
  {
    // Rebuilds the whole table after a sync rather than patching single rows.
    appLinkListPage.addItem();
  }

  final static class AppLinkList extends CategoryPanel implements ChannelListener
  {
    /**
     * Peer table; AppLinkRefresher hides, shows and refills it and gives it a new row adapter on
     * each refresh.
     */
    final DataTable<TableRow<MixerChannel>> peerItems = new HighlightTable<>(navigator);
    MixerClient<?> linkService;
    /**
     * Peer channels backing the row adapter; replaced wholesale by AppLinkRefresher and edited in
     * place by the channel callbacks.
     */
    final ObservableList<MixerChannel> peerItemList = new ObservableArrayList<>();

    final CaptionedPanel onlineAppsHeader;

    AppLinkList(ActivityNavigator nav, ConfigGroup config, ClickListener listener)
    {
      super(nav, GeneralPage.sectionHeaders);
      ConfigGroup ag = config.getGroup("appLink");

      addChild(new CaptionedPanel(nav, "General"));

      ControlBase cb;
      (cb = new ToggleControl(nav, "enable", ag).setListener(listener)).locked = true;
      cb = cb.setLabel("Enable");
      cb.helpText = "Enable the app link feature, allowing multiple app instances to communicate with each other.\n" +
      "Consumes more battery.";
      addChild(cb);

      cb = new TextControl(nav, "name", ag, "").setLabel("Device name");
      cb.helpText = "Name of the device. Used for identification";
      addChild(cb);

      cb = new TextControl(nav, "group", ag, "").setLabel("Group name");
      cb.helpText = "Name of the group.\n" +
      "All apps in the same group communicate with each other.";
      addChild(cb);

      cb = new ToggleControl(nav, "sendChSelect", ag).setLabel("Channel select");
      cb.helpText = "Sends the currently selected channel";
      addChild(cb);

      onlineAppsHeader = new CaptionedPanel(nav, "Online apps");
      addChild(onlineAppsHeader);
      addChild(peerItems);
      peerItems.setWidth(-1);
      peerItems.setHeight(Layout.rowUnit * 4);
      // Three columns in the same order as the cells LinkRowAdapter builds: channel id, group
      // name, last-seen time.
      peerItems.setColumns(new ColumnSpec[]{
      new ColumnSpec("Name", false, 1),
      new ColumnSpec("Group", false, 1),
      new ColumnSpec("Time", false, 1)});
    }

    public final void addItem()
    {
      // Hands the rebuild to an AppLinkRefresher via post(), so the init and sync paths share one
      // rebuild routine.
      new AppLinkRefresher(this).post();
    }

    @Override
    public final void dispose()
    {
      super.dispose();

      // Unregisters the channel listener added in AppLinkPage.initialize; linkService must already
      // be set.
      linkService.removeListener(this);
    }

    @Override
    public final void onChannelAdded(MixerChannel channel)
    {
      peerItemList.add(channel);
    }

    @Override
    public final void onChannelRemoved(MixerChannel channel)
    {
      peerItemList.remove(channel);
    }

    @Override
    public final void onChannelUpdated(MixerChannel channel)
    {
      // Replaces the first entry equal to the incoming channel with the new object, keeping its
      // position; if none matches, the update is dropped rather than added.
      for (int i = 0; i < peerItemList.size(); ++i)
      {
        MixerChannel ex = peerItemList.get(i);
        if (!ex.equals(channel))
        {
          continue;
        }

        peerItemList.set(i, channel);
        break;
      }
    }
  }

  final static class LinkRowAdapter extends RowAdapter
  {
    /**
     * Formats 24-hour hours, minutes and seconds in the JVM default time zone; the US locale fixes
     * the digit style.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    @Override
    public final TableRow createRow(Object param)
    {
      MixerChannel chl = (MixerChannel) param;
      // Date(long) takes lastSeen as epoch milliseconds; the cells follow the table's column
      // order.
      return buildRow(chl, chl.channelId, chl.groupName, timeFormat.format(new Date(chl.lastSeen)));
    }
  }
}
