package lorviDex.runtime;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.signaltap.ChoiceList;
import lorviDex.signaltap.SignalRowList;
import lorviDex.slider.CurveSlider;
import lorviDex.standin.WingConsole;
import lorviDex.strip2.InputStrip;
import lorviDex.strip2.OutputStrip;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.widget.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static lorviDex.net2.QuSessionTest.waitFor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ChannelProcessingTest {

    @Test
    public void gateEqAndDynamicsPagesOpenFromTheStripAndSwitchTheConsole() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("ch.1.eq.2", 1000f);
            StartLauncher start = StartLauncher.connected();
            if (start.label("Skip") != null) start.tapOn("Skip");
            ActivityNavigator navigator = start.loop().workspace.getWorld();
            assertEquals(6, navigator.getCurrent().id);
            // overview section strip -> page it opens -> console switch its on button sets
            String[][] sections = {{"OutputStrip", "10", "ch.1.gate.on"}, {"SendStrip", "11", "ch.1.eq.on"},
                    {"InputStrip", "12", "ch.1.dyn.on"}};
            for (String[] section : sections) {
                start.tapOn("CH 01");
                assertEquals(8, navigator.getCurrent().id);
                float[] strip = bounds(start, section[0]);
                start.tap((int) (strip[0] + strip[2] / 2), (int) (strip[1] + strip[3] / 4));
                assertEquals(section[0], Integer.parseInt(section[1]), navigator.getCurrent().id);
                // the EQ curve is drawn over the page's graph, not a collapsed one
                if (section[1].equals("11")) {
                    float[] graph = bounds(start, "EqualizerGraph");
                    assertTrue(graph[2] > 100);
                    // the selected band's info sits by its point: 1 kHz lies past the graph's first quarter
                    Label info = start.label("Band 1\nGain: 0.0 dB\nFreq: 1.00 kHz\nQ: 0.0");
                    assertTrue(info.x + info.width / 2 > graph[0] + graph[2] / 4);
                }
                float[] on = bounds(start, "LabeledCheckBox");
                start.tap((int) (on[0] + on[2] / 2), (int) (on[1] + on[3] / 2));
                for (int i = 0; i < 20 && console.get(section[2]) == null; i++) Thread.sleep(50);
                assertEquals(section[2], 1, console.get(section[2]));
                navigator.goBack();
                navigator.goBack();
                start.frames(2);
            }
        }
    }

    @Test
    public void gainDragAndPhantomOnAnInputReachTheConsole() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            start.tapOn("CH 01");
            // the overview's config section: gain and +48V of ch 1's source, A 1
            float[] knob = bounds(start, "ArcWidget");
            start.drag(knob[0] + knob[2] / 2, knob[1] + knob[3] / 2, knob[1] - 100);
            waitFor(() -> console.get("io.in.A.1.g") != null);
            assertNotNull("a gain drag reaches the console", console.get("io.in.A.1.g"));
            String gain = String.format(Locale.ROOT, "%.1f dB", (Float) console.get("io.in.A.1.g"));
            assertNotNull(gain + " shows", start.label(gain, start.component(ArcWidget.class)));
            float[] phantom = bounds(start, "PhantomPowerButton");
            TouchReachTest.hold(start, (int) (phantom[0] + phantom[2] / 2), (int) (phantom[1] + phantom[3] / 2));
            waitFor(() -> console.get("io.in.A.1.vph") != null);
            assertEquals(1, console.get("io.in.A.1.vph"));
        }
    }

    @Test
    public void compressorSectionOpensTheCompressorPageOnAnInputAndABus() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            ActivityNavigator navigator = start.loop().workspace.getWorld();
            start.tapOn("CH 01");
            assertNotNull("the fourth section shows the compressor", start.label("Ratio", start.component(InputStrip.class)));
            tapSection(start, "InputStrip");
            assertEquals(12, navigator.getCurrent().id);
            // Lin / Log and Peak / RMS: each box its own tap
            String[][] modes = {{"RMS", "ch.1.dyn.4"}, {"Log", "ch.1.dyn.8"}, {"Peak", "ch.1.dyn.4"}, {"Lin", "ch.1.dyn.8"}};
            for (String[] mode : modes) {
                assertTrue(mode[0] + " is a finger wide", start.label(mode[0]).width > 40);
                start.tapOn(mode[0]);
                waitFor(() -> mode[0].equalsIgnoreCase(String.valueOf(console.get(mode[1]))));
                assertEquals(mode[0].toUpperCase(Locale.ROOT), console.get(mode[1]));
            }
            navigator.goBack();
            navigator.goBack();
            start.frames(2);
            Label layer7 = start.label("Layer 7");
            start.tap((int) (layer7.x + layer7.width / 2), (int) layer7.y + 5);
            Label bus = start.label("Bus 03", start.component(SignalRowList.class));
            start.tap((int) (bus.x + bus.width / 2), 226);
            assertEquals(8, navigator.getCurrent().id);
            assertNull("a bus has no gate section", start.component(OutputStrip.class));
            tapSection(start, "InputStrip");
            assertEquals(12, navigator.getCurrent().id);
        }
    }

    /** Taps the upper part of an overview section. */
    private static void tapSection(StartLauncher start, String section) {
        float[] strip = bounds(start, section);
        start.tap((int) (strip[0] + strip[2] / 2), (int) (strip[1] + strip[3] / 4));
    }

    /** On the CONFIG page (9) Ø, +48V and LINK are a finger wide side by side and Ø reaches the console; the overview's LR shows on screen. */
    @Test
    public void configPageSwitchesAreAFingerWideAndPolarityReachesTheConsole() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.session();
            start.tapOn("CH 01");
            Label lr = start.label("LR");
            assertTrue("LR on screen", lr.x + lr.width <= StartLauncher.WIDTH);
            start.tapOn("CONFIG");
            assertEquals(9, start.loop().workspace.getWorld().getCurrent().id);
            Label polarity = start.label("\u00d8"), phantom = start.label("+48V"), link = start.label("LINK");
            for (Label l : new Label[] {polarity, phantom, link}) assertTrue(l.getText(), l.width > 40);
            assertTrue(polarity.x + polarity.width < phantom.x && phantom.x + phantom.width < link.x);
            start.tapOn("\u00d8");
            waitFor(() -> console.get("ch.1.in.set.inv") != null);
            assertEquals(1, console.get("ch.1.in.set.inv"));
        }
    }

    /** The key (sidechain) source list opens by a tap and a pick reaches the console. */
    @Test
    public void keySourceListOpensByATapAndAPickReachesTheConsole() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            console.set("ch.2.name", "Snare");
            StartLauncher start = StartLauncher.session();
            start.tapOn("CH 01");
            tapSection(start, "OutputStrip");
            // the gate page (10) keys the gate, the compressor page the compressor
            String path = start.loop().workspace.getWorld().getCurrent().id == 10 ? "ch.1.gatesc.src" : "ch.1.dynsc.src";
            Component list = start.component(ChoiceList.class);
            assertTrue("the list is a finger high", list.height > 40);
            start.tap((int) (list.x + list.width / 2), (int) (list.y + list.height / 2));
            start.tapOn("Snare");
            waitFor(() -> console.get(path) != null);
            assertEquals("CH.2", console.get(path));
        }
    }

    /** A curve slider bound to CH 01 and then CH 02 no longer follows CH 01's pan. */
    @Test
    public void curveSliderReboundToAnotherChannelLetsGoOfTheFirst() throws Exception {
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.connected();
            MixerBase<?> mixer = start.loop().getSession().renderer;
            int[] redraws = {0};
            CurveSlider slider = new CurveSlider(start.loop().workspace.getWorld(), false) {
                @Override
                public void onValueChanged() {
                    redraws[0]++;
                    super.onValueChanged();
                }
            };
            slider.onItemBound(mixer.channels[0], mixer);
            slider.onItemBound(mixer.channels[1], mixer);
            redraws[0] = 0;
            Property<Float> pan = mixer.channels[0].primarySend.getPan();
            pan.setValue(pan.getValue() == 10f ? 20f : 10f, null);
            assertEquals(0, redraws[0]);
        }
    }

    /** Bounds (x, y, width, height) of the first shown widget of the class. */
    private static float[] bounds(StartLauncher start, String simpleName) {
        for (String line : start.screen()) {
            String s = line.trim();
            if (!s.startsWith(simpleName + " [")) continue;
            String[] b = s.substring(s.indexOf('[') + 1, s.indexOf(']')).replace('x', ' ').replace(',', ' ').split(" ");
            return new float[] {Float.parseFloat(b[0]), Float.parseFloat(b[1]), Float.parseFloat(b[2]), Float.parseFloat(b[3])};
        }
        throw new AssertionError(simpleName + " not shown");
    }
}
