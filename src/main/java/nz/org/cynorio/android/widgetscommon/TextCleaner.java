/*
 * Turns &nbsp; entities and U+00A0 into spaces first, because trim removes neither of them, then
 * trims.
 */
package nz.org.cynorio.android.widgetscommon;

public final class TextCleaner {
	public static String cleanText(String text) {
		text = text.replaceAll("&nbsp;", " ");
		text = text.replaceAll("\\u00a0", " ");
		text = text.trim();
		return text;
	}
}
