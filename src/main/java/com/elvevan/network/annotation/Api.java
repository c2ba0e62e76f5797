/*
 * Marks a service interface with the NetworkConfig class that ServiceCreator instantiates to build
 * it; runtime retention lets getAnnotation read it.
 */
package com.elvevan.network.annotation;

import com.elvevan.network.config.NetworkConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Api {
	Class<? extends NetworkConfig> value ();
}
