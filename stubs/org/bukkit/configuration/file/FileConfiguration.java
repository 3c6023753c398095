// Stand-in for the Bukkit API: flat YAML settings, each load overriding the keys it holds.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	public void load(InputStream in) {
		Map<String, Object> loaded = new Yaml().load(in);
		if (loaded != null) {
			values.putAll(loaded);
		}
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
	public String getString(String path) { return values.containsKey(path) ? String.valueOf(values.get(path)) : null; }
	public FileConfiguration options() { return this; }
	// The defaults are already read under the file's keys, and nothing here saves the config back.
	public FileConfiguration copyDefaults(boolean copy) { return this; }
}
