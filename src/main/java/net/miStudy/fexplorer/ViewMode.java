package net.miStudy.fexplorer;

/**
 * In Pick mode the rows show no checkbox.
 */
public enum ViewMode {
	View,
	Pick
}
