/*
 * Makes AlphabetIndexer match a word to a section by the code of its first character alone,
 * treating an empty word as a space.
 */
package com.quanonor.client.ui.common;

import android.database.Cursor;
import android.widget.AlphabetIndexer;

public class InitialLetterIndexer extends AlphabetIndexer {

    public InitialLetterIndexer(Cursor cursor, int column, CharSequence items) {
        super(cursor, column, items);
    }

    @Override
    protected int compare(String word, String letter) {
        // Example: word "apple" against letter "b" gives 'a' - 'b' = -1, so the word sorts before
        // that section.
        String fl = word.length()==0?" ":word.substring(0, 1);
        return fl.charAt(0) - letter.charAt(0);
    }

}
