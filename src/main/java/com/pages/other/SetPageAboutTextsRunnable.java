/*
 * Carries values gathered by AboutLoader and writes them to the PageAbout views in one pass. It
 * applies the text size to all six views first, then sets each text, then dismisses the loading
 * dialog.
 */
package com.pages.other;

import android.widget.TextView;

import com.sydalia.ui.LoadingDialog;

final class SetPageAboutTextsRunnable implements Runnable
{
  SetPageAboutTextsRunnable(final AboutLoader owner, final int textSize, final 
      String hardwareVersion, final String webUiVersion, final String softwareVersion, final String 
      macAddress, final String imsi, final String imei) {
    this.owner = owner;
    this.textSize = textSize;
    this.hardwareVersion = hardwareVersion;
    this.webUiVersion = webUiVersion;
    this.softwareVersion = softwareVersion;
    this.macAddress = macAddress;
    this.imsi = imsi;
    this.imei = imei;
  }

  public final void run() {
    // The array order matches the setText calls below. The last view receives the imei value.
    PageAbout.setAllTextSizes(this.textSize, new TextView[]{this.owner.page.hardwareVersionView, this.owner.page.webUiVersionView, this.owner.page.softwareVersionView, this.owner.page.macAddressView, this.owner.page.imsiView, this.owner.page.lastValueView});

    this.owner.page.hardwareVersionView.setText(this.hardwareVersion);
    this.owner.page.webUiVersionView.setText(this.webUiVersion);
    this.owner.page.softwareVersionView.setText(this.softwareVersion);
    this.owner.page.macAddressView.setText(this.macAddress);
    this.owner.page.imsiView.setText(this.imsi);
    this.owner.page.lastValueView.setText(this.imei);
    // Dismissing last keeps the wait dialog up until every view holds its new text.
    LoadingDialog.dismiss();
  }

  private final int textSize;
  private final String hardwareVersion;
  private final String webUiVersion;
  private final String softwareVersion;
  private final String macAddress;
  private final String imsi;
  private final String imei;
  final AboutLoader owner;
}
