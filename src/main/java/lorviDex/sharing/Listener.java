/*
 * A flow that ends in success or cancel; loginFlow drives it.
 */
package lorviDex.sharing;

public interface Listener {

	void onSuccess();

	void onCancel();


}
