/*
 * Resets its slot to the Default type through setItemType, which saves the change. The remove
 * button of remove-only items runs it.
 */
package zallaVel;

final class RemoveItemRunnable implements Runnable
{
    final QuickAccessBar bar;
    RemoveItemRunnable(QuickAccessBar bar, int position) {
        this.bar = bar;
        this.position = position;
    }

    private final int position;
    @Override
    public void run() {
        this.bar.setItemType(position, MetroItemType.Default.ordinal());
    }
}
