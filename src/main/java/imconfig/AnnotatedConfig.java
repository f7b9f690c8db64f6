/*
 * Type annotation, visible at runtime through reflection, that carries an array of Property
 * entries.
 */
package imconfig;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotatedConfig {
  /**
   * Defaults to no properties when left out.
   */
  Property[] value() default {};
}
