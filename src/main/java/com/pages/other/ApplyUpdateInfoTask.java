/*
 * Applies one parsed update-status reply to PageUpdate on the UI thread. A string field equal to
 * "-1" means not supplied and is skipped, and each int field acts only when it equals 0.
 */
package com.pages.other;

import android.view.View;

final class ApplyUpdateInfoTask implements Runnable
{
	final FetchUpdateInfoTask task;
	private final String currentVersion;
	private final String note;
	private final int downloadPause;
	private final int downloadResume;
	private final int cancelDownload;
	private final int cancelInstall;

	ApplyUpdateInfoTask(FetchUpdateInfoTask task, String currentVersion,
			String note, int downloadPause, int downloadResume, int cancelDownload,
			int cancelInstall)
	{
		this.task = task;
		this.currentVersion = currentVersion;
		this.note = note;
		this.downloadPause = downloadPause;
		this.downloadResume = downloadResume;
		this.cancelDownload = cancelDownload;
		this.cancelInstall = cancelInstall;
	}

	public final void run()
	{
		if (!currentVersion.equals("-1"))
		{
			task.page.setVersionText(currentVersion);
		}
		if (!note.equals("-1"))
		{
			task.page.setNoteText(note);
			task.page.refreshLayout();
		}
		// The pause and resume flags toggle the same two buttons in opposite ways. If both are 0,
		// the resume block runs last and leaves pause visible and resume gone.
		if (downloadPause == 0)
		{
			task.page.dialogPauseButton.setVisibility(View.GONE);
			task.page.dialogResumeButton.setVisibility(View.VISIBLE);
		}
		if (downloadResume == 0)
		{
			task.page.dialogPauseButton.setVisibility(View.VISIBLE);
			task.page.dialogResumeButton.setVisibility(View.GONE);
		}
		// Either cancel flag returns the page to its check state and closes the dialog.
		if (cancelDownload == 0)
		{
			task.page.resetToCheck();
			task.page.dismissDialog();
		}
		if (cancelInstall == 0)
		{
			task.page.resetToCheck();
			task.page.dismissDialog();
		}
	}
}
