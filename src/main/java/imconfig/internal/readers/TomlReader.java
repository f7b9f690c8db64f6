/*
 * Hands a new Jackson TomlMapper to the JacksonReader base, selecting the TOML format.
 */
package imconfig.internal.readers;

import com.fasterxml.jackson.dataformat.toml.TomlMapper;

public class TomlReader extends JacksonReader {
  public TomlReader() {
    super(new TomlMapper());
  }
}
