package lorviDex.context;

import lorviDex.catalog.NamedRegistry;
import lorviDex.channel18.PendingForwarder;
import lorviDex.channel11.Module;
import lorviDex.channels.ParamResolver;
import lorviDex.exception.MixerException;
import lorviDex.global.GlobalSettings;
import lorviDex.layer.LayerCursor;
import lorviDex.layer.LayerHost;
import lorviDex.layer.LayerPipeline;
import lorviDex.layers.LayerGroup;
import lorviDex.midimap.MidiManager;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.remote.MixerClient;
import lorviDex.scope.ScopeSelection;
import lorviDex.settings4.BatchSettingException;
import lorviDex.settings4.SettingEntry;
import lorviDex.settings4.SettingProgressListener;
import lorviDex.settings4.SettingsManager;
import lorviDex.lc.FileStorage;
import lorviDex.lc.StorageException;
import lorviDex.lc.StorageSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Root context; reports itself as its own parent and owns renderer, settings and texture client.
 */
public class BaseContext implements Context2 {
    public final PendingForwarder channel = new PendingForwarder();
    public StorageSet config;
    public SettingsManager transport;
    public MixerBase<?> renderer;
    public MixerSettings materials = new MixerSettings();
    public MixerClient<?> textures;
    public LayerPipeline pipeline;
    public LayerCursor renderState;
    public final Counters counters = new Counters();
    private final List<Object> pending = new ArrayList<>();

    @Override
    public final MixerBase<?> getRenderer() {
        return renderer;
    }

    @Override
    public final MixerSettings getMaterials() {
        return materials;
    }

    @Override
    public final Counters getCounters() {
        return counters;
    }

    @Override
    public ParamResolver createFor(Context2 input) {
        return renderer.createResolver(this);
    }

    protected void onSetupComplete() {
    }

    @Override
    public final MixerClient<?> getTextures() {
        return textures;
    }

    public void shutdown() {
        if (renderer != null) {
            // Saves under default before release so settings are stored while the renderer is
            // still usable.
            persist("default", materials.autosaveLayer);
        }
        if (renderer != null) {
            renderer.release(materials);
        }
        if (textures != null) {
            textures.stop();
        }
    }

    public final void persist(String name, boolean sync) {
        try {
            // I/O failures are ignored, so a failed save leaves no trace and shutdown continues.
            FileStorage folder = StorageSet.requireReady(config.cacheFolder);
            Module environment = renderer.getEnvironment();
            materials.save(folder);
            if (sync) {
                // Only when sync is set is a named entry created from the renderer's environment.
                transport.create(name, null, environment);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Synchronized so setups do not run at the same time; fields are assigned in order so later
     * steps see them.
     */
    public synchronized void setup(
            GlobalSettings channel,
            StorageSet config,
            MixerSettings materials,
            MixerBase<?> renderer,
            ScopeSelection loading
    ) throws MixerException {
        this.materials = materials;
        this.config = config;
        // The texture client is created only for a non-specific scope.
        if (!loading.specific) {
            createTextures(channel);
        }
        try {
            FileStorage folder = StorageSet.requireReady(config.cacheFolder);
            transport = new SettingsManager(folder);
        } catch (StorageException ignored) {
            // Without a cache folder the manager runs with null storage and the reconnect check
            // below is skipped.
            transport = new SettingsManager(null);
        }
        materials.layoutSettings = loading;
        // Settings are applied before the renderer is stored, so getRenderer returns null until
        // this succeeds.
        renderer.applySettings(materials);
        this.renderer = renderer;
        pipeline = new LayerPipeline(renderer);
        transport.register(pipeline);
        // Only the first scope entry is attached, and only then is the pipeline enabled.
        if (!loading.scope.isEmpty()) {
            pipeline.scopeProperty().setValue(loading.scope.get(0), this);
            pipeline.enabledProperty().setValue(Boolean.TRUE, this);
        }
        renderState = new LayerCursor(pipeline);
        onSetupComplete();
        SettingProgressListener progress = new ProgressGuard(pipeline);
        try {
            // Settings left in the FileStorage.reconnectAction folder take precedence; the folder is deleted once loaded.
            SettingsManager manager = transport;
            String folderName = FileStorage.reconnectAction;
            boolean resume = false;
            if (manager.storage != null) {
                File run = SettingsManager.getFolder(manager.storage, folderName);
                if (run.exists() && run.isDirectory()) {
                    resume = true;
                }
            }
            if (resume) {
                transport.loadSettings(FileStorage.reconnectAction, progress);
                SettingsManager current = transport;
                String name = FileStorage.reconnectAction;
                // Deleting after loading keeps the reconnect settings from being applied on the
                // next setup.
                SettingsManager.deleteFolder(SettingsManager.getFolder(current.getStorage(), name));
            } else {
                transport.loadSettings("default", progress);
            }
        } catch (IOException ex) {
            SettingsManager manager = transport;
            // A read failure resets every known setting to its default.
            for (Integer key : manager.settings.keySet()) {
                manager.resetSetting(key.intValue());
            }
        } catch (BatchSettingException ex) {
            for (BatchSettingException.Failure failure : ex.failures) {
                // A batch failure resets only the settings that failed, keeping the rest.
                transport.resetSetting(failure.setting.getId());
            }
        }
        // An empty pipeline after loading is reset so it never stays with zero layers.
        if (pipeline.getCount() == 0) {
            pipeline.reset();
        }
    }

    public final void flushPending() {
        for (Object entry : pending) {
        }
    }

    protected void createTextures(GlobalSettings channel) {
        textures = new MixerClient<>(channel, this);
    }

    @Override
    public final LayerHost getState() {
        return pipeline;
    }

    @Override
    public final Context2 getParent() {
        return this;
    }

    @Override
    public NamedRegistry<LayerGroup> getSettings() {
        return null;
    }

    @Override
    public MidiManager getInput() {
        return null;
    }

    static final class ProgressGuard implements SettingProgressListener {
        private final LayerPipeline pipeline;

        ProgressGuard(LayerPipeline pipeline) {
            this.pipeline = pipeline;
        }

        @Override
        public final void onSettingProcessed(SettingEntry setting) {
            // Reacts only when the processed setting is this pipeline itself.
            if (pipeline != setting) {
                return;
            }
            if (pipeline.getCount() == 0) {
                pipeline.reset();
            }
        }
    }
}
