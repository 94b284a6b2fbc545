/*
 * Receives the float array produced by a fit.
 */
package lorviDex.fit;

public interface FitCallback
{
    void onResult(float[] ar);
}
