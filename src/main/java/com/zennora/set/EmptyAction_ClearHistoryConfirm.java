package com.zennora.set;

import android.content.DialogInterface;

final class EmptyAction_ClearHistoryConfirm implements DialogInterface.OnClickListener {
	final SetMobileLayout layout;

	EmptyAction_ClearHistoryConfirm(SetMobileLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SetMobileLayout.startClearHistory(layout);
	}
}
