/*
 * A deferred step that PendingActionQueue runs once, in the order it was queued.
 */
package com.belladex.core;

interface PendingAction {
	void execute();
}
