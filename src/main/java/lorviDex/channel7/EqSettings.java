/*
 * Integer control that also exposes an EQ's filter band factories, an enabled flag and a float
 * cutoff property.
 */
package lorviDex.channel7;

import lorviDex.params.ParamFactory;
import lorviDex.parameter.IntegerControl;
import lorviDex.property.Property;

public interface EqSettings extends IntegerControl {
    ParamFactory[] filterBands();

    Property<Boolean> enabled();

    Property<Float> cutoffParam();

}
