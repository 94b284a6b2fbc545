/*
 * Runs the launcher screen that leads into a mixing session. initialize loads launcher and global
 * settings from storage, fills a MixAccessPanel and shows it, and finish saves both settings
 * again. onClick turns a panel button into an action: id 0 connects without an address, id 1 pings
 * the typed IP address through PingTask before connecting, and id 2 starts a MixRunner for a
 * chosen model. The connecting flag is shared with MixConnectListener, which clears it when a ping
 * ends in a dialog. MixRunner loads the per-model settings and registers itself with the host, and
 * its serviceReady later sets up the ConnectionSession.
 */
package lorviDex.mixer7;

import lorviDex.activity.Activity2;
import lorviDex.appconfig.ConfigHolder;
import lorviDex.appconfig.DefaultsApplier;
import lorviDex.appsettings.SetupSettings;
import lorviDex.backend.Delegate;
import lorviDex.category.AddressConnector;
import lorviDex.channel18.AbstractChannel;
import lorviDex.config.ConfigBinder;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonEncodeException;
import lorviDex.config.DevsonException;
import lorviDex.config.DevsonStateException;
import lorviDex.ctrl.ControlSender;
import lorviDex.diagnostics.PingTask;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.exception.MixerException;
import lorviDex.global.GlobalSettings;
import lorviDex.launcher.LauncherSettings;
import lorviDex.launcher2.MixAccessPanel;
import lorviDex.mn.ClickListener;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.model2.ItemRecord;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.Host;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.session5.ConnectionSession;
import lorviDex.session5.ServiceListener;
import lorviDex.session5.SessionHolder;
import lorviDex.lc.FileStorage;
import lorviDex.lc.StorageException;
import lorviDex.lc.StorageSet;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;

public class BaseScreen extends Activity2 implements ClickListener {

    protected MixAccessPanel mixView;
    private Delegate modelSet;
    private LauncherSettings launcherSettings;
    private GlobalSettings mixState;
    private FileStorage storageDir;
    private FileStorage cacheDir;
    /**
     * Set when a connect action starts, which makes onClick ignore further clicks.
     * MixConnectListener resets it when it shows an error or warning dialog, and initialize resets
     * it on each entry.
     */
    boolean connecting;

    public BaseScreen(FrameLoop ctx) {
        super(ctx, 1);
        flags = 8;
    }

    @Override
    public void initialize() {
        connecting = false;
        // Stops and then resumes the host each time the screen is initialized.
        context.host.stop();
        context.host.resume();
        navigator.showMessage("Mixing Station");
        modelSet = context.mode;
        navigator.showError(modelSet.getName());

        mixState = context.settings;
        try {
            // If the root cannot be obtained, cacheDir keeps its previous value, and finish skips
            // saving mixState while it is null.
            cacheDir = context.fileSource.getRoot();
        } catch (StorageException ignored) {
        }
        try {
            storageDir = StorageSet.requireReady(context.fileSource.dataFolder);
            // Launcher settings are loaded from storage only once per screen instance. An
            // IOException leaves the field null, so the fallback below runs.
            if (launcherSettings == null) {
                try {
                    LauncherSettings newSettings = new LauncherSettings();
                    newSettings.load(storageDir);
                    launcherSettings = newSettings;
                } catch (IOException ignored) {
                }
            }
        } catch (StorageException e) {
            ParamBus.notify(e.getMessage(), 0);
        }

        // Falls back to default settings, then tries settings.dson from the config folder. binding
        // fills the same object in place, so any parse or bind failure simply leaves the defaults.
        if (launcherSettings == null) {
            launcherSettings = new LauncherSettings();
            if (storageDir != null) {
                ConfigHolder configHolder = new ConfigHolder(storageDir);
                LauncherSettings settings = launcherSettings;
                File file = configHolder.config.resolve("settings.dson");
                if (file.exists()) {
                    try {
                        new ConfigIo.Loader();
                        ConfigGroup root = ConfigIo.Loader.parseFile(file);
                        try {
                            ConfigBinder.bind(settings, root);
                        } catch (DevsonException ignored) {
                        }
                    } catch (IOException | DevsonStateException | DevsonEncodeException ignored) {
                    }
                }
            }
        }

        // The panel is created once and reused on later initializations. applyState refills it
        // each time.
        if (mixView == null) {
            mixView = new MixAccessPanel(navigator);
        }
        ItemRecord record = context.host.getSettings();
        mixView.buyProButton.setVisible(false);
        mixView.applyState(record, launcherSettings, modelSet, this);
        navigator.showScreen(mixView);
        // every tenth launch
        if (mixState.launchCounter % 10 == 0) {
            onReady();
        }
        mixState.launchCounter++;
    }

    @Override
    public final void finish() {
        // The typed IP address is read first so that it is saved as the default. Each settings
        // object is saved only when both it and its folder are available, and failures are
        // reported through ParamBus.
        if (launcherSettings != null && storageDir != null) {
            readIpAddress();
            try {
                launcherSettings.save(storageDir);
            } catch (IOException e) {
                ParamBus.notify(e.getMessage(), 0);
            }
        }
        if (mixState != null && cacheDir != null) {
            try {
                mixState.save(cacheDir);
            } catch (IOException e) {
                ParamBus.notify(e.getMessage(), 0);
            }
        }
    }

    @Override
    public final void buildMenu(MenuGroup menu) {
        // The entry ids 3 and 2 match the ids that consumeKey handles.
        menu.addEntry(3, "Setup", 16, 0);
        menu.addEntry(2, "Help", -1, 0);
    }

