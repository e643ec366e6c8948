/*
 * Runnable that passes one stored page code to PageLoader.dispatchPage, so a dispatch can be
 * queued to run later on a thread or executor.
 */
package com.valrelio.alarmix.dispatch;

import com.valrelio.alarmix.dispatch.registry.PageLoader;

public final class LoadPageTask
	implements Runnable {
	private int page;
	private PageLoader loader;

	public LoadPageTask(PageLoader loader, int page) {
        this.page = page;
        this.loader = loader;
    }

    @Override
    public final void run() {
		this.loader.dispatchPage(this.page);
    }
}
