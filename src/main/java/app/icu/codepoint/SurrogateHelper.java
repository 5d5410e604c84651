/*
 * Gives the UTF-16 high surrogate of a supplementary code point, so 0x1F600 gives 0xD83D; input in
 * the BMP gives char 0.
 */
package app.icu.codepoint;

public final class SurrogateHelper {

	public static char toHighSurrogate(int codepoint) {
	     if (codepoint >= 0x10000) { // not in BMP
	     return (char)((codepoint >> 10) + 0xd800
	                        - (0x10000 >> 10));
	     }
	     return (char)0;
	 }
}
