/*
 * Reads saved key/value pairs from a document and writes them into the matching properties of a
 * target object, reporting progress. applyValues builds a key map, collects properties with
 * Reflector, and hands each property that has a value under keyNamer's key to applier. applier and
 * keyNamer default to this object and can be swapped. cancel sets a flag that the next apply turns
 * into InterruptedException.
 */
package lorviDex.scene;

import lorviDex.config.ConfigGroup;
import lorviDex.config.DevsonArray;
import lorviDex.property.Property;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Applies saved scene values to the properties found on a target object.
 */


public final class SceneLoader implements KeyNamer, Applier {
	public ProgressListener listener;
	public Applier applier = this;
	public KeyNamer keyNamer = this;
	
	private boolean cancelled = false;
	/**
	 * total is passed to Reflector.collect as the scene-level mask, so 0 loads every property;
	 * done counts applied values.
	 */
	public int total = 0 , done = 0;

	public final void applyValues(Object loadTarget, ConfigGroup doc) throws InterruptedException, TimeoutException {
		cancelled = false;
		Map<String, Object> varMap = new HashMap<>();

		// Read the saved key/value pairs
		DevsonArray values = doc.getValue("values");
	
		int count = values.size();
		
		for (int i = 0; i < count; i++) {
			ConfigGroup var = values.getObject(i);
				
			String key = var.getOrDefault("k", null, String.class);
			Object varValue = var.getOrDefault("v", null, Object.class);
		
			varMap.put(key, varValue);
		}
		
		// Percent is applied values over saved values: with 200 saved, the third applied value
		// gives 1; with none saved no property finds a value, so the division is never reached.
		int size = varMap.size();
		int progress, lastProgress = 0;
		this.done = 0;
			
		for (Map.Entry<Integer, Map<String, CacheKey>> entry : Reflector.collect(loadTarget, total).entrySet()) {
				
			for (CacheKey s : entry.getValue().values()) {
				Property<Object> property = (Property<Object>)s.first;
				Object value = varMap.get(keyNamer.keyOf(s));
				
				if (value == null) {
					continue;
				}	
				
				// Saved integers may be read back as Long
				if (value.getClass() == Long.class && property.getValue() != null && property.getValue().getClass() == Integer.class) {
					value = ((Long) value).intValue();
				}
				
				// A null current value accepts a value of any type.
				if (property.getValue() != null && value.getClass() != property.getValue().getClass()) {
					continue;
				}
				
				// Apply value, checking cancelled, and updating progress
				applier.apply(property, value);
				progress = ++done * 100 / size;
				
				if (progress != lastProgress) {
					if (listener != null) {
						listener.onProgress(progress);
					}
					lastProgress = progress;
				}
			}
   		}
	}
	
	@Override
	public final void apply(Property<?> property, Object value) throws InterruptedException {
		((Property<Object>) property).setValue(value, this);
		
		if (cancelled) throw new InterruptedException();
	}

	@Override
	public final void cancel() {
		cancelled = true;
		
		if (applier != this) {
			applier.cancel();
		}
	}

	@Override
	public final String keyOf(CacheKey entry) {
		return entry.first.getName();
	}
	
	
}
