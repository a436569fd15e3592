/*
 * An empty public final type with no fields or methods.
 */
package com.belladex.core;

public final class AdInfo {
}
