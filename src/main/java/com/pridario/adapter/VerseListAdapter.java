/*
 * Turns each Verse into a row of Arabic, transliteration and translation, reusing recycled row
 * views. Every field is restyled on each call, so a reused row keeps nothing from the verse it
 * showed before. The list is held as given, not copied. Static fields of SurahsMainActivity and
 * the application object are read only at draw time, so a change there shows only when the list
 * redraws.
 */
package com.pridario.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetro.last10surahwbw.R;
import com.lornetro.last10surahwbw.SurahsMainActivity;
import com.pridario.data.model.Verse;
import com.pridario.globaldata.GlobalClass;

import java.util.ArrayList;

/**
 * The verse list of the reading screen. Sizes, typeface, padding, colour and which texts show come
 * from the values that SurahsMainActivity.applySettings leaves in GlobalClass. The row at
 * SurahsMainActivity.currentIndex marks SurahsMainActivity.currentArabicWord.
 */
public class VerseListAdapter extends BaseAdapter {

	Context context;
	ArrayList<Verse> verses;

	public VerseListAdapter(Context context, ArrayList<Verse> verses) {
		this.context = context;
		this.verses = verses;
	}

	@Override
	public int getCount() {
		return verses.size();
	}

	@Override
	public Object getItem(int position) {
		return verses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with a verse if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated against the parent with attachToRoot false: the list attaches it
			// itself, and the parent lets the row's layout params apply.
			convertView = LayoutInflater.from(context).inflate(R.layout.verse_row, parent, false);
		}
		GlobalClass global = (GlobalClass) context.getApplicationContext();
		Verse verse = verses.get(position);
		TextView arabic = (TextView) convertView.findViewById(R.id.txt_arabic);
		TextView transliteration = (TextView) convertView.findViewById(R.id.txt_transliteration);
		TextView translation = (TextView) convertView.findViewById(R.id.txt_translation);

		SpannableString text = new SpannableString(verse.getArabic());
		// An empty current word leaves every row plain; so does any row other than the current
		// index.
		if (position == SurahsMainActivity.currentIndex && !SurahsMainActivity.currentArabicWord.equals("")) {
			// Marks the first whole word equal to the current one.
			int start = 0;
			// start holds each word's offset and grows by its length plus one for the single space
			// split on. Example: "ab cd" with current word "cd": "ab" fails, start becomes 3, and
			// the span covers 3 to 5. The offsets line up only when words are parted by single
			// spaces.
			for (String word : verse.getArabic().split(" ")) {
				if (word.equals(SurahsMainActivity.currentArabicWord)) {
					text.setSpan(new BackgroundColorSpan(Color.YELLOW), start, start + word.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				start += word.length() + 1;
			}
		}
		arabic.setText(text);
		arabic.setTextSize(global.arabicTextSize);
		arabic.setTypeface(global.arabicFont);
		arabic.setPadding(0, global.arabicTopPadding, 0, 0);
		transliteration.setText(verse.getTransliteration());
		transliteration.setTextSize(global.englishTextSize);
		transliteration.setVisibility(global.showTransliteration ? View.VISIBLE : View.GONE);
		// " . " becomes one space, so "In the name . of Allah" shows as "In the name of Allah".
		translation.setText(verse.getTranslation().replace(" . ", " "));
		translation.setTextSize(global.englishTextSize);
		translation.setVisibility(global.showTranslation ? View.VISIBLE : View.GONE);

		// Color.parseColor throws IllegalArgumentException for text it cannot parse, so fontColor
		// must hold a colour before any row is drawn.
		int color = Color.parseColor(global.fontColor);
		arabic.setTextColor(color);
		transliteration.setTextColor(color);
		translation.setTextColor(color);
		return convertView;
	}
}
