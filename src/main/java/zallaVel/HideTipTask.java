/*
 * Runnable that calls setTipShown(false) on the given SideTipLayout_Camera when run.
 */
package zallaVel;

final class HideTipTask implements Runnable
{
	final SideTipLayout_Camera camera;
	
	HideTipTask(final SideTipLayout_Camera _camera){
		this.camera = _camera;
	}

	@Override
	public final void run() {
		this.camera.setTipShown(false);
	}

}
