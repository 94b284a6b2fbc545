/*
 * Turns a wrapped string into a display label, falling back when the string is null or empty.
 */
package lorviDex.labels2;

import lorviDex.property.WrappedProperty;
import lorviDex.property.Property;
import lorviDex.util.StringUtils;

public final class SuffixedLabel extends WrappedProperty<String> {

    public SuffixedLabel(Property<String> target, String suffix) {
        super(target, suffix);
    }
    
    @Override
    public String resolve() {
        String baseValue = getValue();

        if ((baseValue == null) || ("".equals(baseValue))) {
            return getFallback();
        }
        
        // When StringUtils.isDigits accepts the value, the fallback follows after a space, so "3"
        // would become "3 Bus" with fallback "Bus". Any other value is returned alone.
        return (StringUtils.isDigits(baseValue)) ? baseValue + " " + getFallback() : baseValue;
    }

}
