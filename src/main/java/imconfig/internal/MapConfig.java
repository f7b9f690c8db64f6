/*
 * Config backed by a sorted key-to-string map plus definitions indexed by property key. Reshaping
 * calls such as alteringKeys, filtered, inner, prefixing, append and accordingDefinitions each
 * build a new MapConfig from a copy of the values and leave this one unchanged. Multi-value reads
 * split one stored string on commas, and validation checks required definitions against the keys
 * present.
 */
package imconfig.internal;

import imconfig.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

public record MapConfig(Map<String, String> values, Map<String, PropertyDefinition> definitions) implements Config {
  public MapConfig {
    // Copying into a TreeMap keeps keys sorted and detaches the record from the caller's map.
    values = new TreeMap<>(values);
  }

  public Config alteringKeys(UnaryOperator<String> keyMapper) {
    var map = new HashMap<String, String>();
    // Keys are visited in sorted order, so if keyMapper maps two keys to the same result, the
    // later key's value wins.
    values.forEach((key, value) -> map.put(keyMapper.apply(key), value));
    return new MapConfig(map, definitions);
  }

  public Config filtered(Predicate<String> filter) {
    var map = asMap();
    // Drops keys the filter rejects; asMap returned a copy, so this config is untouched.
    map.keySet().removeIf(filter.negate());
    return new MapConfig(map, definitions);
  }

  public Config inner(String key) {
    // Example: with key "db", "db.host" is kept and becomes "host", while "dbx" is dropped because
    // the dot is required.
    return filtered(k -> k.startsWith(key + ".")).alteringKeys(k -> k.substring(key.length() + 1));
  }

  public Config prefixing(String prefixKey) {
    return alteringKeys(key -> prefixKey + "." + key);
  }

  public boolean isEmpty() {
    return values.isEmpty();
  }

  public boolean hasProperty(String key) {
    return values.containsKey(key);
  }

  public boolean hasMultivaluedProperty(String key) {
    // Counts comma-split pieces: "a" gives 1, "a, b" gives 2, and a missing key gives 0.
    return getStream(key).count() > 1;
  }

  public Iterable<String> keys() {
    return values.keySet();
  }

  public Iterator<String> keyIterator() {
    return keys().iterator();
  }

  public Stream<String> keyStream() {
    return values.keySet().stream();
  }

  public Optional<String> get(String key) {
    return Optional.ofNullable(values.get(key));
  }

  public String get(String key, String defaultValue) {
    return values.getOrDefault(key, defaultValue);
  }

  public <T> Optional<T> get(String key, Function<String, T> converter) {
    return get(key).map(converter);
  }

  public <T> T get(String key, Function<String, T> converter, T defaultValue) {
    return get(key, converter).orElse(defaultValue);
  }

  public List<String> getList(String key) {
    return getStream(key).toList();
  }

  public <T> List<T> getList(String key, Function<String, T> converter) {
    return getStream(key).map(converter).toList();
  }

  public Set<String> getSet(String key) {
    // LinkedHashSet drops repeats but keeps the order in which items first appear.
    return new LinkedHashSet<>(getList(key));
  }

  public <T> Set<T> getSet(String key, Function<String, T> converter) {
    return new LinkedHashSet<>(getList(key, converter));
  }

  public Stream<String> getStream(String key) {
    // Splits on a comma plus any following spaces, so "1, 2, 1" gives 1, 2, 1; split drops
    // trailing empty pieces, and a missing key gives an empty stream.
    return get(key).stream().flatMap(value -> Stream.of(value.split(",\\s*")));
  }

  public Properties asProperties() {
    var properties = new Properties();
    properties.putAll(values);
    return properties;
  }

  public Map<String, String> asMap() {
    return new TreeMap<>(values);
  }

  public Config append(Config other) {
    var map = asMap();
    // Values from other overwrite same-named keys here, while this config's definitions are kept.
    map.putAll(other.asMap());
    return new MapConfig(map, definitions);
  }

  public boolean hasDefinition(String key) {
    return definitions.containsKey(key);
  }

  public List<String> validations(String key) {
    // Only a required definition whose key is absent yields a message; undefined keys give an
    // empty list.
    return getDefinition(key).filter(definition -> definition.required() && !hasProperty(key))
        .map(definition -> List.of("Property " + key + " is required")).orElse(List.of());
  }

  public Optional<PropertyDefinition> getDefinition(String key) {
    return Optional.ofNullable(definitions.get(key));
  }

  public Map<String, PropertyDefinition> getDefinitions() {
    return definitions;
  }

  public Map<String, List<String>> validations() {
    // Keeps only keys with at least one message, so an empty map means every definition is
    // satisfied.
    return definitions.keySet().stream().filter(key -> !validations(key).isEmpty())
        .collect(Collectors.toMap(key -> key, this::validations));
  }

  public Config validate() throws ConfigException {
    // All messages are joined by newlines into one exception text.
    var messages = validations().values().stream().flatMap(List::stream).toList();
    if (messages.isEmpty()) {
      return this;
    }
    throw new ConfigException(String.join("\n", messages));
  }

  public Config accordingDefinitions(Collection<PropertyDefinition> definitions) {
    var map = asMap();
    var byKey = new LinkedHashMap<String, PropertyDefinition>();
    for (var definition : definitions) {
      // A later definition with the same key replaces the earlier one.
      byKey.put(definition.key(), definition);
      if (!definition.defaultValue().isEmpty()) {
        // An empty default counts as none, and putIfAbsent never overrides a value already
        // present.
        map.putIfAbsent(definition.key(), definition.defaultValue());
      }
    }
    // The given definitions replace this config's own rather than merging with them.
    return new MapConfig(map, byKey);
  }

  public String getDefinitionsToString() {
    return definitions.values().stream().map(Object::toString).collect(Collectors.joining("\n"));
  }
}
