package style2;

import com.sydalia.ui.LoadingDialog;

final class NetworkFetchDoneRunnable implements Runnable
{
	final NetworkLoader owner;

	NetworkFetchDoneRunnable(NetworkLoader loader)
	{
		owner = loader;
	}

	@Override
	public final void run()
	{
		LoadingDialog.close();
	}
}
