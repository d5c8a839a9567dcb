package net.miStudy.fexplorer;

/**
 * The new folder's name: an empty one is refused, else the folder is made in destDir
 * (wxml/sd_new.xml).
 */
final class CreateFolderListener implements TextInputDialog.OnFinishListener {
	private final FileViewInteractionHub	hub;
	private final String					destDir;

	CreateFolderListener(FileViewInteractionHub hub, String destDir) {
		this.hub = hub;
		this.destDir = destDir;
	}

	@Override
	public boolean onFinish(String text) {
		if (text.isEmpty()) {
			return false;
		}
		hub.runSdOperation("sd_new.xml", "<new>1</new>", "path", destDir, "name", text);
		return true;
	}
}
