/*
 * Hands a new Jackson JsonMapper to the JacksonReader base, selecting the JSON format.
 */
package imconfig.internal.readers;

import com.fasterxml.jackson.databind.json.JsonMapper;

public class JsonReader extends JacksonReader {
  public JsonReader() {
    super(new JsonMapper());
  }
}
