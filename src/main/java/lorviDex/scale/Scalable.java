package lorviDex.scale;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.Converter;

/**
 * Interface that describes a keyboard scaling of a parameter.
 * In other words, defines functions useful when performing
 * keyboard scaling over controller.
 */
public interface Scalable extends Converter
{
    /**
     * Gets the associated normalized value of a raw value resulting
     * of the division of the input raw one by a factor
     * @param scale
     *  Scaling factor that divides the original raw value.
     * @param norm
     *  Normalized value whose raw equivalent will be scaled later.
     * @return the normalized value to obtain a scaled raw value
     */
    default float normalizedValue(float scale, float norm)
    {
        // Divides the plain value by scale and clamps the result; for example, a value of 10 with
        // scale 2 gives the position of 5. A scale of 0 gives an infinite value, which the clamp
        // then pins to one end.
        return BaseConverter.clamp01(toNormalized(toValue(norm) / scale));
    }
}
