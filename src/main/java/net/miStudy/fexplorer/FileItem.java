package net.miStudy.fexplorer;

/**
 * The row object the list items bind; the same object the hub handles as FileInfo.
 */
public class FileItem extends FileInfo {
}
