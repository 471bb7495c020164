/*
 * Broker list adapter that draws each ClientBroker through brokerItemBinder and groups rows under
 * initial-letter section headers. An InitialLetterIndexer, built from a BrokerSectionSource over
 * this adapter, maps positions to sections. getView shows a row's title only when its section
 * differs from the previous position's.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.quanonor.client.domain.ClientBroker;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class BrokerListAdapter extends ViewCachingListAdapter<ClientBroker> implements SectionIndexer {
	
	@Bean
	BrokerItemBinder brokerItemBinder;
	
	private InitialLetterIndexer sectionIndexer;
	private boolean sectionEnabled = true;
	
	public BrokerListAdapter(Context context) {
		super(context);
		
		BrokerSectionSource sectionSource = new BrokerSectionSource(this, this);
		// The section string lists A to Z and then "[" in index order, so "[" is the last section.
		sectionIndexer = new InitialLetterIndexer(sectionSource, 0, "ABCDEFGHIJKLMNOPQRSTUVWXYZ[");
	}
	
	public void setSelectedType(int type){
		// Forwarded to the binder, which reads it on every later bind; brokerItemBinder must
		// already be set.
		brokerItemBinder.selectedType = type;
	}
	
	public void setSectionEnabled(boolean enabled){
		this.sectionEnabled = enabled;
	}
	
	@Override
	public long getItemId(int position) {
		// Stays -1 when reading the item or its id throws.
		long id = -1;
        try {
            id = getItem(position).id;
        } catch (Exception e) {
        	
        }
        return id;
	}
	
	@Override
	public int getPositionForSection(int sectionIndex) {
		return sectionIndexer.getPositionForSection(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexer.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		return sectionIndexer.getSections();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ClientBroker item = getItem(position);
		View view = brokerItemBinder.getView(convertView, item);
		final BrokerItemHolder holder = (BrokerItemHolder)view.getTag();
				if(sectionEnabled){
					int section = getSectionForPosition(position);
					// Position 0 compares against -1, so the first row always shows its title.
					// Example: if positions 3 and 4 both fall in "B", row 4 hides its title.
					int prevSection = position - 1 >= 0 ? getSectionForPosition(position - 1) : -1;
					if (section != prevSection) {
						String title = sectionIndexer.getSections()[section].toString().trim();
						// "[" is the section for names without a known pinyin initial
						if (title.equals("[")) {
							holder.titleView.setText("未知名字拼音");
						} else {
							holder.titleView.setText(title);
						}
						holder.titleView.setVisibility(View.VISIBLE);
					} else {
						holder.titleView.setVisibility(View.GONE);
						// Inside a section, the flag icon is hidden as well, overriding what
						// bindBroker set for a selectedType other than 2.
						holder.flagIcon.setVisibility(View.GONE);
					}
				}else{
					// With sections off, every row hides both the title and the flag.
					holder.titleView.setVisibility(View.GONE);
					holder.flagIcon.setVisibility(View.GONE);
				}

		return view;
	}
}
