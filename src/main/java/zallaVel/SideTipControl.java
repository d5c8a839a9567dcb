/*
 * Contract for a tip view that can be activated, refreshed, given a message with a flag, and asked
 * for its mode.
 */
package zallaVel;

public abstract interface SideTipControl {
   public abstract void setActive(boolean active);

   public abstract void refresh();

   public abstract void showMessage(boolean flag, String message);

   public abstract int getMode();
}
