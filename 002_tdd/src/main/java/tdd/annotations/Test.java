/*
 * Marks a test case method that TestRunner finds at runtime through reflection.
 */
package tdd.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Test {
	/**
	 * Names the exception class the case must throw to pass. The match is on the exact class, so a
	 * subclass counts as unexpected.
	 */
	Class<? extends Throwable> erwarteFehler() default DefaultThrowable.class;
}
