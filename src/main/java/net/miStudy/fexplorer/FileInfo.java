package net.miStudy.fexplorer;

/**
 * One row of a file list: a local file or a file on the device's SD card.
 */
public class FileInfo {
	public boolean	selected;
	public String	fileName;
	public String	filePath;
	public boolean	isDir;
	public long		fileSize;
}
