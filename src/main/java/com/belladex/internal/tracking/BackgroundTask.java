/*
 * Each execute runs the Runnable on a new thread and does not wait for it.
 */
package com.belladex.internal.tracking;

public final class BackgroundTask {

	private final Runnable work;

	public BackgroundTask(Runnable work) {
		this.work = work;
	}

	public final void execute() {
		new Thread(work).start();
	}
}
