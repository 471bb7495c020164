/*
 * Click listener that toggles a description TextView between its full and truncated forms. It
 * reads the row's holder from the view tag and checks whether the current text contains the marker
 * suffix. If it does, it shows the full description with up to 1000 lines. Otherwise it rebuilds
 * the text cut to the adapter's maxDescriptionLength, limits it to 4 lines and appends a freshly
 * coloured marker.
 */
package com.quanonor.client.ui.common;

import com.quanonor.client.R;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

class ExpandTextClickListener
    implements android.view.View.OnClickListener
{

    ExpandTextClickListener(DelegationApplyAdapter delegationapplyadapter)
    {
        adapter = delegationapplyadapter;
    }

    public void onClick(View view)
    {
        TextView textview = (TextView)view;
        DelegationApplyViewHolder delegationapplyviewholder = (DelegationApplyViewHolder)textview.getTag();
        if (textview.getText().toString().indexOf("...\u67E5\u770B\u66F4\u591A") != -1)
        {
            textview.setMaxLines(1000);
            textview.setText((new StringBuilder("\u7559\u8A00 : ")).append(delegationapplyviewholder.apply.description).toString());
            return;
        } else
        {
            textview.setText((new StringBuilder("\u7559\u8A00 : ")).append(delegationapplyviewholder.apply.description.substring(0, adapter.maxDescriptionLength)).toString());
            textview.setMaxLines(4);
            SpannableString spannablestring = new SpannableString("...\u67E5\u770B\u66F4\u591A");
            // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag the adapter uses.
            // Indices 3 to 7 cover the four characters after the dots.
            spannablestring.setSpan(new ForegroundColorSpan(adapter.context.getResources().getColor(R.color.expand_more_text)), 3, 7, 33);
            textview.append(spannablestring);
            return;
        }
    }

    final DelegationApplyAdapter adapter;
}
