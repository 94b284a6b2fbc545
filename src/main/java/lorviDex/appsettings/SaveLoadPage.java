/*
 * Base for the settings pages: initialize serializes the mixer settings into a config group that
 * the page's controls edit, and saveSettings reads that group back into the settings. Files are
 * written only after isFinished has set the save flag, and finish calls saveSettings. Key 1,
 * offered as the Save/Load menu entry, opens activity 18.
 */
package lorviDex.appsettings;

import lorviDex.activity.Activity2;
import lorviDex.config.ConfigGroup;
import lorviDex.event.ParamBus;
import lorviDex.exception.ConnectionException;
import lorviDex.appconfig.DefaultsApplier;
import lorviDex.runtime.FrameLoop;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer6.MixerSettings;
import lorviDex.lc.StorageSet;

import java.io.IOException;

/**
 * Base class of the app setup pages, stores the settings when the page is closed
 */
public class SaveLoadPage extends Activity2
{
  protected MixerSettings appSettings;
  protected ConfigGroup appConfig;
  /**
   * Set by isFinished and never cleared; until then saveSettings updates the settings in memory
   * only.
   */
  private boolean saveOnExit = false;

  public SaveLoadPage(FrameLoop screen, int ordinal)
  {
    super(screen, ordinal);
  }

  @Override
  public boolean consumeKey(int key)
  {
    if (key == 1)
    {
      navigator.show(navigator.getActivity(18));
      return true;
    }

    return false;
  }

  @Override
  public void buildMenu(MenuGroup m)
  {
    m.addEntry(1, "Save/Load", 9, 0);
  }

  @Override
  public final boolean isFinished()
  {
    this.saveOnExit = true;
    return super.isFinished();
  }

  @Override
  public void initialize()
  {
    navigator.showMessage("App Setup");
    this.appSettings = settings.materials;
    if (this.appConfig == null)
      this.appConfig = appSettings.serialize();
  }

  protected final void saveSettings()
  {
    if (appSettings == null)
    {
      return;
    }

    try
    {
      // A ConnectionException from readFrom is dropped, and the disk save below still runs.
      appSettings.readFrom(appConfig, new DefaultsApplier(context.host));
    }
    catch (ConnectionException e)
    {
    }

    if (!saveOnExit)
    {
      return;
    }

    try
    {
      // Writes the context settings to the file source root and the app settings to the cache
      // folder; an IOException from either is shown as a notice.
      context.settings.save(context.fileSource.getRoot());
      appSettings.save(StorageSet.requireReady(context.fileSource.cacheFolder));
    }
    catch (IOException e)
    {
      ParamBus.notify("Settings could not be saved: " + e.getMessage(), 0);
    }
  }

  @Override
  public void finish()
  {
    saveSettings();
  }

  @Override
  public final int defaultMode()
  {
    return 0;
  }
}
