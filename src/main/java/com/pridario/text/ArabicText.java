package com.pridario.text;

/**
 * Readies a verse's Arabic for display and for split(" ") into words.
 */
public class ArabicText {

	public static String process(String arabic) {
		return arabic.trim().replaceAll("\\s+", " ");
	}
}
