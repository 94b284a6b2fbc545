/*
 * Holds an array of gain and frequency pairs that fitting code shifts, deep-copies and reads
 * frequencies from. copy gives every Coefficient its own instance, so gains changed on a copy
 * leave the source set untouched.
 */
package lorviDex.fit;

public final class CoefficientSet
{
    public static final class Coefficient
    {
        public float frequency;
        public float gain;


        public Coefficient(float gn, float freq)
        {
            frequency = freq;
            gain = gn;
        }

        Coefficient(Coefficient v)
        {
            gain = v.gain;
            frequency = v.frequency;
        }
    }

    public Coefficient [] coefficients;

    /**
     * Subtracts coef from every gain in place, e.g. gains 3 and -1 shifted by 2 become 1 and -3.
     */
    public final void shiftAll(float coef)
    {
        Coefficient [] f = coefficients;

        for (int i = 0, cnt = f.length; i < cnt; i++)
        {
            Coefficient flt = f[i];
            flt.gain -= coef;
        }
    }

    public final CoefficientSet copy()
    {
        CoefficientSet res = new CoefficientSet();
        res.coefficients = new Coefficient[coefficients.length];

        for (int i = 0; i < coefficients.length; i++)
        {
            res.coefficients[i] = new Coefficient(coefficients[i]);
        }
        return res;
    }

    /**
     * Returns only the frequencies, in array order, so index i still matches coefficients[i].
     */
    public final float[] toArray()
    {
        float[] res = new float[coefficients.length];

        for (int i = 0, size = coefficients.length; i < size; i++)
        {
            res[i] = coefficients[i].frequency;
        }

        return res;
    }
}
