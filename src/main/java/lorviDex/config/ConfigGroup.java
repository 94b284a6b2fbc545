/*
 * Holds a keyed group of values, each stored as a DevsonArray, that can be built with put methods,
 * read with typed getters, parsed from a character stream and written back as text. parse is a
 * small state machine that reads quoted keys and, after each colon, hands the same reader to
 * DevsonArray.parse for the value. write emits the entries between braces through an Indenter,
 * escaping each key with StringEscapes. Iteration exposes the entry set of the backing HashMap, so
 * entries come in hash order, not input order.
 */
package lorviDex.config;

import lorviDex.indent.Indenter;
import lorviDex.textio.StringEscapes;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;

public class ConfigGroup implements ConfigNode, Iterable<Map.Entry<String,DevsonArray>> {
	/**
	 * Public and mutable; ConfigBinder and ConfigIo read and change it directly.
	 */
	public final Map<String, DevsonArray> entries = new HashMap<>();

	public final void merge(ConfigGroup other) {
		// On a shared key, the entry from other replaces this group's entry.
		this.entries.putAll(other.entries);
	}

	/*
	 * SERIALIZING
	 */
	public final void putString(String key, String value) {
		// Each put wraps the value in a new single-element DevsonArray and replaces any existing
		// entry with that key.
		this.entries.put(key, new DevsonArray().addString(value));
	}
	public final void putBoolean(String key, boolean value)  {
		this.entries.put(key, new DevsonArray().addBoolean(value));
	}
	public final void putInt(String key, int value) {
		this.entries.put(key, new DevsonArray().addInt(value));
	}
	public final void putLong(String key, long value) {
		this.entries.put(key, new DevsonArray().addLong(value));
	}
	public final void putFloat(String key, float value) {
		this.entries.put(key, new DevsonArray().addFloat(value));
	}
	public final void putGroup(String key, ConfigGroup group) {
		this.entries.put(key, new DevsonArray().addObject(group));
	}
	public final void putValue(String key, DevsonArray value) {
		this.entries.put(key, value);
	}
	public final DevsonArray getValue(String key) {
		return this.entries.get(key);
	}

	
	/*
	 * READING (the remove methods also remove the entry)
	 */
	public final <T> T getOrDefault(String key, T def, Class<T> type) {
		DevsonArray value = getValue(key);

		// A missing key gives def, and so does a ClassCastException from getValue; other
		// exceptions propagate.
		if(value == null) return def;

		try {
			return value.getValue(0, type);
		} catch(ClassCastException e) {
			return def;
		}
	}

	public final int getInt(String key, int def) {
		return getOrDefault(key, def, Integer.class);
	}
	public final boolean getBoolean(String key, boolean def) {
		return getOrDefault(key, def, Boolean.class);
	}
	public final String getString(String key, String def) {
		return getOrDefault(key, def, String.class);
	}
	public final ConfigGroup getGroup(String key) {
		DevsonArray p = entries.get(key);
		if(p == null) return null;

		// Only the first element is returned, even when the entry holds several groups.
		return p.getValue(0, ConfigGroup.class);
	}
	public final <T> T[] getArray(String key, T[] def, Class<T> elementType) {
		DevsonArray p = getValue(key);

		if(p == null) return def;

		int count = p.size();
		// The result has one slot per element of the entry, each converted through getValue.
		T[] array = (T[]) Array.newInstance(elementType, count);
		for(int i = 0; i < count; i++) {
			array[i] = p.getValue(i, elementType);
		}
		return array;
	}
	public final ConfigGroup[] getGroups(String key) {
		DevsonArray p = getValue(key);
		if(p == null) return null;

		int count = p.size();
		ConfigGroup[] array = new ConfigGroup[count];
		for(int i = 0; i < count; i++) {
			array[i] = p.getObject(i);
		}
		return array;
	}


	public final int removeInt(String key, int def) {
		int ret = getOrDefault(key, def, Integer.class);
		// The entry is removed after reading, so a missing key just returns def.
		this.entries.remove(key);
		return ret;
	}
	public final String removeString(String key, String def) {
		String s = getOrDefault(key, def, String.class);
		this.entries.remove(key);
		return s;
	}

