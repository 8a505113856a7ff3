/*
 * Runtime marker read by Http.GSON's exclusion strategies: each flag set to true skips the type or
 * field in that direction, so a bare @Exclude drops it both ways.
 */
package com.galnovex.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Exclude {
    public boolean serialize() default true;
    public boolean deserialize() default true;
}
