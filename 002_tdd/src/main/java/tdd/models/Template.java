package tdd.models;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Modelliert eine Textvorlage, deren Platzhalter ${Key} durch Werte ersetzt werden.
 */
public class Template {
	private static final Pattern KEY = Pattern.compile("\\$\\{(\\w+)\\}");

	private String text;
	private Map<String, Object> values = new HashMap<>();

	public Template(String text) {
		this.text = text;
	}

	/**
	 * A null value is written as "null".
	 */
	public void set(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * Replaces in one pass, so a value containing ${Key} is kept as it is; keys without a value
	 * stay in the text.
	 */
	public String compile() {
		Matcher matcher = KEY.matcher(text);
		StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			String replacement = values.containsKey(matcher.group(1)) ? String.valueOf(values.get(matcher.group(1))) : matcher.group();
			matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
