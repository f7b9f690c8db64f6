/*
 * Plain value record holding one property's key, description, required flag and default.
 */
package imconfig;

public record PropertyDefinition(String key, String description, boolean required, String defaultValue) {}
