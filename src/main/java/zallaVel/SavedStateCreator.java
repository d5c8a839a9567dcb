/*
 * Parcelable creator that rebuilds a WaterWaveView.SavedState from a Parcel and allocates
 * SavedState arrays of the requested size.
 */
package zallaVel;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	SavedStateCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel in) {
		return new WaterWaveView.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new WaterWaveView.SavedState[size];
	}
}
