/*
 * Immutable holder for one verse's Arabic, transliteration and translation, set once in the
 * constructor and only read afterwards.
 */
package com.pridario.data.model;

public class Verse {

	private final String arabic;
	private final String transliteration;
	private final String translation;

	public Verse(String arabic, String transliteration, String translation) {
		this.arabic = arabic;
		this.transliteration = transliteration;
		this.translation = translation;
	}

	public String getArabic() {
		return arabic;
	}

	public String getTransliteration() {
		return transliteration;
	}

	public String getTranslation() {
		return translation;
	}
}
