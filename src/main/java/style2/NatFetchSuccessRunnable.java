package style2;

final class NatFetchSuccessRunnable implements Runnable
{
	final NatLoader owner;
	final String mode;

	NatFetchSuccessRunnable(NatLoader loader, String mode)
	{
		owner = loader;
		this.mode = mode;
	}

	@Override
	public final void run()
	{
		if ("1".equals(mode))
			owner.owner.enableRadio.setChecked(true);
		else
			owner.owner.disableRadio.setChecked(true);
	}
}
