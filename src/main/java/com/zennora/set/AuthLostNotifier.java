/*
 * BasicSettingSaver posts this to the UI thread when the save reply is a login page. It toasts
 * that authorization was lost and dismisses the loading dialog.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class AuthLostNotifier implements Runnable {
  final BasicSettingSaver parent;

  AuthLostNotifier(BasicSettingSaver basicSettingSaver) {
    this.parent = basicSettingSaver;
  }

  public final void run() {
    Toast.makeText(parent.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    LoadingDialog.dismiss();
  }
}
