/*
 * Gives the camera layout press feedback: touch down switches its background to colorWifiDiskEnd,
 * and up or cancel restores colorWifiDiskStart.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class TouchHighlightListener implements View.OnTouchListener
{
	final SideTipLayout_Camera camera;
	
	TouchHighlightListener(final SideTipLayout_Camera _camera){
		this.camera = _camera;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_DOWN){  
    		this.camera.setBackgroundColor(MainMetro_Cpy.colorWifiDiskEnd);
    	}  
    	else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){  
    		this.camera.setBackgroundColor(MainMetro_Cpy.colorWifiDiskStart);
    	}
		// Returning false leaves the event unconsumed, so click handling on the view still
		// proceeds.
		return false;
	}

}
