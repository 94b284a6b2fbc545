/*
 * Callback that receives a parameter key and its new integer value.
 */
package lorviDex.event;

public interface ParamListener {

	void onParamChanged(String key, int value);

}
