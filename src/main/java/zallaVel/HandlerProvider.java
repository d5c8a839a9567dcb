/*
 * Lets callers get an Android Handler to post work onto.
 */
package zallaVel;

import android.os.Handler;

public interface HandlerProvider {
	Handler getHandler();
}
