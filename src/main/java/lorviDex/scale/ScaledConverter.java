package lorviDex.scale;

import lorviDex.converter.BaseConverter;

/**
 * Converter that also implements a scaling user control.
 */
public abstract class ScaledConverter extends BaseConverter implements Scalable
{
    /**
     * Combines the base conversion with the Scalable defaults.
     */
    public ScaledConverter(float step)
    {
        super(step);
    }
}
