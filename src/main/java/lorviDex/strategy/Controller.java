/*
 * Start, stop, enable, level, output, reset and flush commands issued to a controller.
 */
package lorviDex.strategy;

public interface Controller {
	void start();
	void setLevel(int i);
	void setLevels(int g, int... items);
	void setEnabled(boolean state);
	void stop();
	void setOutputs(int ids, int... outputs);
	void reset();
	void flush();
}
