package style2;

final class StorageStatusRunnable implements Runnable
{
	final StorageLoadTask owner;
	final String body;

	StorageStatusRunnable(StorageLoadTask task, String body)
	{
		owner = task;
		this.body = body;
	}

	@Override
	public final void run()
	{
		SettingStorageSetting.loadStatus(owner.setting, body);
	}
}
