/*
 * Declares a second documented javax.inject scope annotation, retained at runtime, so bindings
 * marked with it are scoped together.
 */
package com.jd.osgj.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
