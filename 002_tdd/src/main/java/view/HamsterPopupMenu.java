package view;

import annotations.Ignore;

import controller.simulation.MethodInvocation;
import controller.territory.TerritoryManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import model.Hamster;
import model.Invisible;

public class HamsterPopupMenu extends JPopupMenu {

	/**
	 * Der Contructor initialisiert alle noetigen Daten, um das Popup Menu des
	 * Hamster's zu erzeugen.
	 */
	public HamsterPopupMenu() {
		// One item is built for each listed method of the current hamster. Only parameterless
		// methods can be invoked.
		TerritoryManager manager = TerritoryManager.getTerritoryManager();
		Method[] methods = this.getMethods(manager.getTerritorium().getHamster());

		for (Method method : methods) {
			JMenuItem item = new JMenuItem(this.genMethodName(method));

			if (method.getParameterTypes().length == 0) {
				item.addActionListener(
						new MethodInvocation(method, manager.getTerritorium().getHamster(), manager.getTerritorium()));
			} else {
				// Methods with parameters are still listed but disabled, because a click cannot
				// supply arguments.
				item.setEnabled(false);
			}

			this.add(item);
		}
	}

	/**
	 * Diese Methode gibt eine Liste mit allen Methoden des Hamster's zurueck.
	 * 
	 * @return Die Liste mit den Methoden des Hamster's
	 */
	public Method[] getMethods(Hamster hamster) {
		// Lists Hamster's own methods except @Ignore ones and main, then the subclass's
		// non-private, non-abstract, non-static methods without @Invisible.
		ArrayList<Method> res = new ArrayList<Method>();

		for (Method m : Hamster.class.getDeclaredMethods()) {
			Ignore ignore = m.getAnnotation(Ignore.class);

			if (ignore == null) {
				if (!this.isMainMethod(m)) {
					res.add(m);
				}
			}
		}

		// getDeclaredMethods excludes inherited methods, so Hamster's methods are added only once.
		if (Hamster.class != hamster.getClass()) {
			for (Method m : hamster.getClass().getDeclaredMethods()) {
				if (!Modifier.isPrivate(m.getModifiers()) && !Modifier.isAbstract(m.getModifiers())
						&& !Modifier.isStatic(m.getModifiers())) {
					Invisible invisible = m.getAnnotation(Invisible.class);

					if (invisible == null) {
						res.add(m);
					}
				}
			}
		}

		return res.toArray(new Method[0]);
	}

	/**
	 * Diese Methode erzeugt den Namen des Menu items anhand der Daten in
	 * obersten Methoden der Methode.
	 * 
	 * @param method
	 *            Die Methode, die ausgefuehrt werden soll
	 * @return der Name des Menu items
	 */
	public String genMethodName(Method method) {
		// Example: "void vor( )" for no parameters, "int f(int, boolean )" for two. Type names
		// come from getName, so an int array shows as "[I".
		String result = new String();

		result = result + method.getReturnType().getName();
		result = result + " " + method.getName() + "(";

		for (int k = 0; k < method.getParameterTypes().length; k++) {
			result = result + method.getParameterTypes()[k].getName();

			if (k < (method.getParameterTypes().length - 1)) {
				result = result + ", ";
			}
		}

		result = result + " )";

		return result;
	}

	/**
	 * This matches only a method named main that takes no parameters and returns void.
	 */
	private boolean isMainMethod(Method method) {
		if (method.getName().equals("main") && method.getParameterTypes().length == 0
				&& method.getReturnType().getName().equals("void")) {
			return true;
		}

		return false;
	}
}
