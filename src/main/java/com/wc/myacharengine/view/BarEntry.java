package com.wc.myacharengine.view;

/**
 * One cell of a chart row: its text and width in pixels.
 */
public class BarEntry {
	public String text;
	public int width;

	public BarEntry(String text, int width) {
		this.text = text;
		this.width = width;
	}
}
