/*
 * Marks each emoticon code in a text with an image span and leaves the characters themselves in
 * place.
 */
package com.jalnovia.ctc.aid.hx.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * 把文字里的表情符号（如 "[:)]"）换成表情图片。
 */
public final class SmileUtils {
	/** 表情符号，与 SMILE_IMAGES 一一对应。 */
	static final String[] SMILES = { "[:)]", "[:(]", "[:D]" };
	/**
	 * Entry i is the image for SMILES[i], so both arrays must keep the same length and order.
	 */
	static final int[] SMILE_IMAGES = { R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3 };

	private SmileUtils() {
	}

	/**
	 * 返回带表情图片的文字；每个表情符号都被同一位置的图片替代。
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Spans go on a new spannable built from the text, not on the caller's CharSequence.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		String str = text.toString();
		for (int i = 0; i < SMILES.length; i++) {
			int index = str.indexOf(SMILES[i]);
			while (index >= 0) {
				spannable.setSpan(new ImageSpan(context, SMILE_IMAGES[i]), index, index + SMILES[i].length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Every occurrence is found. After a 4-character code matches at index 4, the
				// search resumes at 8, so matches of one code never overlap.
				index = str.indexOf(SMILES[i], index + SMILES[i].length());
			}
		}
		return spannable;
	}
}
