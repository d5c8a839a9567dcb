package com.zennora.set;

import android.content.DialogInterface;

final class EmptyAction_ClearHistoryCancel implements DialogInterface.OnClickListener {
	final SetMobileLayout layout;

	EmptyAction_ClearHistoryCancel(SetMobileLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
