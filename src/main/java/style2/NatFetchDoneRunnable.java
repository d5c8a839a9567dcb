package style2;

import com.sydalia.ui.LoadingDialog;

final class NatFetchDoneRunnable implements Runnable
{
	final NatLoader owner;

	NatFetchDoneRunnable(NatLoader loader)
	{
		owner = loader;
	}

	@Override
	public final void run()
	{
		LoadingDialog.close();
	}
}
