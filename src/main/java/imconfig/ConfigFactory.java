/*
 * Builds Config objects from a map, from a file, or turns a class's AnnotatedConfig annotation
 * into property definitions. fromPath picks a Jackson-based reader by file extension, flattens the
 * file into string pairs and hands them to fromMap, which wraps them in a MapConfig.
 */
package imconfig;

import imconfig.internal.MapConfig;
import imconfig.internal.readers.*;
import java.io.IOException;
import java.nio.file.Path;
import java.util.*;

public class ConfigFactory {
  public static ConfigFactory instance() {
    return new ConfigFactory();
  }

  public Config fromMap(Map<String, String> values) {
    // Starts with no definitions, so validations report nothing until accordingDefinitions
    // supplies some.
    return new MapConfig(values, Map.of());
  }

  /** The extension picks the reader: .json, .toml and .xml their own, any other YAML. */
  public Config fromPath(Path path) throws IOException {
    String name = path.toString();
    JacksonReader reader = name.endsWith(".json") ? new JsonReader()
        : name.endsWith(".toml") ? new TomlReader() : name.endsWith(".xml") ? new XmlReader() : new YamlReader();
    return fromMap(reader.read(path));
  }

  public List<PropertyDefinition> definitions(Class<?> type) {
    return Arrays.stream(type.getAnnotation(AnnotatedConfig.class).value())
        .map(p -> new PropertyDefinition(p.key(), p.description(), p.required(), p.defaultValue())).toList();
  }
}
