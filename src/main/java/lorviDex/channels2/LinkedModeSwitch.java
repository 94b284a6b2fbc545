/*
 * Provides an integer mode property that mirrors two boolean properties, snake and usb, and keeps
 * all three in step in both directions. Setting the mode writes both booleans with this as the
 * source. A change to either boolean recomputes the mode through dataChanged.
 */
package lorviDex.channels2;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/** Mode 0 = both off, 1 = snake on, 2 = usb on. */
public final class LinkedModeSwitch extends BaseProperty implements ChangeListener
{
    public LinkedModeSwitch(Property<Boolean> snake, Property<Boolean> usb, ConverterProvider converterProvider)
    {
        super(0);
        this.converterProvider=converterProvider;
        this.snake=snake;this.usb=usb;
        snake.addListener(this);
        usb.addListener(this);
    }
    private final ConverterProvider converterProvider;

    private final Property<Boolean> snake;
    private final Property<Boolean> usb;

    @Override
    public final BaseConverter getConverter2() {
        return converterProvider.getConverter();
    }

    @Override
    public final void setValue(Object value, Object source)
    {
        // The value must be a non-null Integer, because the cast and the switch unboxing fail
        // otherwise.
        Integer mode=(Integer)value;
        // When the source is this, the mode came from dataChanged, so the booleans are not written
        // back and no loop starts.
        if(source != this)
        {
            switch(mode)
            {
                case 1: snake.setValue(true, this); usb.setValue(false, this); break;
                case 2: snake.setValue(false, this); usb.setValue(true, this); break;
                // Any mode other than 1 or 2 clears both flags.
                default: usb.setValue(false, this); snake.setValue(false, this); break;
            }
        }
        super.setValue(mode, source);
    }

    @Override
    public final void dataChanged(Object data, Object source, Object origin)
    {
        // Changes this switch wrote into the booleans are ignored here.
        if(origin!=this)
        {
            // If both flags are true, usb wins and the mode is 2.
            Integer mode=usb.getValue()?2:snake.getValue()?1:0;
            setValue(mode,this);
        }
    }
}
