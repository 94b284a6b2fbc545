/*
 * Converts a Settings tree into ConfigGroup form, and offers Saver and Loader helpers that write
 * nodes as text or files and parse groups from strings or files. convertGroup recurses into nested
 * Settings and turns each ArrayNode into a DevsonArray through convertValue. Node kinds other than
 * Settings and ArrayNode are skipped.
 */
package lorviDex.config;

import lorviDex.settings.ArrayNode;
import lorviDex.settings.Node;
import lorviDex.settings.Settings;
import lorviDex.indent.DefaultIndenter;
import lorviDex.indent.Indenter;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ConfigIo {

	public static ConfigGroup convertGroup(Settings settings) {
		ConfigGroup c = new ConfigGroup();
		for(Map.Entry<String, Node> entry : settings.nodes.entrySet()) {
			String name = entry.getKey();
			Node node = entry.getValue();
			if(node instanceof Settings) {
				// Each nested Settings becomes a group entry, converted recursively.
				c.putGroup(name, convertGroup((Settings) node));
			}
			else if(node instanceof ArrayNode) {
				c.putValue(name, convertValue((ArrayNode) node));
			}
		}
		return c;
	}
	
	/**
	 * Each element takes the first type that parses: long, then float, then boolean, then string. A
	 * DevsonStateException from mixing types falls through to the next try.
	 */
	private static DevsonArray convertValue(ArrayNode array) {
		DevsonArray value = new DevsonArray();
		// Group items are added before the string items, so nested groups come first in the
		// result.
		for(Settings s : array.items) {
			value.addObject(ConfigIo.convertGroup(s));
		}
		for(String element : array.strings) {
			// Null strings are skipped and leave no element.
			if(element == null) continue;
			try {
				value.addLong(Long.parseLong(element));
				continue;
			} catch(NumberFormatException | DevsonStateException e) { }
			try {
				value.addFloat(Float.parseFloat(element));
				continue;
			} catch(NumberFormatException | DevsonStateException e) { }
			try {
				if(element.equals("true") || element.equals("false")) {
					value.addBoolean(Boolean.parseBoolean(element));
					continue;
				}
			} catch(NumberFormatException | DevsonStateException e) { }
			try {
					value.addString(element);
			} catch(DevsonStateException e) {
				//Convert everything to string and add everything again
				List<String> strings = new ArrayList<>();
				// When a string cannot join the array, everything collected so far is rebuilt as
				// strings. For example, ["1", "x"] first adds Long 1, then "x" fails and the
				// result becomes the strings "1" and "x". Values and flags are reset before the
				// strings are added again.
				for(Object o : value.values) strings.add(o.toString());

				value.values.clear();
				value.flags = 1;

				for(String s : strings) {
					value.addString(s);
				}

				value.addString(element);
			}
		}
		return value;
	}
	
	public final static class Saver {
		/**
		 * Public so a caller can swap the indenter used for every later write.
		 */
		public Indenter format = new DefaultIndenter();
	
		public final void writeFile(ConfigNode prop, File file) throws IOException {
			if(prop == null) throw new IOException("Devson property is null");
			// A missing file is created first; FileWriter with append false then truncates any
			// existing content.
			if(!file.exists() && !file.createNewFile()) throw new IOException("Could not create file: " + file.getName());
			
			try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
				prop.write(writer, format);
			}
		}
		public final String serialize(ConfigNode prop) {
            try (StringWriter writer = new StringWriter()) {
                prop.write(writer, format);
                writer.flush();
                return writer.toString();
            } catch (IOException ignored) { }

            // An IOException from write gives null instead of propagating.
            return null;
        }
	}
	public final static class Loader {
		public static ConfigGroup parseString(String ctx) throws IOException, DevsonEncodeException {
			return parseReader(new StringReader(ctx));
		}
		public static ConfigGroup parseFile(File file) throws IOException, DevsonEncodeException {
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				return parseReader(reader);
			}
		}

		/**
		 * Parsing as top level skips anything before the first '{'; the boolean returned by parse
		 * is discarded.
		 */
		private static ConfigGroup parseReader(Reader reader) throws IOException {
			ConfigGroup grp = new ConfigGroup();
			grp.parse(reader, true);
			return grp;
		}
	}
}
