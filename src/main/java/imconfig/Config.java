package imconfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

/**
 * Configuration interface.
 *
 */
public interface Config {

  /**
   * Returns the {@link ConfigFactory}, the factory to build the {@link Config} instances.
   * @return Returns the {@link ConfigFactory}.
   */
  static ConfigFactory factory() {
    return ConfigFactory.instance();
  }

  /**
   * Returns an equivalent configuration object but with the keys altered.
   *
   * @param keyMapper key mapper.
   * @return Returns the altered configuration object.
   */
  Config alteringKeys(UnaryOperator<String> keyMapper);

  /**
   * Returns a configuration object filtered based on predicate.
   *
   * @param filter entry filter.
   * @return Returns the configuration object filtered.
   */
  Config filtered(Predicate<String> filter);

  /**
   * Returns the inner configuration object given a prefix key.
   * <p>
   * Used only in configurations that hold other objects inside.
   *
   * @param key inner key prefix.
   * @return Returns the inner configuration object.
   */
  Config inner(String key);

  /**
   * Returns an equivalent configuration object but with keys prefixed using the format `prefixKey` + '.' + key'.
   *
   * @param prefixKey convention prefix.
   * @return Returns the equivalent configuration object with the keys prefixed.
   */
  Config prefixing(String prefixKey);

  /**
   * Indicates if the configuration object has no properties set.
   *
   * @return true if empty; false otherwise
   */
  boolean isEmpty();

  boolean hasProperty(String key);

  boolean hasMultivaluedProperty(String key);

  Iterable<String> keys();

  Iterator<String> keyIterator();

  Stream<String> keyStream();

  /**
   * Absence is reported through the Optional; the overloads below add a default value or a
   * converter from the raw string.
   */
  Optional<String> get(String key);

  String get(String key, String defaultValue);

  <T> Optional<T> get(String key, Function<String, T> converter);

  <T> T get(String key, Function<String, T> converter, T defaultValue);

  /**
   * The list and set variants read the same key; the set form drops duplicate values.
   */
  List<String> getList(String key);

  <T> List<T> getList(String key, Function<String, T> converter);

  Set<String> getSet(String key);

  <T> Set<T> getSet(String key, Function<String, T> converter);

  Stream<String> getStream(String key);

  /**
   * Both views hold flat string pairs, since Properties and Map<String, String> cannot nest
   * values.
   */
  Properties asProperties();

  Map<String, String> asMap();

  Config append(Config other);

  boolean hasDefinition(String key);

  /**
   * Validation messages for one key; the no-argument form gives them for every key, grouped by
   * property.
   */
  List<String> validations(String key);

  Optional<PropertyDefinition> getDefinition(String key);

  Map<String, PropertyDefinition> getDefinitions();

  Map<String, List<String>> validations();

  /**
   * Returns a Config so validation can be chained; failures surface as the checked
   * ConfigException.
   */
  Config validate() throws ConfigException;

  Config accordingDefinitions(Collection<PropertyDefinition> definitions);

  String getDefinitionsToString();
}
