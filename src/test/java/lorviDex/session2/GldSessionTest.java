package lorviDex.session2;

import lorviDex.channel11.HostEntry;
import lorviDex.channel18.ChannelOptions;
import lorviDex.config.ConfigGroup;
import lorviDex.context.ParamContext;
import lorviDex.devices.MixerModel;
import lorviDex.environment.Environment2;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.gld.GldPlugin;
import lorviDex.message2.RawMessage;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.net2.QuSessionTest;
import lorviDex.property.Property;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.standin.QuSqGldConsole;
import lorviDex.threads.ThreadPools;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


public class GldSessionTest {

    /** The GLD family as allBrands() makes it: connect by address, sync, a fader, a mute and a name both ways. */
    @Test
    public void connectsSyncsAndTheConsoleHoldsAFaderMovedInTheApp() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("GLD", "GLD-80 V1.61 rev 4321", 51321)) {
            console.values.put(console.objectOf(101) + "/5776", 0x3000);
            console.values.put(console.objectOf(101) + "/5632", 1);
            console.names.put(console.objectOf(102) + "/4096", "Kick");
            MixerBase<?> mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[1], 100);
            QuSessionTest.checkBothWays(mixer.channels[0].strip.fader, (float) 0x3000, (float) 0x5a3c, (float) 0x5000,
                    p -> (float) console.values.get(key(console, p)), (p, v) -> console.set(key(console, p), v.intValue()));
            QuSessionTest.checkBothWays(mixer.channels[0].strip.enabled, false, true, false,
                    p -> Integer.valueOf(0).equals(console.values.get(key(console, p))), (p, v) -> console.set(key(console, p), v ? 0 : 1));
            QuSessionTest.checkBothWays(mixer.channels[0].getName(), "Kick", "Snare", "Tom",
                    p -> console.names.get(key(console, p)), (p, v) -> console.setName(key(console, p), v));
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /** A name written in the app to channel 3 (method 0x1002, as the identity request) is kept and synced back. */
    @Test
    public void theConsoleKeepsAChannel3NameWrittenInTheApp() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("GLD", "GLD-80 V1.61 rev 4321", 51321)) {
            MixerBase<?> mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[1], 100);
            Property<String> name = mixer.channels[2].getName();
            name.setValue("Nm3", console);
            QuSessionTest.waitFor(() -> "Nm3".equals(console.names.get(key(console, name))));
            mixer.getHost().close();
            mixer = QuSessionTest.connectAndSync(MixerModel.allBrands().brands[1].models[1], 100);
            assertEquals("Nm3", mixer.channels[2].getName().getValue());
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /** A sync with the full pass skipped (the channel pass only) ends ready, so a later sync can start. */
    @Test
    public void aSyncWithoutTheFullPassEndsReady() throws Exception {
        Environment2 previous = QuSessionTest.loopbackEnvironment();
        try (QuSqGldConsole console = new QuSqGldConsole("GLD", "GLD-80 V1.61 rev 4321", 51321)) {
            MixerModel model = MixerModel.allBrands().brands[1].models[1];
            HostEntry host = (HostEntry) QuSessionTest.connectPort(model.createPort(new ConfigGroup())).poll(10, TimeUnit.SECONDS);
            MixerBase<?> mixer = model.findFirmware(host);
            mixer.setHost(host.session);
            MixerSettings settings = new MixerSettings();
            ScopeList all = new ScopeList();
            all.add(-1);
            settings.layoutSettings = new ScopeSelection(all);
            mixer.applySettings(settings);
            host.session.attach(mixer, new ChannelOptions(false, false));
            Notifier sync = host.session.getEvents();
            CountDownLatch ended = new CountDownLatch(1);
            sync.addListener(new EventListener() {
                public void onMessage(String text) { }
                public void onCode(int state) { }
                public boolean isActive() { ended.countDown(); return false; }
            });
            sync.update();
            assertTrue("ended", ended.await(30, TimeUnit.SECONDS));
            assertTrue("ready", sync.isReady());
            mixer.getHost().close();
        } finally {
            ThreadPools.environment = previous;
        }
    }

    /** With the default buses every strip, the stereo aux and stereo matrix strips too, takes its place in the channel list as its slot number. */
    @Test
    public void everyStripsSlotIsItsPlaceInTheChannelList() throws Exception {
        ParamContext mixer = (ParamContext) new GldPlugin(null).getDescriptor();
        mixer.model.applyDefaults();
        MixerSettings settings = new MixerSettings();
        ScopeList all = new ScopeList();
        all.add(-1);
        settings.layoutSettings = new ScopeSelection(all);
        mixer.applySettings(settings);
        for (int i = 0; i < mixer.channels.length; i++)
            assertEquals(mixer.channels[i].toString(), i, mixer.channels[i].slot.index);
    }

    /** A raw frame's length and payload cover the bytes in use, not the rest of a larger buffer. */
    @Test
    public void aRawFrameCarriesOnlyThePayloadBytesInUse() {
        RawMessage ping = new RawMessage();
        ping.payload = new byte[]{3, 9, 9, 9};
        ping.position = 1;
        assertArrayEquals(new byte[]{(byte) 0xE0, 0, 1, 3}, ping.serialize().getData());
    }

    /** The stand-in's key of a parameter "localId/method": the object it gave that local id, and the method. */
    private static String key(QuSqGldConsole console, Property<?> p) {
        String[] parts = p.getName().split("/");
        return console.objectOf(Integer.parseInt(parts[0])) + "/" + parts[1];
    }
}
