package com.cooliris.media;

/**
 * Texture sizes.
 */
public final class eh {
	// the smallest power of two that is at least n
	public static int b(int n) {
		int p = 1;
		while (p < n)
			p <<= 1;
		return p;
	}
}
