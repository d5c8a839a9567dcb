package com.zennora.set.advance;

final class PinStateUpdater implements Runnable {
   final PinStateLoader loader;
   private final String description;
   private final String state;
   private final String pin;
   private final String puk;

   PinStateUpdater(PinStateLoader loader, String description, String state, String pin, String puk) {
      this.loader = loader;
      this.description = description;
      this.state = state;
      this.pin = pin;
      this.puk = puk;
   }

   /**
    * Applies the parsed state, PIN and PUK to the layout on the UI thread.
    */
   public final void run() {
      SetPinLayout layout = this.loader.layout;
      String description = this.description;
      SetPinLayout.showPinState(layout, this.state, this.pin, this.puk);
   }
}
