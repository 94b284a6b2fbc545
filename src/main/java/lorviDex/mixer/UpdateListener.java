/*
 * Callback with one no-argument method, onUpdate, for implementers to react to an update.
 */
package lorviDex.mixer;

public interface UpdateListener
{
	public void onUpdate();
}