	public final boolean parse(Reader reader, boolean expectTopLevel) throws IOException {
		StringBuilder sb = new StringBuilder(30);

		// With expectTopLevel false, parsing starts in state 1 as if the '{' had already been
		// read, so a caller that consumed the brace can continue from the first key.
		int parserState = !expectTopLevel ? 1 : 0;
		String groupName = null;

		char ch;
		boolean escaped = false;

		do {
			// read() returns -1 at end of input, and the cast turns it into 0xFFFF, which ends the
			// loop.
			ch = (char) reader.read();

			// The character after a backslash is kept together with the backslash in sb, so
			// unescape can resolve it.
			if(escaped) {
				escaped = false;
				sb.append('\\').append(ch);
				continue;
			}

			if(parserState == 0) {
				// Wait for the opening brace '{'
				switch(ch) {
					case '}':
						// A '}' seen before any '{' also ends parsing with success.
						return true;
					case '{':
						parserState = 1;
						continue;
					default:
						continue;
				}
			}
			else if(parserState == 1) {
				// Parse var name or brace close '}'
				switch(ch) {
					case '"':
						// The buffer is cleared at each opening quote, so an empty key like ""
						// gives an empty name.
						sb.setLength(0); //Empty string "varname": ""
						parserState = 2;
						continue;
					case '}':
						return true;
					default:
						continue; //Ignore comments etc.
				}
			}
			else if(parserState == 2) {
				// Read varname (or group name or string)
				if(ch != '"') {
					if(ch == '\\') {
						escaped = true;
						continue;
					}
					sb.append(ch);
					continue;
				}

				// The closing quote ends the key, and its escapes are resolved here.
				groupName = StringEscapes.unescape(sb.toString());

				parserState = 3;
				continue;
			}
			else if(parserState == 3) {
				// Expect ':'
				if(ch != ':') {
					// Spaces before the colon are skipped; any other character is a syntax error.
					if(ch == ' ') continue;
					throw new IOException("Syntax error: Expected ':' - got (char)'" + ch + "' for key " + groupName);
				}
				DevsonArray p = new DevsonArray();
				// DevsonArray.parse consumes the value from the same reader. The entry is stored
				// only when it returns true, and either way parsing returns to state 1.
				if(p.parse(reader)) {
					entries.put(groupName, p);
				}
			}
			else {
				continue;
			}

			parserState = 1;
		} while(ch != 0xFFFF);

		// Reaching end of input before the closing '}' is always an error; the message depends on
		// the state reached.
		if(parserState == 0) throw new IOException("Expected group key or ({})");
		else if(parserState == 1) throw new IOException("Excepted end of string (\")");
		
		throw new IOException("Unknown syntax error");
	}
	@Override
	public final void write(Writer writer, Indenter indenter) throws IOException {
		writer.write('{');
		indenter.writeNewline(writer);
		indenter.indent();

		Set<String> keys = entries.keySet();
		// count lets a comma follow every entry except the last.
		int count = keys.size();
		int i = 0;

		for(String key : keys) {
			indenter.writeIndentation(writer);
			ConfigNode node = entries.get(key);

			// Keys are escaped like ordinary string values
			writer.write(StringEscapes.escape(key));
			writer.write(": ");
			// Each value writes itself, so nested groups and arrays handle their own indentation.
			node.write(writer, indenter);
			i++;
			if(i < count) {
				indenter.writeComma(writer);
				indenter.writeNewline(writer);
			}
		}

		// The indent level is lowered again before the closing brace, so it is balanced after each
		// write.
		indenter.writeNewline(writer);
		indenter.outdent();
		indenter.writeIndentation(writer);
		writer.write('}');
	}

	@Override
	public Iterator<Map.Entry<String, DevsonArray>> iterator() {
		// The iterator belongs to the backing map, so removing through it removes entries from the
		// group.
		return entries.entrySet().iterator();
	}

	@Override
	public void forEach(Consumer<? super Map.Entry<String, DevsonArray>> action) {
		entries.entrySet().forEach(action);
	}

	@Override
	public Spliterator<Map.Entry<String, DevsonArray>> spliterator() {
		return entries.entrySet().spliterator();
	}
}
