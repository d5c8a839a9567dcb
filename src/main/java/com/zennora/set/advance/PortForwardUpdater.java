package com.zennora.set.advance;

import com.sydalia.ui.TagScanner;

import java.util.ArrayList;

final class PortForwardUpdater implements Runnable {
   final PortForwardLoadTask task;
   private final ArrayList clients;
   private final TagScanner scanner;
   private final String enable;
   private final String diskMac;

   PortForwardUpdater(PortForwardLoadTask task, ArrayList clients, TagScanner scanner, String enable, String diskMac) {
      this.task = task;
      this.clients = clients;
      this.scanner = scanner;
      this.enable = enable;
      this.diskMac = diskMac;
   }

   /**
    * Applies the WiFi Disk MAC, the clients, the switch and the rules to the page on the UI thread.
    */
   public final void run() {
      this.task.layout.wifiDiskMac = this.diskMac == null ? "" : this.diskMac;
      SetPortForwardLayout.updateRules(this.task.layout, this.clients, this.scanner, this.enable);
   }
}
