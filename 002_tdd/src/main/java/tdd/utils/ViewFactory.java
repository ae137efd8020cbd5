/*
 * Abstract creator of one view of the base view type for a model value.
 */
package tdd.utils;

public abstract class ViewFactory<TBaseView> {
	public abstract TBaseView create(Object value);
}
