/*
 * Builds the general settings screen and, when it closes, applies the saved values to running
 * parts of the app. On finish the host gets the new options and the colour scheme is passed to
 * FrameLoop. The USB MIDI handler is closed when "usbMidi" is 0, or opened when it is non-zero and
 * none exists. The peak-hold amount is pushed to the renderer's processor, which flushes its timer
 * at 0 and resets when the timer is idle. sectionHeaders is shared with the app link list.
 */
package lorviDex.appsettings;

import static lorviDex.util3.KeyedValue.of;

import lorviDex.widget.SimpleContainer;
import lorviDex.config.ConfigGroup;
import lorviDex.widgets.CaptionedPanel;
import lorviDex.widgets.ControlBase;
import lorviDex.widgets.IntControl;
import lorviDex.widgets.ToggleControl;
import lorviDex.runtime.FrameLoop;
import lorviDex.widgets.ItemSpec;
import lorviDex.midimap.DriverProvider;
import lorviDex.midimap.MidiManager;
import lorviDex.editor.ActivityNavigator;
import lorviDex.util3.KeyedValue;
import lorviDex.pages4.CategoryPanel;
import lorviDex.pages4.ChannelPanel;
import lorviDex.platform.PlatformInfo;
import lorviDex.platform.UrlOpener;
import lorviDex.strategy.BaseProcessor;
import lorviDex.session5.ConnectionSession;
import lorviDex.threads.ThreadPools;

/**
 * General application settings page
 */
public final class GeneralPage extends SaveLoadPage
{
  /**
   * Built on initialize and set back to null in finish, so each visit gets a new list.
   */
  private SimpleContainer generalList;

  public GeneralPage(FrameLoop screen)
  {
    super(screen, 15);
  }

  @Override
  public final void initialize()
  {
    navigator.showError("General");
    super.initialize();

    if (generalList == null)
    {
      generalList = new ChannelPanel<>(navigator, new GeneralList(navigator, appConfig));
    }

    navigator.showScreen(generalList);
  }

  @Override
  public final void finish()
  {
    // Saving runs first, so the values applied below are the ones just read from the config.
    super.finish();
    // Null when finish runs without a matching initialize, or runs a second time.
    if (generalList == null)
    {
      return;
    }

    generalList.dispose();
    generalList = null;
    context.host.setOptions(appSettings);
    // apply the selected colorscheme
    FrameLoop.applyFrameRate(appSettings.colorScheme);

    ConnectionSession mixSession = settings;
    // 0 means no MIDI; any other value is both the choice and the latency handed to the driver
    // provider.
    int latency = appSettings.usbMidi;
    if (latency == 0)
    {
      // destroy
      if (mixSession.handler != null)
      {
        mixSession.handler.close();
        // The handler is also removed from the transport's settings map, keyed by its id as an
        // Integer.
        mixSession.transport.settings.remove(Integer.valueOf(mixSession.handler.getId()));
        mixSession.handler = null;
      }
    }
    else if (mixSession.handler == null)
    {
      // Opened only when no handler exists; an open handler is kept as is when the value changes
      // between non-zero options.
      DriverProvider driverProvider = ThreadPools.environment.getDriverProvider();
      driverProvider.setLatency(latency);
      MidiManager midiManager = new MidiManager(driverProvider, mixSession.observers, mixSession);
      midiManager.open();
      // Registered with the transport and stored on the session so the branch above can close it
      // later.
      mixSession.transport.register(midiManager);
      mixSession.handler = midiManager;
    }

    if (settings.renderer.runner != null)
    {
      BaseProcessor runner = settings.renderer.runner;
      runner.amount = appSettings.peakHoldDb;
      boolean running = runner.timer.running;
      // An amount of 0 flushes the timer; otherwise a stopped timer triggers reset() and a running
      // one is left alone.
      if (runner.amount == 0)
      {
        runner.timer.flush();
        return;
      }
      if (!running)
      {
        runner.reset();
      }
    }
  }

  static final class GeneralList extends CategoryPanel
  {
    GeneralList(ActivityNavigator nav, ConfigGroup config)
    {
      super(nav, sectionHeaders);
      CaptionedPanel header = new CaptionedPanel(nav, "System");
      addChild(header);

      IntControl ic = new IntControl(nav, "lockOrientation", config);
      ic.setLabel("Orientation Lock").helpText = "Locks the orientation of the screen";
      ic.setOptions(new KeyedValue[]{
      of("Off", 0),
      of("Landscape", 1),
      of("Portrait", 2),
      of("Top", 5),
      of("Left", 3)});
      addChild(ic);

      // Screen mode is offered only on Android.
      if (UrlOpener.instance.getPlatform() == PlatformInfo.Kind.ANDROID)
      {
        ic = new IntControl(nav, "screenMode", config);
        ic.setLabel("Screen mode").helpText = "Configures how much screen space the app should use";
        ic.setOptions(new KeyedValue[]{
        of("Classic", 0),
        of("Fullscreen", 1),
        of("Immersive", 2)});
        addChild(ic);
      }

      ControlBase cb = new ToggleControl(nav, "autosaveLayer", config).setLabel("Autosave");
      cb.helpText = "Automatically saves/loads the current app configuration.\n" +
      "This includes: Layouts, Layer and Midi";
      addChild(cb);

      // Options come from the driver provider rather than a fixed list; the chosen value is the
      // usbMidi setting read in finish.
      KeyedValue[] driverInfos = ThreadPools.environment.getDriverProvider().getDriverInfos();
      cb = new IntControl(nav, "usbMidi", config).setOptions(driverInfos);
      cb.locked = true;
      cb.setLabel("Midi support").helpText = "Configures (USB) midi support";
      addChild(cb);

      header = new CaptionedPanel(nav, "UI Settings");
      addChild(header);

      // cb and ic refer to the same control, so its options can be set through the IntControl
      // type.
      cb = ic = new IntControl(nav, "colorScheme", config);
      cb.locked = true;
      cb.setLabel("Theme").helpText = "Selects the color theme of the app";
      ic.setOptions(new KeyedValue[]{
      of("Dark", 0),
      of("High contrast", 1),
      of("Solar Dark", 2),
      of("Solar Bright", 3)});
      addChild(cb);

      cb = new ToggleControl(nav, "2fdtAction", config).setLabel("2-Double Tap Popup");
      cb.helpText = "Enables the mutegroup / FX popup when double tapping with two fingers on the screen.";
      addChild(cb);
    }
  }

  /**
   * Header table shared by the general and app link lists; ids 15 and 56 equal the ordinals
   * GeneralPage and AppLinkPage pass to their superclass.
   */
  public static ItemSpec[] sectionHeaders = new ItemSpec[]{
  new ItemSpec(15, "GENERAL"),
  new ItemSpec(16, "MIXER"),
  new ItemSpec(50, "METERING"),
  new ItemSpec(56, "APP-LINK"),
  };
}
