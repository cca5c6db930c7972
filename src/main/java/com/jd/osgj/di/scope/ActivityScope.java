/*
 * Declares a custom javax.inject scope annotation, documented and kept at runtime, for scoping
 * injected bindings.
 */
package com.jd.osgj.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
