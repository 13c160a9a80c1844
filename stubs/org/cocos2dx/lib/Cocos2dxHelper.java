// Stand-in for the cocos2d-x engine's helper: only the device language.
package org.cocos2dx.lib;

import java.util.Arrays;
import java.util.Locale;

public class Cocos2dxHelper {

	// Chinese gives "zh-Hans" or "zh-Hant" by script (or by region when the locale names none);
	// any other language gives its code, such as "en".
	public static String getCurrentLanguage() {
		Locale locale = Locale.getDefault();
		if (!locale.getLanguage().equals("zh")) {
			return locale.getLanguage();
		}
		String script = locale.getScript();
		if (script.isEmpty()) {
			script = Arrays.asList("TW", "HK", "MO").contains(locale.getCountry()) ? "Hant" : "Hans";
		}
		return "zh-" + script;
	}
}
