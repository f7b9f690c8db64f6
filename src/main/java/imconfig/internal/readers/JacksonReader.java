/*
 * Reads a file through a supplied Jackson ObjectMapper and flattens its tree into sorted string
 * pairs. read starts flatten at the root with an empty key, and flatten recurses through objects
 * building dotted keys, storing arrays and scalars as text.
 */
package imconfig.internal.readers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.nio.file.Path;
import java.util.*;

public class JacksonReader {
  private final ObjectMapper mapper;

  public JacksonReader(ObjectMapper mapper) {
    this.mapper = mapper;
  }

  /** Nested keys are joined by ".", and an array is one value with its items joined by ",". */
  public Map<String, String> read(Path path) throws IOException {
    var values = new TreeMap<String, String>();
    flatten("", mapper.readTree(path.toFile()), values);
    return values;
  }

  private static void flatten(String key, JsonNode node, Map<String, String> values) {
    if (node.isObject()) {
      // The root's fields need no leading dot; for example {"db":{"host":"h"}} yields the key
      // db.host.
      node.fields().forEachRemaining(e -> flatten(key.isEmpty() ? e.getKey() : key + "." + e.getKey(), e.getValue(), values));
    } else if (node.isArray()) {
      var items = new StringJoiner(",");
      // Each item goes through asText, so an object or array nested inside an array contributes
      // empty text.
      node.forEach(item -> items.add(item.asText()));
      values.put(key, items.toString());
    } else {
      values.put(key, node.asText());
    }
  }
}
