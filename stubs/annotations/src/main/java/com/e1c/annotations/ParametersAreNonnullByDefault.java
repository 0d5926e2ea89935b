// Stand-in for the nullness annotations library: @ParametersAreNonnullByDefault.
package com.e1c.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Parameters in the annotated package are non-null unless annotated {@link Nullable}. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PACKAGE)
public @interface ParametersAreNonnullByDefault {
}
