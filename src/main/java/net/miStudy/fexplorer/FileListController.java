package net.miStudy.fexplorer;

/**
 * What a list row asks about the selection when it binds.
 */
public interface FileListController {
	boolean hasSelection();

	boolean isFileSelected(String path);

	ViewMode getMode();

	boolean isCheckboxVisible();
}
