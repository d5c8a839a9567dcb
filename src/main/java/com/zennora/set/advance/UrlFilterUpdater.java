package com.zennora.set.advance;

import com.sydalia.ui.XmlScanner;

final class UrlFilterUpdater implements Runnable {
   final UrlFilterLoadTask task;
   private final XmlScanner scanner;
   private final String enable;

   UrlFilterUpdater(UrlFilterLoadTask task, XmlScanner scanner, String enable) {
      this.task = task;
      this.scanner = scanner;
      this.enable = enable;
   }

   /**
    * Applies the switch and the scanned URLs to the page on the UI thread.
    */
   public final void run() {
      SetURLFilterLayout.showUrls(this.task.layout, this.scanner, this.enable);
   }
}
