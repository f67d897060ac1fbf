/*
 * Named ratio constants whose values are stored in key as Doubles.
 */
package com.quasavel.compounds.filter.activity

enum class RatioValue(val key: Double) {
	ZERO(0.0),
	HALF(0.5);
}
