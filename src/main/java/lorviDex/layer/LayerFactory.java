package lorviDex.layer;

/*
 * Creates layers; the enabled flag selects which kind of layer is created.
 */
public interface LayerFactory {

	Layer createLayer();

	/**
	 * True makes the factory create layers whose items are all marked as fixed mixes.
	 */
	void setEnabled(boolean loadFixedBuses);
	
}
