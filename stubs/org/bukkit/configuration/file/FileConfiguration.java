// Stand-in of the Bukkit API: none is served here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A configuration kept in a YAML file, read and written by SnakeYAML. */
public class FileConfiguration extends ConfigurationSection {

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// No parent folders are made here, whereas Bukkit's save creates missing parent
		// directories before writing.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(plain(this), out);
		}
	}

	/** Replaces the contents with the file's; an empty file is an empty configuration. */
	public void load(File file) throws IOException, InvalidConfigurationException {
		Map<?, ?> data;
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			data = new Yaml().load(in);
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
		map.clear();
		if (data != null) {
			fill(this, data);
		}
	}

	private static Map<String, Object> plain(ConfigurationSection section) {
		Map<String, Object> plain = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			plain.put(key, value instanceof ConfigurationSection ? plain((ConfigurationSection) value) : value);
		}
		return plain;
	}

	private static ConfigurationSection fill(ConfigurationSection section, Map<?, ?> data) {
		for (Map.Entry<?, ?> e : data.entrySet()) {
			Object value = e.getValue();
			section.set(String.valueOf(e.getKey()),
					value instanceof Map ? fill(new ConfigurationSection(), (Map<?, ?>) value) : value);
		}
		return section;
	}
}
