/*
 * Maps model classes to view factories and builds a view for a value from its runtime class,
 * falling back along superclasses.
 */
package tdd.utils;

import java.util.HashMap;
import java.util.Map;

public class ViewChooser<TBaseView> {
	private Map<Class<?>, ViewFactory<TBaseView>> mapping = new HashMap<Class<?>, ViewFactory<TBaseView>>();

	public void map(Class<?> cls, ViewFactory<TBaseView> factory) {
		mapping.put(cls, factory);
	}

	public void remove(Class<?> cls) {
		mapping.remove(cls);
	}

	public TBaseView create(Object value) {
		if (value == null) return null;

		ViewFactory<TBaseView> factory = getBestFactory(value);
		if (factory != null) {
			return factory.create(value);
		}

		return null;
	}

	private ViewFactory<TBaseView> getBestFactory(Object value) {
		return getBestFactory(value.getClass());
	}

	/**
	 * Walks up the superclass chain until it finds a mapped class, so a factory mapped to a base
	 * class also serves subclasses; interfaces are never checked, and going past Object yields
	 * null.
	 */
	private ViewFactory<TBaseView> getBestFactory(Class<?> cls) {
		if (cls == null) return null;

		if (mapping.containsKey(cls)) {
			return mapping.get(cls);
		}

		return getBestFactory(cls.getSuperclass());
	}
}