    @Override
    public final boolean consumeKey(int id) {
        // Id 3 opens the setup screen and id 2 opens the manual page through Gdx.net. Any other id
        // goes to the superclass.
        if (id == 3) {
            navigator.show(new SetupSettings(context));
            return true;
        }
        if (id == 2) {
            Gdx.net.openURI(context.notifier.manualPageUrl());
            return true;
        }
        return super.consumeKey(id);
    }

    private String readIpAddress() {
        // A null address leaves the stored default unchanged and is returned as null, which blocks
        // the ping path in onClick.
        String address = mixView.getConsoleIp();
        if (address != null) {
            launcherSettings.defaultIpAddress = address;
        }
        return address;
    }

    @Override
    public void onClick(int id) {
        if (connecting) {
            return;
        }
        // The access indices and the IP default are updated before the id is checked, so even an
        // unknown id changes the settings before it returns. Clicks arriving while connecting is
        // set change nothing.
        launcherSettings.mixAccess = mixView.getSelectedIndices();
        ScopeList accessList = new ScopeList();
        accessList.wildcard = mixState.busProcessing;
        accessList.addAll(launcherSettings.mixAccess);
        ScopeSelection selection = new ScopeSelection(accessList);
        String address = readIpAddress();
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    return;
                }
                MixRunner launcher = new MixRunner(navigator, launcherSettings, selection);
                String[] models = modelSet.getLabels();
                // With several model labels the user picks one from a list, and with exactly one
                // label it starts right away.
                if (models.length > 1) {
                    BaseScreen self = this;
                    new ButtonListPanel(navigator, "Select model", models,
                            index -> self.onModelSelected(launcher, index)).attachRows();
                } else {
                    launcher.begin(modelSet.findModel(models[0]));
                }
                return;
            }
            // Id 1 needs a readable address. Without one it only shows a notice and leaves
            // connecting false.
            if (address != null) {
                connecting = true;
                connect(selection, address);
            } else {
                ParamBus.notify("IP address is not valid", 0);
            }
            return;
        }
        // Id 0 passes a null address, which connect sends straight to startMix without a ping.
        connecting = true;
        connect(selection, null);
    }

    private void connect(ScopeSelection selection, String address) {
        if (address == null) {
            startMix(selection, null);
            return;
        }
        // The ping runs through PingTask, and MixConnectListener decides from its outcome whether
        // to start the mix.
        new PingTask(new MixConnectListener(this, selection)).start(address);
    }

    void startMix(ScopeSelection request, InetAddress address) {
        new AddressConnector(context, navigator, launcherSettings).connect(request, address);
    }

    /**
     * Called from the warning dialog's Yes button, and starts the mix with the address from the
     * ping.
     */
    void retryMix(ScopeSelection request, InetAddress address, int dialogResult) {
        startMix(request, address);
    }

    private void onModelSelected(MixRunner launcher, int index) {
        // Maps the chosen list index back to its label, then resolves the model by that label.
        String modelName = modelSet.getLabels()[index];
        launcher.begin(modelSet.findModel(modelName));
    }

    protected void onReady() {
    }

    @Override
    public final boolean isPausable() {
        return false;
    }

    @Override
    public final int defaultMode() {
        return 0;
    }

    @Override
    public final boolean shouldRetain() {
        return false;
    }

    /**
     * Prepares a chosen mixer in begin and finishes the setup when serviceReady receives the
     * session holder.
     */
    public static final class MixRunner implements ServiceListener {
        private final ActivityNavigator activity;
        private final Host serviceHub;
        private final LauncherSettings mixSettings;
        private final ScopeSelection connection;
        private MixerBase<?> target;
        private MixerSettings settingsStore;

        public MixRunner(ActivityNavigator panel, LauncherSettings settings, ScopeSelection conn) {
            activity = panel;
            serviceHub = panel.context.host;
            mixSettings = settings;
            connection = conn;
        }

        public final void begin(MixerBase<?> mixer) {
            target = mixer;
            settingsStore = new MixerSettings();
            try {
                // Loads settings from the model's cache folder. A missing file keeps the defaults,
                // and any other IOException is reported while setup continues.
                FileStorage storage = activity.context.fileSource.setCacheFolder(mixer.model);
                settingsStore.loadSettings(storage, new DefaultsApplier(serviceHub));
            } catch (FileNotFoundException e) {
                // no saved settings yet
            } catch (IOException e) {
                ParamBus.notify("Could not load settings for " + mixer.getEnvironment().getName(), 0);
            }
            AbstractChannel channel = mixer.getHost();
            // The mixer's current channel is set back as its host and attached with the mixer
            // before the host is paused.
            mixer.setHost(channel);
            channel.attach(mixer, null);
            serviceHub.pause();
            // Registers this runner with the host, which later delivers a SessionHolder to
            // serviceReady.
            serviceHub.setPanel(this);
        }

        @Override
        public final void serviceReady(SessionHolder holder) {
            FrameLoop ctx = activity.context;
            holder.bind(ctx);
            ConnectionSession session = holder.getSession();
            try {
                // If the session rejects the mixer, an error dialog is shown and the frame rate
                // and control sending steps are skipped.
                session.setup(ctx.settings, ctx.fileSource, settingsStore, target, connection);
            } catch (MixerException e) {
                DialogPanel.createErrorDialog(activity, "Mix target error", e.getMessage()).attachRows();
                return;
            }
            // The frame rate is taken from the color scheme in the loaded settings store.
            FrameLoop.applyFrameRate(settingsStore.colorScheme);
            ControlSender.send(session, activity);
        }
    }
}
