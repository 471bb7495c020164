/*
 * Exposes the broker list as a read-only, one-column text cursor. Its row count and positions
 * follow the list, while its change notifications come from the second adapter. getString finds a
 * user for the current row and reduces that user's pinyin to one letter. The numeric getters
 * throw, so readers must use getString.
 */
package com.quanonor.client.ui.common;

import android.database.AbstractCursor;
import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.User;

/**
 * One-column cursor over the brokers of a list, for InitialLetterIndexer: each row holds the upper
 * case initial of the broker's pinyin, or "[" when the pinyin is unknown. Its data set is the
 * adapter's, so the indexer forgets its positions whenever the adapter changes.
 */
public class BrokerSectionSource extends AbstractCursor {

	private static final String[] COLUMNS = new String[] { "initial" };

	private final ViewCachingListAdapter<ClientBroker> brokers;

	private final BaseAdapter adapter;

	public BrokerSectionSource(ViewCachingListAdapter<ClientBroker> brokers, BaseAdapter adapter) {
		this.brokers = brokers;
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		// Taken from the list itself, so AbstractCursor keeps getPosition() inside the list's
		// range when getString reads it.
		return brokers.getCount();
	}

	@Override
	public String[] getColumnNames() {
		return COLUMNS;
	}

	@Override
	public String getString(int column) {
		ClientBroker broker = brokers.getItem(getPosition());
		User user = null;
		if (broker != null) {
			// Prefers the user inside brokerInfo and falls back to relUser when brokerInfo or its
			// user is missing.
			user = broker.brokerInfo != null && broker.brokerInfo.user != null ? broker.brokerInfo.user : broker.relUser;
		}
		// A missing user or empty pinyin goes under "[", which comes right after 'Z' in character
		// order, so these rows sort last.
		if (user == null || user.pinyin == null || user.pinyin.length() == 0) {
			return "[";
		}
		String initial = user.pinyin.substring(0, 1).toUpperCase();
		char c = initial.charAt(0);
		// Anything outside A–Z after upper-casing also maps to "[": "wang" gives "W", but "8ge"
		// gives "[".
		return c >= 'A' && c <= 'Z' ? initial : "[";
	}

	@Override
	public boolean isNull(int column) {
		// getString never returns null, so no row reports a null value.
		return false;
	}

	@Override
	public short getShort(int column) {
		throw new UnsupportedOperationException("The initial column holds text");
	}

	@Override
	public int getInt(int column) {
		throw new UnsupportedOperationException("The initial column holds text");
	}

	@Override
	public long getLong(int column) {
		throw new UnsupportedOperationException("The initial column holds text");
	}

	@Override
	public float getFloat(int column) {
		throw new UnsupportedOperationException("The initial column holds text");
	}

	@Override
	public double getDouble(int column) {
		throw new UnsupportedOperationException("The initial column holds text");
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are handed to the adapter, so its notifyDataSetChanged reaches whoever watches
		// this cursor.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
