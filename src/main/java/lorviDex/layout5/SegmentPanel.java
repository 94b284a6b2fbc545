package lorviDex.layout5;

import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.VerticalSlider;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.Layout;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;

/**
 * Plain rack view for a model without its own panel: the model's name, one slider per parameter
 * showing its name and value, and the in and out labels.
 */
public class SegmentPanel extends AbstractPanel {
    public boolean sectionsHidden;
    public final Label inPort;
    public final Label outPort;
    private final Label title;
    private VerticalSlider[] rows = new VerticalSlider[0];

    public SegmentPanel(ActivityNavigator navigator) {
        super(navigator);
        title = new Label(navigator, "", 1);
        inPort = new Label(navigator, "In", 1);
        outPort = new Label(navigator, "Out", 2);
        addChild(title);
        addChild(inPort);
        addChild(outPort);
    }

    @Override
    public void setContent(ModuleDescriptor descriptor, ChannelState channel) {
        release();
        title.setText(descriptor.getId());
        Property<Float>[] series = sectionsHidden ? null : descriptor.getSeries();
        Property<Float>[] params = series != null ? series : new Property[0];
        rows = new VerticalSlider[params.length];
        for (int i = 0; i < params.length; i++) {
            rows[i] = new VerticalSlider(navigator);
            addChild(rows[i]);
            rows[i].bindSource(params[i]);
        }
        bindModule(descriptor, channel);
    }

    private void release() {
        for (VerticalSlider row : rows) {
            row.dispose();
            children.remove(row);
        }
    }

    @Override
    public void dispose() {
        release();
        super.dispose();
    }

    @Override
    public void showOff() {
        LinearLayout header = new SpreadLayout(0, Layout.gap);
        header.addChild(title);
        header.addChild(inPort);
        header.addChild(outPort);
        LinearLayout sliders = new SpreadLayout(4, Layout.gap);
        for (VerticalSlider row : rows) {
            sliders.addChild(row);
        }
        ConstraintLayout layout = new ConstraintLayout(Layout.gap);
        layout.setTop(header.asLayout());
        layout.center = sliders.asLayout();
        layout.asLayout().onBounds(x, y, width, height);
    }
}
