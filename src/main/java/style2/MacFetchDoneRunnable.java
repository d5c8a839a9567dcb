package style2;

import com.sydalia.ui.LoadingDialog;

final class MacFetchDoneRunnable implements Runnable
{
	final MacFilterLoader owner;

	MacFetchDoneRunnable(MacFilterLoader loader)
	{
		owner = loader;
	}

	@Override
	public final void run()
	{
		LoadingDialog.close();
	}
}
