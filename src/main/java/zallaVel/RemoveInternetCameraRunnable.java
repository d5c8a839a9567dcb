/*
 * Resets one quick access slot to the Default type through setItemType, which also saves it. The
 * internet camera dialog's remove button runs it.
 */
package zallaVel;

final class RemoveInternetCameraRunnable implements Runnable
{
    final QuickAccessBar bar;
    RemoveInternetCameraRunnable(QuickAccessBar bar, int position) {
        this.bar = bar;
        this.position = position;
    }

    private final int position;
    @Override
    public void run() {
        this.bar.setItemType(position, MetroItemType.Default.ordinal());
    }

}
