/*
 * Produces the activity for a numeric id. It first asks the host's ActivityCache and returns a hit
 * unchanged. Otherwise a switch constructs a new screen bound to the frame loop. Several pages
 * also receive the session counter value read by getCurrentId at that moment, and others get null
 * or zero for their remaining arguments. Ids without a case give null, so callers must expect it.
 */
package lorviDex.activity;

import lorviDex.appsettings.InterfaceSettings;
import lorviDex.appsettings.MixingSettings;
import lorviDex.appsettings.NetworkDiagnostics;
import lorviDex.appsettings.SetupSettings;
import lorviDex.pages2.GatePage;
import lorviDex.pages2.MainPage;
import lorviDex.pages2.MixerPanel;
import lorviDex.pages2.LayerPanel;
import lorviDex.pages2.OverviewPanel;
import lorviDex.pages2.ScribbleStripPanel;
import lorviDex.session5.ConnectionSession;
import lorviDex.runtime.FrameLoop;

public class ActivityFactory
{
    protected final FrameLoop context;
    /**
     * Taken from the host once at construction; it may be null, and create skips the lookup in
     * that case.
     */
    private final ActivityCache cache;

    public ActivityFactory(FrameLoop context)
    {
        this.context = context;
        this.cache = context.host.getActivityCache();
    }

    /**
     * The cast to T is unchecked, so a caller that asks for the wrong subtype fails with
     * ClassCastException at its own assignment, not inside this method.
     */
    public <T extends Activity2> T create(int id)
    {
        ActivityCache cache = this.cache;
        if (cache != null)
        {
            // A cache hit bypasses construction entirely, so the same instance, together with
            // whatever state it holds, is handed out again.
            Activity2 activity = cache.find(this.context, id);
            if (activity != null)
            {
                return (T) activity;
            }
        }

        // Ids 2, 6, 21, 25, 29, 41, 51, 53, 55 and anything above 56 have no case and fall through
        // to the null default.
        switch (id)
        {
            case 1:
                return (T) new lorviDex.mixer7.BaseScreen(this.context);
            case 3:
                return (T) new lorviDex.console3.SearchScreen(this.context, null, null);
            case 4:
                return (T) new lorviDex.console3.ConnectScreen(this.context, null, null, null, null);
            case 5:
                return (T) new lorviDex.console3.SyncScreen(this.context, null, null);
            case 7:
                return (T) new lorviDex.screens.MetersPage(this.context);
            case 8:
                // The counter is sampled now, so the page stays tied to that value. Example: a
                // session counter of 5 builds the panel for 5, and with no session it is built for
                // 0.
                return (T) new OverviewPanel(this.context, getCurrentId());
            case 9:
                return (T) new lorviDex.pages2.ConfigPage(this.context, getCurrentId());
            case 10:
                return (T) new GatePage(this.context, getCurrentId());
            case 11:
                return (T) new lorviDex.peqmodule.EqModule(this.context, getCurrentId());
            case 12:
                return (T) new lorviDex.pages2.ResizePage(this.context, getCurrentId());
            case 13:
                return (T) new MixerPanel(this.context, getCurrentId());
            case 14:
                return (T) new MainPage(this.context, getCurrentId());
            case 15:
                return (T) new lorviDex.appsettings.GeneralPage(this.context);
            case 16:
                return (T) new MixingSettings(this.context);
            case 17:
                return (T) new lorviDex.appsettings.ChannelStripPage(this.context);
            case 18:
                return (T) new lorviDex.appsettings.SettingsSaveLoad(this.context);
            case 19:
                return (T) new lorviDex.idca.LayerListPage(this.context);
            case 20:
                // These pages always start with the fixed argument 0 instead of the session
                // counter.
                return (T) new lorviDex.idca.LayerEditor(this.context, 0);
            case 22:
                return (T) new lorviDex.idca.IdcaChannelPage(this.context, 0);
            case 23:
                return (T) new lorviDex.screens.RtaPage(this.context);
            case 24:
                return (T) new ScribbleStripPanel(this.context);
            case 26:
                return (T) new lorviDex.fx.FxRackPage(this.context);
            case 27:
                return (T) new lorviDex.group.MuteGroupPage(this.context);
            case 28:
                return (T) new lorviDex.group.DcaGroupPage(this.context);
            case 30:
                return (T) new lorviDex.layout4.CustomLayout(this.context);
            case 31:
                return (T) new lorviDex.layout4.LayoutListPage(this.context);
            case 32:
                return (T) new lorviDex.layout4.UiItemsPage(this.context);
            case 33:
                // The editor pages here receive null and zero arguments when built by id alone.
                return (T) new lorviDex.layout4.CustomUiEditor(this.context, null, 0, 0);
            case 34:
                return (T) new lorviDex.action.ActionEditor(this.context, null, 0, 0, 0, 0);
            case 35:
                return (T) new lorviDex.scene2.SceneBrowser(this.context);
            case 36:
                return (T) new lorviDex.midi2.MidiControllerPage(this.context, 0);
            case 37:
                return (T) new lorviDex.midi2.MidiControllerPage2(this.context, 0, 0);
            case 38:
                return (T) new lorviDex.screens.DashboardPage(this.context);
            case 39:
                return (T) new lorviDex.screens.FeedbackDetectionPage(this.context);
            case 40:
                return (T) new lorviDex.pages2.GeqPage(this.context, getCurrentId());
            case 42:
                return (T) new lorviDex.midi2.MidiDevicesPage(this.context);
            case 43:
                return (T) new InterfaceSettings(this.context);
            case 44:
                return (T) new SetupSettings(this.context);
            case 45:
                return (T) new lorviDex.delay2.OutputDelayScreen(this.context);
            case 46:
                return (T) new lorviDex.delay2.ChannelDelayScreen(this.context);
            case 47:
                return (T) new lorviDex.equalizer2.MeasurementTool(this.context);
            case 48:
                return (T) new lorviDex.equalizer2.EqualizerScreen(this.context);
            case 49:
                return (T) new lorviDex.equalizer2.CurveEqualizer(this.context);
            case 50:
                return (T) new lorviDex.appsettings.MeteringSettings(this.context);
            case 52:
                return (T) new LayerPanel(this.context);
            case 54:
                return (T) new NetworkDiagnostics(this.context);
            case 56:
                return (T) new lorviDex.appsettings.AppLinkPage(this.context);
            default:
                return null;
        }
    }

    /**
     * Returns the session's counters.first value, or 0 when the frame loop has no session, so page
     * constructors never see a null session here.
     */
    protected final int getCurrentId()
    {
        ConnectionSession window = context.getSession();
        return window == null ? 0 : window.counters.first.getValue();
    }
}
