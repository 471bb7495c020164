package com.quanonor.client.service;

import com.quanonor.client.domain.PhotoTextGroup;

import java.util.Comparator;

/**
 * Raw Comparator; compare casts, so the list must hold only PhotoTextGroup items.
 */
class PhotoTextGroupComparator implements Comparator {
	final BaseService service;

	PhotoTextGroupComparator(BaseService service) {
		this.service = service;
	}

	/** Orders groups newest first by modification date, falling back to creation date */
	public int comparePhotoTextGroups(PhotoTextGroup a, PhotoTextGroup b) {
		// A modification date of 0 counts as absent, and that group's creation date is used in its
		// place.
		long aDate = a.modificationDate, bDate = b.modificationDate;
		if (aDate != 0 && bDate != 0) {
			// Both have mod dates, simply compare them.
			return Long.valueOf(bDate).compareTo(aDate);
		} else if (aDate != 0) {
			// Only a has a mod date, so compare it to the creation date
			return Long.valueOf(b.creationDate).compareTo(aDate);
		}else if (bDate != 0) {
			// Only b has a mod date, so compare it to the creation date
			return Long.valueOf(bDate).compareTo(a.creationDate);
		} else {
			// Neither have mod dates, so compare creation dates.
			return Long.valueOf(b.creationDate).compareTo(a.creationDate);
		}

	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return comparePhotoTextGroups((PhotoTextGroup)obj1,(PhotoTextGroup)obj2);

	}
}
