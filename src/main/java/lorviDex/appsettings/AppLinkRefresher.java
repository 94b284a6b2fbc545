/*
 * Rebuilds the app link peer table: while the link client's heartbeat is not running it hides the
 * header and table, otherwise it refills the shared peer list from the client's channels, attaches
 * a new row adapter and re-lays out the page.
 */
package lorviDex.appsettings;

import lorviDex.runtime.MainThreadTask;

final class AppLinkRefresher extends MainThreadTask
{
  final AppLinkPage.AppLinkList page;

  AppLinkRefresher(AppLinkPage.AppLinkList appLinkList)
  {
    this.page = appLinkList;
  }

  @Override
  public final void doWork()
  {
    if (!page.linkService.heartbeat.running)
    {
      page.onlineAppsHeader.setVisible(false);
      page.peerItems.setVisible(false);
      return;
    }

    page.onlineAppsHeader.setVisible(true);
    page.peerItems.setVisible(true);
    page.peerItems.dispose();
    page.peerItemList.clear();
    page.peerItemList.addAll(page.linkService.channels);

    final AppLinkPage.LinkRowAdapter rowAdapter = new AppLinkPage.LinkRowAdapter();
    rowAdapter.setItems(page.peerItemList);
    page.peerItems.setProvider(rowAdapter);

    page.showOff();
  }
}
