/*
 * Panel that shows signal rows, a send strip and a trace view, all built over the session's
 * LayerPipeline. The constructor refreshes the rows and binds the send strip to the mute and
 * fast-fader flags in session.materials. showOff picks an arrangement from the host mode. In mode
 * 1, the strip and trace view form a group on the right, and the trace view takes
 * Layout.itemHeight as its width. In any other mode they run along the bottom, and the trace view
 * takes Layout.itemSize as its height. The rows always fill the remaining centre area.
 */
package lorviDex.launcher2;

import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layer.LayerPipeline;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.signaltap.SendStrip;
import lorviDex.signaltap.SignalRowList;
import lorviDex.signaltap.TraceView;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

public final class OptionsPanel extends SimpleContainer {
    private final SignalRowList signalRows;
    private final SendStrip sendStrip;
    private final TraceView traceView;

    public OptionsPanel(ActivityNavigator activityNavigator) {
        super(activityNavigator);
        LayerPipeline model = session.pipeline;
        this.signalRows = new SignalRowList(activityNavigator, model);
        this.sendStrip = new SendStrip(activityNavigator, model);
        this.traceView = new TraceView(activityNavigator, model);
        addChild(this.sendStrip);
        addChild(this.traceView);
        addChild(this.signalRows);
        this.signalRows.refresh();
        this.sendStrip.bindStates(session.materials.muteEnabled, session.materials.fastFaderEnabled);
    }

    @Override
    public final void showOff() {
        float spacing = Layout.spacing;
        ConstraintLayout constraintLayout = new ConstraintLayout(0.0f);
        // Only mode 1 sets horizontalMode on the constraint layout. Every other mode uses the
        // bottom arrangement with default settings.
        if (this.navigator.host.mode == 1) {
            constraintLayout.horizontalMode = 1;
            LinearLayout create = new SpreadLayout(0, spacing);
            create.crossAlign = 1;
            create.addChild(this.sendStrip);
            TraceView traceView = this.traceView;
            if (traceView != null) {
                traceView.setWidth(Layout.itemHeight);
                create.addChild(this.traceView);
            }
            create.asLayout();
            constraintLayout.setRight(create);
            constraintLayout.center = this.signalRows;
        } else {
            LinearLayout create2 = new LinearLayout2(0, spacing);
            create2.crossAlign = 1;
            create2.addChild(this.sendStrip);
            TraceView traceView2 = this.traceView;
            if (traceView2 != null) {
                traceView2.setHeight(Layout.itemSize);
                create2.addChild(this.traceView);
            }
            create2.asLayout();
            constraintLayout.setBottom(create2);
            constraintLayout.center = this.signalRows;
        }
        constraintLayout.onBounds(this.x, this.y, this.width, this.height);
    }

    /**
     * The panel takes no pointer itself, ignores drags, and supplies no scroll target through
     * createTarget.
     */
    @Override
    public final boolean hit(float x, float y, int pointer) {
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {
    }

    @Override
    public final void endDrag(float x, float y) {
    }

    @Override
    public final ScrollableView createTarget() {
        return null;
    }
}
