/*
 * Annotation describing one property: key, description, required flag and default value.
 */
package imconfig;

public @interface Property {
  String key();

  String description() default "";

  boolean required() default false;

  String defaultValue() default "";
}
