/*
 * Delay parameter that takes the protected constructor's 0 to 100 range.
 */
package lorviDex.dynamics6;

public final class DefaultDelayParam extends DelayParam {
    public DefaultDelayParam() {
        super((byte)0);
    }
}
