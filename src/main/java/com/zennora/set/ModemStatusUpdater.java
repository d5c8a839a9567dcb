/*
 * Applies one status reply from the device to the mobile status layout on the UI thread, reading
 * XML-like tags with Utils.extractBetween. It fills in the network name, network type and signal
 * frame, then the connection state text and connect button label, then per-session and total usage
 * figures. The button label logic reads and clears the shared DialState in connectionTracker, so a
 * label such as Connecting... stays up until the status confirms the change or the refresh
 * interval passes. Parsing stops at the first missing tag, and the fields after it keep their old
 * values.
 */
package com.zennora.set;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.sydalia.ui.ProductType;
import com.sydalia.ui.Utils;

final class ModemStatusUpdater implements Runnable {
	final StatusPoller owner;
	private final String response;
	
	ModemStatusUpdater(StatusPoller statusPoller, String data) {
		owner = statusPoller;
		response = data;
	}
	
	@Override
	public final void run() {
		String cspn = Utils.extractBetween(response, "<cspn>", "</cspn>");
		// With no operator name or network type the reply is treated as unusable and the whole
		// status display is reset.
		if(cspn == null) {
			SetMobileLayout.resetStatusDisplay(owner.layout);
			return;
		}
		owner.layout.networkNameValue.setText(cspn);
		String net_type = Utils.extractBetween(response, "<net_type>", "</net_type>");
		if (net_type == null) {
			SetMobileLayout.resetStatusDisplay(owner.layout);
			return;
		}
		// LTE devices send the type as text and the level in sig; other devices send a code where
		// 0 is no service, 1 is 1X and any other value is shown as EVDO RevA, with the level in
		// onex or evdo.
		if (Utils.productType == ProductType.prod_LTE) {
			if(net_type.equals("NO SERVICE")) {
				owner.layout.networkTypeValue.setText(net_type);
				owner.layout.signalView.setFrame(0);
			}	
			else {
				owner.layout.networkTypeValue.setText(net_type);
				String strLevel = Utils.extractBetween(response, "<sig>", "</sig>");
				try {
					// A missing or non-numeric level throws inside the try and is ignored, leaving
					// the previous signal frame.
					int level = Integer.valueOf(strLevel);
					owner.layout.signalView.setFrame(level);
				} catch(Exception parseEx) {
				} 
			}
		} else {
			if(net_type.equals("0")) {
				owner.layout.networkTypeValue.setText("NO SERVICE");
				owner.layout.signalView.setFrame(0);
			} else if(net_type.equals("1")) {
				owner.layout.networkTypeValue.setText("1X");
				String strLevel = Utils.extractBetween(response, "<onex>", "</onex>");
				try {
					int level = Integer.valueOf(strLevel);
					owner.layout.signalView.setFrame(level);
				} catch(Exception parseEx) { }
			} else {
				owner.layout.networkTypeValue.setText("EVDO RevA");
				String strLevel = Utils.extractBetween(response, "<evdo>", "</evdo>");
				try {
					int level = Integer.valueOf(strLevel);
					owner.layout.signalView.setFrame(level);
				} catch(Exception parseEx) {
				}
			}
		}
		
		String strDialMode = Utils.extractBetween(response, "<dial_mode>", "</dial_mode>");
		if (strDialMode != null) {
			// Unlike the signal level, these values are parsed with no catch, so a non-numeric
			// dial_mode or netstatus throws out of run.
			int dialMode = Integer.parseInt(strDialMode);
			String strNetStatus = Utils.extractBetween(response, "<netstatus>", "</netstatus>");
			if (strNetStatus != null) {
				int netStatus = Integer.parseInt(strNetStatus);
				// A netstatus of -1 only logs the raw reply and keeps the previous state and
				// label; any other value indexes the name table for the product type, so it must
				// fall within that array's bounds.
				if(netStatus == -1) {
					Log.d("*****", response);
				} else {
					// Stores the raw status code on the layout before the label is set.
					owner.layout.currentState = netStatus;
					if(Utils.productType == ProductType.prod_LTE) {
						owner.layout.connectionStatusValue.setText(SetMobileLayout.statusNames[netStatus].toUpperCase());	
					} else {
						owner.layout.connectionStatusValue.setText(SetMobileLayout.stateNames[netStatus].toUpperCase());
					}
				}
				// A dial mode of 0 hides the dial row; any other value shows it and sets the
				// button label from the status.
				if (dialMode != 0) {
					owner.layout.dialRow.setVisibility(View.VISIBLE);
					if(Utils.productType == ProductType.prod_LTE) {
							
							if(netStatus == 7) {//dialing
								owner.layout.connectButton.setText("Connecting..."); 
							} 
							else if(netStatus == 1 || netStatus == 3 || netStatus == 5 || netStatus == 9) { //connected
								// A pending connect is confirmed at once; a pending disconnect
								// keeps Disconnecting... until more than refreshIntervalMs has
								// passed since its start, e.g. with an interval of 5000 and a
								// start at 10000, a reply at 14000 still shows Disconnecting...
								// and one at 15001 shows Disconnect.
								long uptimeMillis = SystemClock.uptimeMillis();
								if(owner.layout.connectionTracker.state == DialStatus.dialing) {
									owner.layout.connectionTracker.state = DialStatus.none;
									owner.layout.connectButton.setText("Disconnect"); 
								} else if(owner.layout.connectionTracker.state == DialStatus.disconnecting) {
									if ((uptimeMillis - owner.layout.connectionTracker.startTime) > SetMobileLayout.refreshIntervalMs) {
										owner.layout.connectButton.setText("Disconnect"); 
										owner.layout.connectionTracker.state = DialStatus.none;
									} else {
										owner.layout.connectButton.setText("Disconnecting...");
									}
								} else {
									owner.layout.connectButton.setText("Disconnect");
								}
							} else { //not connected
								// The mirror case for not connected: a pending connect keeps
								// Connecting... until the interval has passed, while a pending
								// disconnect is confirmed at once.
								long uptimeMillis = SystemClock.uptimeMillis();
								if(owner.layout.connectionTracker.state == DialStatus.dialing) {
									if ((uptimeMillis - owner.layout.connectionTracker.startTime) > SetMobileLayout.refreshIntervalMs) {
										owner.layout.connectButton.setText("Connect");
										owner.layout.connectionTracker.state = DialStatus.none;
									} else {
										owner.layout.connectButton.setText("Connecting...");
									}
								} else if(owner.layout.connectionTracker.state == DialStatus.disconnecting) {
									
										owner.layout.connectButton.setText("Connect");
										owner.layout.connectionTracker.state = DialStatus.none;
									
								} else {
									owner.layout.connectButton.setText("Connect");
								}
							}
					} else {
						// Non-LTE codes: 2 shows Connecting..., 0 or 4 shows Disconnect, anything
						// else shows Connect; DialState is not consulted on this branch.
						if(netStatus == 2) {
							owner.layout.connectButton.setText("Connecting...");
						} else if(netStatus == 0 || netStatus == 4){
							owner.layout.connectButton.setText("Disconnect");
						} else {
							owner.layout.connectButton.setText("Connect");
						}
					}
				} else {
					owner.layout.dialRow.setVisibility(View.GONE);
				}
				
				// Usage fields are read in a fixed order and each must be present before the next
				// is read; the first missing tag ends the update and leaves the remaining views
				// unchanged.
				String currentUploadUsage = Utils.extractBetween(response, "<tx>", "</tx>");
				if(currentUploadUsage != null) {
					// Bytes is shortened to B, e.g. 512 Bytes is shown as 512 B; the same rule
					// applies to each size field below.
					if (currentUploadUsage.contains("Bytes"))
						currentUploadUsage = currentUploadUsage.replace("Bytes", "B");
					Utils.showValue(owner.layout.currentUsageView.uploadView, currentUploadUsage);
					
					String currentDownloadUsage = Utils.extractBetween(response, "<rx>", "</rx>");
					if (currentDownloadUsage == null)
						return;
					if (currentDownloadUsage.contains("Bytes"))
						currentDownloadUsage = currentDownloadUsage.replace("Bytes", "B");
					Utils.showValue(owner.layout.currentUsageView.downloadView, currentDownloadUsage);
					
					String activeTime = Utils.extractBetween(response, "<active_time>", "</active_time>");
					if(activeTime != null) {
						Utils.showValue(owner.layout.currentUsageView.durationView, activeTime);
						String allUsage = Utils.extractBetween(response, "<all>", "</all>");
						if(allUsage != null) {
							if (allUsage.contains("Bytes"))
								allUsage = allUsage.replace("Bytes", "B");
							Utils.showValue(owner.layout.currentUsageView.totalView, allUsage);
							
							String total_upload = Utils.extractBetween(response, "<t_tx>", "</t_tx>");
							if(total_upload != null) {
								if (total_upload.contains("Bytes"))
									total_upload = total_upload.replace("Bytes", "B");
								Utils.showValue(owner.layout.totalUsageView.uploadView, total_upload);
								
								String total_download = Utils.extractBetween(response, "<t_rx>", "</t_rx>");
								if(total_download != null) {
									if (total_download.contains("Bytes"))
										total_download = total_download.replace("Bytes", "B");
									Utils.showValue(owner.layout.totalUsageView.downloadView, total_download);
									String total_usage = Utils.extractBetween(response, "<t_all>", "</t_all>");
									if(total_usage != null) {
										if (total_usage.contains("Bytes"))
											total_usage = total_usage.replace("Bytes", "B");
										Utils.showValue(owner.layout.totalUsageView.totalView, total_usage);
										String total_active_time = Utils.extractBetween(response, "<t_active_time>", "</t_active_time>");
										if(total_active_time != null) {
											Utils.showValue(owner.layout.totalUsageView.durationView, total_active_time);
											//device count
											String device_count = Utils.extractBetween(response, "<user_cnt>", "</user_cnt>");
											if(device_count != null) {
												owner.layout.userCountValue.setText(device_count);
											}
										}
									}
								}
							}
						}
					}
				}
			}		
		}
	}
}
