package com.zennora.set.advance;

/**
 * Reload of the URL filter page: the same fetch as the first load.
 */
final class UrlFilterReloadTask implements Runnable {
   final SetURLFilterLayout layout;

   UrlFilterReloadTask(SetURLFilterLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      new UrlFilterLoadTask(this.layout).run();
   }
}
