/*
 * Single-method callback that receives a result object, which may be null.
 */
package com.belladex.tracking;

public interface ResultCallback {
	void onResult(Object result);
}
