/*
 * Module showing, per send slot of the channel, a switch above a level bar. Binding builds new
 * switch and bar pairs, installs them, then disposes the previous ones. Layout stacks each switch
 * over its bar in equal-width columns, padded with placeholders to at least four columns, inside a
 * scaffold around the module body.
 */
package lorviDex.panel;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.category.Category;
import lorviDex.cell.PlaceholderCell;
import lorviDex.channel.Channel;
import lorviDex.channel2.SendBase;
import lorviDex.chart.SwitchView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer.NamedPort;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/** Shows one switch and one level bar per send of the channel. */
public final class DiagramGroup extends ModuleBase {
    private SwitchView[] elements = new SwitchView[0];
    /**
     * Always the same length as elements, since both are built together; draw, dispose and showOff
     * index them in step.
     */
    private ArrayPanel.Bar[] cells = new ArrayPanel.Bar[0];

    public DiagramGroup(ActivityNavigator navigator, Category format) {
        super(navigator, format);
    }

    @Override
    public void bindSignal(Channel channel, MixerBase<?> mixer) {
        // An unsupported channel leaves the current views untouched; one without send slots hides
        // the module.
        if (!supports(channel)) return;
        SendBase[] items = channel.strip.createSendSlots();
        if (items.length == 0) {
            setVisible(false);
            return;
        }
        NamedPort[] ports = mixer.model.ports;
        SwitchView[] elements = new SwitchView[items.length];
        ArrayPanel.Bar[] cells = new ArrayPanel.Bar[items.length];
        for (int i = 0; i < items.length; i++) {
            SendBase send = items[i];
            SwitchView element = new SwitchView(navigator, send.getTypeName());
            // A send without an enabled property shows a switch fixed on instead of a bound one.
            if (send.enabled == null) element.updateState(true);
            else element.bindState(send.enabled);
            ArrayPanel.Bar cell = new ArrayPanel.Bar(navigator);
            cell.bindFill(send.level);
            // A negative index means no target channel, so the bar keeps its default colors.
            if (send.index >= 0) cell.bindSelection(mixer.channels[send.index].config.colorField, ports);
            cells[i] = cell;
            elements[i] = element;
        }
        SwitchView[] oldElements = this.elements;
        ArrayPanel.Bar[] oldCells = this.cells;
        this.elements = elements;
        this.cells = cells;
        // The old views are disposed only after the new arrays are installed; draw copies the
        // fields locally so it always works on one matching pair.
        for (int i = 0; i < oldElements.length; i++) {
            oldElements[i].dispose();
            oldCells[i].dispose();
        }
        // Lays out only when the module already has a size; otherwise the first layout pass does
        // it.
        if (width > 0) showOff();
        setVisible(true);
    }

    @Override
    public void dispose() {
        super.dispose();
        for (int i = 0; i < elements.length; i++) {
            elements[i].dispose();
            cells[i].dispose();
        }
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if (!visible) return;
        body.draw(batch, parentAlpha);
        SwitchView[] elements = this.elements;
        ArrayPanel.Bar[] cells = this.cells;
        for (int i = 0; i < elements.length; i++) {
            elements[i].draw(batch, parentAlpha);
            cells[i].draw(batch, parentAlpha);
        }
    }

    @Override
    public void showOff() {
        // Pads to four columns: one send gives three placeholders, six sends give none.
        int padCount = Math.max(0, 4 - cells.length);
        WeightedLayout content = new WeightedLayout(1);
        content.spacing = Layout.spacing;
        for (int i = 0; i < elements.length; i++) {
            Component view = elements[i];
            // Each switch takes 28 percent of the module height; the bar below fills the rest of
            // its column.
            view.setHeight(height * 0.28f);
            ConstraintLayout wrapper = new ConstraintLayout(0);
            wrapper.setTop(view);
            wrapper.center = cells[i];
            wrapper.asLayout();
            content.addChild(wrapper, 1);
        }
        for (int i = 0; i < padCount; i++) content.addChild(new PlaceholderCell(navigator), 1);
        content.asLayout();
        new ScaffoldLayout(null, body, content).asLayout()
                .onBounds(this.x, this.y, width, height);
    }
}
