package com.sydalia.ui.file;

/**
 * One file of the device's SD card list: its folder path, name and size in bytes. A request for a
 * folder's list carries the folder as path.
 */
public class FileEntry {
	public String path;
	public String name;
	public long size;
}
