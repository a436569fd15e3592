/*
 * Runs deferred actions in the order added, removing each one before it runs, so actions added
 * meanwhile run too.
 */
package com.belladex.core;

import java.util.ArrayList;
import java.util.List;

final class PendingActionQueue {

	private final List<PendingAction> actions = new ArrayList<>();

	final void add(PendingAction action) {
		actions.add(action);
	}

	final void runAll() {
		while (!actions.isEmpty())
			actions.remove(0).execute();
	}
}
