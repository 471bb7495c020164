/*
 * Caps NewQuestionUI's question input at 140 characters and keeps its counter showing how many
 * remain. Only onTextChanged acts, and it reads the trimmed text from the activity's own field
 * rather than from the callback arguments.
 */
package com.quanonor.client.plugin.question.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @ClassName: CharCountWatcher
 * @Description: 字符数监听，超过140字符时截断
 *
 */
class CharCountWatcher implements TextWatcher {
	final NewQuestionUI questionUI;
	
	CharCountWatcher(NewQuestionUI questionUI){
		this.questionUI = questionUI;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		String content = questionUI.questionInput.getText().toString().trim();
		
		if (content.length() > 140){
			questionUI.questionInput.setText(content.substring(0,140));
			questionUI.questionInput.setSelection(140);
			questionUI.counterText.setText("0");
		} else {
			// A trimmed length of 100 shows 40; exactly 140 shows 0 without cutting anything.
			questionUI.counterText.setText("" + (140-content.length()));
		}
		
	}

}
