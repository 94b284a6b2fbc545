/*
 * Saves, loads and lists scene files under a FileStorage root. save collects every property of a
 * mixer, wraps the serialized values with a time and name, and writes them to a file derived from
 * the name. load parses a file back to its values group, and listScenes reads each .scene file's
 * header into a SceneInfo.
 */
package lorviDex.scene;

import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonEncodeException;
import lorviDex.file.FileUtils;
import lorviDex.mixer.MixerBase;
import lorviDex.lc.FileStorage;
import lorviDex.util.StringUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;

public final class SceneStore {
	
	private final FileStorage store;
	
	public SceneStore(FileStorage store) {
		this.store = store;
	}
	
	/**
	 * Returns a SceneInfo only when the file did not exist before, and null when an existing scene
	 * was overwritten.
	 */
	public final SceneInfo save(MixerBase<?> mixer, String name) throws IOException {
		long time = System.currentTimeMillis();
		File file = fileFor(name);
		boolean fresh = !file.exists();
		
		NavigableMap<Integer, Map<String, CacheKey>> entries = Reflector.collect(mixer, 0);
		ConfigGroup data = new SceneSerializer().toDocument(entries);
		
		ConfigGroup doc = new ConfigGroup();
		doc.putLong("time", time);
		doc.putString("name", name);
		doc.putGroup("data", data);
		
		ConfigIo.Saver saver = new ConfigIo.Saver();
		saver.writeFile(doc, file);
		
		return fresh ? new SceneInfo(name, time, file.getName()) : null;
	}
	
	public final ConfigGroup load(SceneInfo info) throws IOException {
		File file = fileOf(info);
		ConfigIo.Loader loader = new ConfigIo.Loader();
		ConfigGroup data = null;
			
		try {
			// Parse failures become IOException, so callers handle one exception type.
			data = ConfigIo.Loader.parseFile(file);
		} catch (DevsonEncodeException e) {
			throw new IOException("Invalid syntax");
		} catch (NumberFormatException nfe) {
			throw new IOException("Scene has invalid numbers: " + nfe.getMessage());
		}
		
		// Files without a "data" group hold their values at the top level
		ConfigGroup group = data.getGroup("data");
		return group != null ? group : data;
	}
	
	public final List<SceneInfo> listScenes() {
		List<SceneInfo> infos = new ArrayList<>();
		ConfigIo.Loader loader = new ConfigIo.Loader();
			
		for (String name : FileUtils.listFileNames(store.root, ".scene")) {
			File f = store.resolve(name);
			
			try {
				ConfigGroup doc = null;
				doc = ConfigIo.Loader.parseFile(f);
					
				// A missing time reads as 0.
				long time = doc.getOrDefault("time", 0L, Long.class);
				String sceneName = doc.getString("name", null);
				
				// Files without a stored name take it from the file name
				if (sceneName == null) {
					// The derived name is written back into the file, so listing can modify scene
					// files.
					sceneName = FileStorage.getBaseName(f);
					doc.putString("name", sceneName);
					
					ConfigIo.Saver saver = new ConfigIo.Saver();
					saver.writeFile(doc, f);
				}
					
				SceneInfo info = new SceneInfo(sceneName, time, name);
				infos.add(info);
				
			} catch (IOException | DevsonEncodeException | NumberFormatException e) {
				// Unreadable scene files are skipped
			}
		}
		
		return infos;
	}

	public final File fileOf(SceneInfo info) {
		return store.resolve(info.fileName);
	}

	/**
	 * Names that slug to the same string share one file, and exists reports on that file; fileOf
	 * instead uses the stored file name.
	 */
	public final File fileFor(String name) {
		String slug = StringUtils.toSlug(name);
		return store.resolve(slug + ".scene");
	}
	
	public final boolean exists(String name) {
		return fileFor(name).exists();
	}
}
