/*
 * Receives each on and off step of a blink.
 */
package lorviDex.tapblink;

public interface BlinkListener {

	void setBlink(boolean on);
}
