/*
 * Accepts names ending in "jpg". The match is case-sensitive, so "a.JPG" is rejected while "xjpg"
 * is accepted.
 */
package com.sydalia.ui.PIC;

import java.io.File;
import java.io.FilenameFilter;

final class JpgFilenameFilter implements FilenameFilter {
	JpgFilenameFilter(PicDlgCtr _ctr) {
		this.ctr = _ctr;
	}
	
	public final boolean accept(File dir, String name) {
		return name.endsWith("jpg");
	}
	
	final PicDlgCtr ctr;
}
