/*
 * The task that scheduleUpdate posts. When run, it drops pending copies of itself from the owner's
 * handler and asks for an immediate update of all accounts.
 */
package nz.org.cynorio.android.widgetscommon;

final class DelayedUpdateRunnable implements Runnable {
	final UpdateDispatcher owner;

	DelayedUpdateRunnable(final UpdateDispatcher owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.handler != null) {
			owner.handler.removeCallbacks(this);
		}
		owner.sendUpdateNow(-1L);
	}
}
