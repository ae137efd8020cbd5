/*
 * Marks a setup method; TestRunner finds these at runtime and runs every one of them before each
 * test case.
 */
package tdd.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Einrichtung {
	
}
