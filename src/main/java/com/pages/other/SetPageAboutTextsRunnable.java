package com.pages.other;

import android.widget.TextView;

import com.sydalia.ui.LoadingDialog;

/**
 * Fills the six About fields in one pass, then closes the loading dialog.
 */
final class SetPageAboutTextsRunnable implements Runnable
{
  SetPageAboutTextsRunnable(final AboutLoader owner, final int index, final 
      String text1, final String text2, final String text3, final String 
      text4, final String text5, final String text6) {
    this.owner = owner;
    this.index = index;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  public final void run() {
    // Text sizes go to all six views before any text is set; the array order matches the setText
    // calls below.
    PageAbout.setAllTextSizes(this.index, new TextView[]{this.owner.page.hardwareVersionView, this.owner.page.webUiVersionView, this.owner.page.softwareVersionView, this.owner.page.macAddressView, this.owner.page.imsiView, this.owner.page.lastValueView});

    this.owner.page.hardwareVersionView.setText(this.text1);
    this.owner.page.webUiVersionView.setText(this.text2);
    this.owner.page.softwareVersionView.setText(this.text3);
    this.owner.page.macAddressView.setText(this.text4);
    this.owner.page.imsiView.setText(this.text5);
    this.owner.page.lastValueView.setText(this.text6);
    // Dismissed last, so the dialog stays up until every field holds its new text.
    LoadingDialog.dismiss();
  }

  private final int index;
  private final String text1;
  private final String text2;
  private final String text3;
  private final String text4;
  private final String text5;
  private final String text6;
  final AboutLoader owner;
}
