/*
 * Turns collected properties into a document holding a "values" array of {k, v} groups, walking
 * limits in ascending order. The key comes from namer, which defaults to the property name.
 */
package lorviDex.scene;

import lorviDex.config.ConfigGroup;
import lorviDex.config.DevsonArray;
import lorviDex.property.Property;
import java.util.Map;
import java.util.SortedMap;

@SuppressWarnings("unchecked")
public final class SceneSerializer implements KeyNamer {
	public KeyNamer namer = this;
	
	public final ConfigGroup toDocument(SortedMap<Integer, Map<String, CacheKey>> entries) {
		ConfigGroup saveData = new ConfigGroup();
		DevsonArray saveArray = new DevsonArray();
		saveData.putValue("values", saveArray);
		
		for (Map.Entry<Integer, Map<String, CacheKey>> entry : entries.entrySet()) {
   				
			for (CacheKey s : entry.getValue().values()) {
				Property<Object> property = (Property<Object>)s.first;
				ConfigGroup var = new ConfigGroup();
				
				String saveKey = namer.keyOf(s);
				// Entries without a key or without a current value are left out.
				if (saveKey == null) {
					continue;
				}
				
				Object value = property.getValue();	
				if (value == null) {
					continue;
				}
				
				// The group is added before its value type is checked, so values other than Float,
				// Integer, Boolean or String leave an entry holding only "k".
				saveArray.addObject(var);
				var.putString("k", saveKey);
			
				if (value instanceof Float) {
					var.putFloat("v", (float) value);
					
				} else if (value instanceof Integer) {
					var.putInt("v", (int) value);
					
				} else if (value instanceof Boolean) {
					var.putBoolean("v", (boolean) value);
					
				}  else if (value instanceof String) {
					var.putString("v", (String) value);
					
				}						
			}
   		}
		
		return saveData;
	}

	@Override
	public final String keyOf(CacheKey entry) {
		return entry.first.getName();
	}
}
