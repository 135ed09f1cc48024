package com.valtevio.camera;

import java.io.File;
import java.util.Comparator;

// Orders file paths newest first by last-modified time.
public class PreViewActivity$FileComparator implements Comparator<String> {
	final PreViewActivity activity;

	public PreViewActivity$FileComparator(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(String left, String right) {
		File fileA = new File(left);
		File fileB = new File(right);
		// Equal times compare as 0.
		if (fileA.lastModified() < fileB.lastModified()) {
			return 1;
		}
		return fileA.lastModified() > fileB.lastModified() ? -1 : 0;
	}
}
