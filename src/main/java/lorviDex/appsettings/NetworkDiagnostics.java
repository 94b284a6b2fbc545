/*
 * Runs a network check against a mixer IP address. initialize() builds the diagnostics panel once,
 * shows the description of a usable local interface if one is found, binds the console IP field to
 * the ipAddress property and shows the panel. The check button calls onClick(), which clears the
 * log and starts a streaming PingTask for the current address. The task reports back through
 * onError() or onResult(), and each of those clears the checking flag and appends text to the log.
 * The checking flag on the panel is the shared state that stops a second ping while one is
 * running.
 */
package lorviDex.appsettings;

import lorviDex.activity.Activity2;
import lorviDex.channel13.ValueButton;
import lorviDex.panel2.Panel;
import lorviDex.diagnostics.PingTask;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.backend.Delegate;
import lorviDex.runtime.FrameLoop;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.platform.PlatformInfo;
import lorviDex.platform.UrlOpener;
import lorviDex.ui.channel.NamedTextControl;
import lorviDex.widget.SimpleContainer;

import java.net.InetAddress;
import java.net.SocketException;

public final class NetworkDiagnostics extends Activity2 implements PingTask.PingListener, ClickListener {
    /**
     * The console IP field is bound to this property, so the ping uses whatever text the user has
     * typed. The literal is only its starting value.
     */
    private final Property<String> ipAddress = BaseProperty.createString("192.168.1.8");
    private DiagnosticsPanel panel;

    public NetworkDiagnostics(FrameLoop context) {
        super(context, 54);
    }

    @Override
    public final void initialize() {
        navigator.showMessage("Network");
        navigator.showError("Diagnostics");
        // The panel is built on the first visit only and reused on later ones.
        if (panel == null) {
            panel = new DiagnosticsPanel(navigator, this);
        }
        try {
            // If no interface is found (null) or SocketException is thrown, ipField keeps its old
            // text, which is empty on a fresh panel.
            NetInterface iface = NetworkUtils.findUsableInterface();
            DiagnosticsPanel diag = panel;
            if (iface != null) {
                diag.ipField.setText(iface.describe());
            }
        } catch (SocketException ignored) {
        }
        DiagnosticsPanel diagnostics = panel;
        Property<String> source = this.ipAddress;
        // The binding is made again on every initialize().
        diagnostics.consoleIp.bindTextSource(source);
        navigator.showScreen(panel);
    }

    @Override
    public final void finish() {
        DiagnosticsPanel diagnostics = panel;
        if (diagnostics != null) {
            diagnostics.dispose();
        }
    }

    @Override
    public final void onClick(int id) {
        // A click that arrives while a ping is running is ignored. The click id is not checked.
        if (panel.checking) {
            return;
        }
        // The log is cleared before each run. Because appendLog puts "\n" before every entry, the
        // log starts with a blank line.
        panel.resultLog.setText("");
        panel.setChecking(true);
        PingTask task = new PingTask(this);
        // Streaming is turned on before start() so that it applies to this run.
        task.streamPing = true;
        task.start(ipAddress.getValue());
    }

    @Override
    public final void onError(String message, InetAddress address) {
        panel.appendLog("Error: " + message);
        // The flag is cleared on error too, so the button can start another check.
        panel.setChecking(false);
    }

    @Override
    public final void onResult(PingTask.PingResult result) {
        panel.setChecking(false);
        panel.appendLog(result.describe());
        // Any loss below 100 percent counts as reachable, so 75 percent loss still reports the
        // mixer as reachable. Only total loss leads to the IP configuration hint.
        if (result.ping.lossPercent() != 100) {
            panel.appendLog("Mixer is reachable via network");
            Delegate delegate = context.mode;
            // The extra connection hint needs an active delegate whose model id is 3.
            if (delegate != null && delegate.delegate.getModelId() == 3) {
                panel.appendLog("If you're still having connection issues:\n1. Make sure the HiQNet address of the mixer is DIFFERENT from the app\n2. Disable any HiQNet access restrictions in the mixer");
            }
        } else {
            panel.appendLog("Please check your IP configuration");
            if (UrlOpener.instance.getPlatform() == PlatformInfo.Kind.IOS) {
                panel.appendLog("If you're using iOS >=14 make sure to allow local network access:\niOS Settings -> Privacy -> Local Network ");
            }
        }
    }

    @Override
    public final boolean isPausable() {
        return false;
    }

    /**
     * Holds the prompt, the local IP label, the console IP input, the check button and the result
     * log, plus the checking flag used by the activity.
     */
    static final class DiagnosticsPanel extends SimpleContainer {
        boolean checking;
        private final Label ipPrompt = new Label(navigator, "Please enter the IP address of the mixer:");
        final Label ipField = new Label(navigator, "");
        final NamedTextControl consoleIp = new NamedTextControl(navigator, "Console IP");
        private final ValueButton checkButton = new ValueButton(navigator, "Check", 0);
        private final Panel spacer = new Panel(navigator);
        final Label resultLog = new Label(navigator, "");

        public DiagnosticsPanel(ActivityNavigator navigator, ClickListener listener) {
            super(navigator);
            checkButton.clickListener = listener;
            addChild(spacer);
            addChild(ipPrompt);
            addChild(ipField);
            addChild(consoleIp);
            addChild(checkButton);
            addChild(resultLog);
        }

        public final void appendLog(String text) {
            // Appends one entry after a newline, so "A" added to an empty log gives "\nA".
            resultLog.setText(resultLog.getText() + "\n" + text);
        }

        @Override
        public final void showOff() {
            // A spread row holds ipField (half the panel width, two item heights high) and a
            // scaffold of prompt, spacer and input row. A vertical column then stacks that row
            // over the full-width log, and the column is fitted to this panel's bounds.
            LinearLayout linearLayout = new SpreadLayout(0, Layout.spacing);
            ipField.setWidth(width / 2.0F);
            ipField.setHeight(Layout.itemHeight * 2.0F);
            linearLayout.addChild(ipField);
            LinearLayout inputRow = new SpreadLayout(0, Layout.spacing);
            consoleIp.setWidth(Layout.itemWidth * 2.0F);
            inputRow.addChild(consoleIp);
            inputRow.addChild(checkButton);
            ipPrompt.setWidth(width);
            linearLayout.addChild((new ScaffoldLayout(ipPrompt, spacer, inputRow.asLayout())).asLayout());
            LinearLayout column = new LinearLayout2(0, Layout.spacing);
            column.addChild(linearLayout.asLayout());
            resultLog.setWidth(width);
            column.addChild(resultLog);
            column.asLayout().onBounds(x, y, width, height);
        }

        /**
         * Keeps the flag and the button caption in step: "Checking..." while running, "Check" when
         * idle.
         */
        public final void setChecking(boolean checking) {
            this.checking = checking;
            if (checking) {
                checkButton.setLabelText("Checking...");
            } else {
                checkButton.setLabelText("Check");
            }
        }
    }
}
