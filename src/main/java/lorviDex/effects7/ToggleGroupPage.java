/*
 * Shows a leveler module on a Wing76Panel, where five keyed LEDs choose the ratio and four of them
 * display it. render binds the meter and four controls and moves this page's change listener from
 * the previous leveler's ratio to the new one. It then draws the current ratio. A click only
 * writes the LED's key into ratio; the LEDs are redrawn by dataChanged when ratio reports a
 * change.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.gate2.Leveler;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.channel15.ChannelSlot;
import lorviDex.mn.ClickListener;
import lorviDex.wing.Wing76Panel;

public final class ToggleGroupPage extends ChannelSlot<Wing76Panel> implements ChangeListener, ClickListener {

    /**
     * Set only by render; a click or dispose before the first render would dereference null.
     */
    private Leveler leveler;

    @Override
    public final void dataChanged(Object value, Object source, Object origin) {
        // The value is cast to Integer, so ratio must report Integer values.
        showSelected((Integer) value);
    }

    public ToggleGroupPage(ActivityNavigator navigator) {
        super(navigator, new Wing76Panel(navigator));
        // Keys 0 to 4 are the ratio indices that each LED writes when clicked.
        this.content.ledMiddle.key = 0;
        this.content.ledUpper.key = 1;
        this.content.ledTop.key = 2;
        this.content.ledLower.key = 3;
        this.content.ledBottom.key = 4;
        this.content.ledMiddle.clickListener = this;
        this.content.ledUpper.clickListener = this;
        this.content.ledTop.clickListener = this;
        this.content.ledLower.clickListener = this;
        this.content.ledBottom.clickListener = this;
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        Leveler levelerModule = (Leveler) module;
        applyState(levelerModule.params, channel);
        // Removing the old listener first keeps a rebind from leaving this page attached to two
        // levelers.
        if (this.leveler != null) {
            this.leveler.ratio.removeListener(this);
        }
        this.leveler = levelerModule;
        this.content.scaleMeter.settings = levelerModule.settings;
        this.content.hubLeft.bindSource(levelerModule.inputLevel);
        this.content.hubRight.bindSource(levelerModule.outputLevel);
        this.content.bracketTop.bindSource(levelerModule.attack);
        this.content.bracketBottom.bindSource(levelerModule.release);
        levelerModule.ratio.addListener(this);
        showSelected(levelerModule.ratio.getValue());
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Without this, ratio would keep calling back into a page that has been disposed.
        this.leveler.ratio.removeListener(this);
    }

    // Selection 4 lights all four LEDs; otherwise only the selected one is lit
    private void showSelected(Integer selected) {
        // Clicking ledBottom writes 4, which takes this branch; ledBottom's own state is never set
        // here.
        if (selected.intValue() == 4) {
            this.content.ledMiddle.setActive(true);
            this.content.ledUpper.setActive(true);
            this.content.ledTop.setActive(true);
            this.content.ledLower.setActive(true);
        } else {
            this.content.ledMiddle.setActive((selected.intValue() == 0));
            this.content.ledUpper.setActive((selected.intValue() == 1));
            this.content.ledTop.setActive((selected.intValue() == 2));
            this.content.ledLower.setActive((selected.intValue() == 3));
        }
    }

    @Override
    public final void onClick(int key) {
        this.leveler.ratio.setValue(Integer.valueOf(key), this);
    }
}
