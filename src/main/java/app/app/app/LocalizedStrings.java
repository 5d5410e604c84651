package app.app.app;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Shapes Arabic text for display: letters become their presentation forms. Text that cannot be
 * shaped is given back unchanged.
 */
public class LocalizedStrings {

	/**
	 * A new shaper is built on every call. On ArabicShapingException the input comes back as it
	 * was, so callers always get text to show.
	 */
	public static String localize(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
