package lorviDex.labels2;

import lorviDex.property.WrappedProperty;
import lorviDex.property.Property;
import lorviDex.util.TextUtil;

/**
 * Label that falls back to the suffix when the target text is empty.
 */
public final class SuffixedLabel extends DerivedProperty {

    public SuffixedLabel(Property<String> target, String suffix) {
        super(target, suffix);
    }
    
    @Override
    public Object resolve() {
        String baseValue = (String) getValue();

        // Null or empty text shows the suffix alone.
        if ((baseValue == null) || ("".equals(baseValue))) {
            return (String) fallback;
        }
        
        // Otherwise the suffix is appended after a space only when TextUtil asks for it.
        return (TextUtil.needsSuffix(baseValue)) ? baseValue + " " + (String) fallback : baseValue;
    }

}
