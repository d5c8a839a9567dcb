/*
 * Copies the latest polled status onto the owner's views on the UI thread. It refreshes or creates
 * the client list from BasicSettingsCache.userList. It then turns the numeric network mode,
 * connection state and Wi-Fi switch codes into text through MainMetro's name tables, and shows or
 * hides the WAN IP and DNS rows. Any exception stops the remaining updates, and later views keep
 * their previous text.
 */
package com.zennora.set;

import android.view.View;

import com.sydalia.ui.AppUtils;

import zallaVel.MainMetro;

final class StatusUpdateRunnable implements Runnable {
	final StatusPollTask poll;
	  StatusUpdateRunnable(StatusPollTask task) {
	    super();
	    this.poll = task;
	    return;
	  }

	  @Override
	  public void run() {
	     int position;
	     int netMode;
	        NetworkStatusLayout owner = poll.owner;

	        // A null userList, which ClientEntry.parse returns for an empty or non-numeric count,
	        // leaves the current list untouched.
	        if (BasicSettingsCache.userList != null) {
	           if (owner.clientList == null) {
	              owner.clientList = new ClientListView(owner.getContext(), BasicSettingsCache.userList);
	              AppUtils.setFullWidthWrap(owner.clientList);
	              int padding = AppUtils.dpToPx(owner.getContext(), 5.0F);
	              owner.clientList.setPadding(padding, padding, padding, padding);
	              owner.contentLayout.addView(owner.clientList);
	           } else {
	              owner.clientList.clients = BasicSettingsCache.userList;
	              owner.clientList.refresh();
	           }
	        }

	        try {
	           // A null or non-numeric networkMode throws NumberFormatException here and skips
	           // every update below.
	           netMode = Integer.valueOf(owner.networkMode);
	           // A code outside the table leaves the text unchanged; mode 3 is always shown as
	           // "LTE Only" instead of its table name.
	           if (netMode >= 0 && netMode < MainMetro.connectionTypeNames.length) {
	              if (netMode == 3) {
	                 AppUtils.setBoldText(owner.statusLayout.networkModeText, "LTE Only");
	              } else {
	                 AppUtils.setBoldText(owner.statusLayout.networkModeText, MainMetro.connectionTypeNames[netMode]);
	              }
	           }
	           position = Integer.valueOf(owner.netStatus);
	           if (position >= 0 && position < MainMetro.stateDescriptions.length) {
	              // In mode 3 the op_mode text is put before the state text, so op_mode "X" with
	              // state 1 gives "X " followed by stateDescriptions[1]. "NO SERVICE" is shown
	              // alone, and "-" shows only the state text.
	              if (netMode == 3) {
	                 if (!owner.opMode.equals("-")) {
	                    if (owner.opMode.equals("NO SERVICE")) {
	                       AppUtils.setBoldText(owner.statusLayout.networkStatusText, owner.opMode);
	                    } else {
	                       StringBuilder statusText = new StringBuilder();
	                       statusText.append(owner.opMode);
	                       statusText.append(" ");
	                       statusText.append(MainMetro.stateDescriptions[position]);
	                       AppUtils.setBoldText(owner.statusLayout.networkStatusText, statusText.toString());
	                    }
	                 } else {
	                    AppUtils.setBoldText(owner.statusLayout.networkStatusText, MainMetro.stateDescriptions[position]);
	                 }
	              } else {
	            	  AppUtils.setBoldText(owner.statusLayout.networkStatusText, MainMetro.stateDescriptions[position]);
	              }
	           }

	           // States 1, 3, 5 and 9 show the DNS row, and also the WAN IP row when wan is
	           // neither "-" nor "-1"; every other state hides both.
	           if (position == 1 || position == 3 || position == 5 || position == 9) {
	              owner.statusLayout.dnsLayout.setVisibility(View.VISIBLE);
	              if (!owner.wanStatus.equals("-") && !owner.wanStatus.equals("-1")) {
	                 AppUtils.setBoldText(owner.statusLayout.wanIpText, owner.wanStatus);
	                 owner.statusLayout.wanIpLayout.setVisibility(View.VISIBLE);
	              } else {
	                 owner.statusLayout.wanIpLayout.setVisibility(View.GONE);
	              }
	           } else {
	              owner.statusLayout.wanIpLayout.setVisibility(View.GONE);
	              owner.statusLayout.dnsLayout.setVisibility(View.GONE);
	           }

	           // The DNS check runs afterwards and can override the rows above. With pri and sec
	           // both "-" both rows are hidden, with only one set that one is shown, and with both
	           // set they are joined by two spaces, as in "a  b".
	           if (owner.priStatus.equals("-")) {
	              if (owner.secStatus.equals("-")) {
	                 owner.statusLayout.dnsLayout.setVisibility(View.GONE);
	                 owner.statusLayout.wanIpLayout.setVisibility(View.GONE);
	              } else {
	                 AppUtils.setBoldText(owner.statusLayout.dnsText, owner.secStatus);
	              }
	           } else if (owner.secStatus.equals("-")) {
	              AppUtils.setBoldText(owner.statusLayout.dnsText, owner.priStatus);
	           } else {
	              StringBuilder dnsText = new StringBuilder();
	              dnsText.append(owner.priStatus);
	              dnsText.append("  ");
	              dnsText.append(owner.secStatus);
	              AppUtils.setBoldText(owner.statusLayout.dnsText, dnsText.toString());
	           }

	           // netMode is reused here to hold the Wi-Fi switch code, which indexes
	           // MainMetro.switchStateNames.
	           netMode = Integer.valueOf(owner.wifiStatus);
	           if (netMode >= 0 && netMode < MainMetro.switchStateNames.length) {
	              AppUtils.setBoldText(owner.statusLayout.wifiStatusText, MainMetro.switchStateNames[netMode]);
	           }

	           AppUtils.setBoldText(owner.statusLayout.userListText, BasicSettingsCache.userCount);
	           
	        } catch (Exception e) {
	           // incomplete or malformed status values are ignored
	        }
	  }
	
}
