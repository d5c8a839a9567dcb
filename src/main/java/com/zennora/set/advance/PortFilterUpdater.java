/*
 * Carries the scanner and enable value from PortFilterLoader onto the UI thread, where run hands
 * them, with the loader's layout, to SetPortFilterLayout.updatePortList.
 */
package com.zennora.set.advance;

import com.sydalia.ui.XmlScanner;

final class PortFilterUpdater implements Runnable {
   final PortFilterLoader loader;
   private final XmlScanner scanner;
   private final String enableState;

   PortFilterUpdater(PortFilterLoader loader, XmlScanner scanner, String enableState) {
      this.loader = loader;
      this.scanner = scanner;
      this.enableState = enableState;
   }

   public final void run() {
      SetPortFilterLayout.updatePortList(this.loader.layout, this.scanner, this.enableState);
   }
}
