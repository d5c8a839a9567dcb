package com.zennora.set.advance;

import android.view.View;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * APPLY of the URL filter page: the page has no apply method, so this starts the save behind the
 * wait dialog.
 */
final class UrlFilterApplyListener implements View.OnClickListener {
   final SetURLFilterLayout layout;

   UrlFilterApplyListener(SetURLFilterLayout layout) {
      this.layout = layout;
   }

   public final void onClick(View view) {
      LoadingDialog.show(this.layout.getContext(), this.layout.getContext().getString(R.string.please_wait));
      new Thread(new UrlFilterSaveTask(this.layout)).start();
   }
}
