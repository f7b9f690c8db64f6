/*
 * JUnit 4 tests driving the public Config API through Config.factory(): reading a TOML file,
 * parsing multiple values, reshaping keys, and applying annotation definitions with validation.
 */
package imconfig;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * host is required with no default; port is optional and defaults to 80.
   */
  @AnnotatedConfig({@Property(key = "host", required = true), @Property(key = "port", defaultValue = "80")})
  static class Server {}

  @Test
  public void readsFile() throws Exception {
    Path path = Files.writeString(folder.newFile("app.toml").toPath(), "ids = [1, 2]\n[db]\nhost = \"h\"\n");
    // The array [1, 2] flattens to "1,2", and the table db yields the dotted key db.host.
    assertEquals(Map.of("db.host", "h", "ids", "1,2"), Config.factory().fromPath(path).asMap());
  }

  @Test
  public void readsValuesAndLists() {
    Config config = Config.factory().fromMap(Map.of("ids", "1, 2, 1"));
    assertEquals(List.of(1, 2, 1), config.getList("ids", Integer::valueOf));
    // The set drops the repeated 1, and Set.equals ignores order.
    assertEquals(Set.of("1", "2"), config.getSet("ids"));
    // The missing key "no" falls back to 3 without calling the converter.
    assertEquals(3, (int) config.get("no", Integer::valueOf, 3));
  }

  @Test
  public void reshapesKeys() {
    Config config = Config.factory().fromMap(Map.of("db.host", "h", "db.port", "1", "name", "n"));
    // inner strips "db.", filtered keeps only host, and prefixing adds "app.", so name and port
    // disappear along the way.
    assertEquals(Map.of("app.host", "h"), config.inner("db").filtered("host"::equals).prefixing("app").asMap());
  }

  @Test
  public void appliesDefinitions() throws Exception {
    var definitions = Config.factory().definitions(Server.class);
    Config config = Config.factory().fromMap(Map.of("host", "h")).accordingDefinitions(definitions);
    assertEquals("80", config.validate().get("port", ""));
    // Filtering to port alone removes host while keeping definitions, so the required check on
    // host fails.
    assertThrows(ConfigException.class, () -> config.filtered("port"::equals).validate());
  }
}
