// Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file, kept by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values;
  
  public FileConfiguration(Path file) {
    try {
      values = new Yaml().load(Files.readString(file));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
  
  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<String>();
    if (values.get(path) instanceof List<?> items)
      for (Object item : items)
        list.add(String.valueOf(item));
    return list;
  }
  
  public void set(String path, Object value) {
    // Setting null stores a null entry that save then writes out, whereas Bukkit removes the key.
    values.put(path, value);
  }
  
  public void save(Path file) {
    try {
      Files.writeString(file, new Yaml().dump(values));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
