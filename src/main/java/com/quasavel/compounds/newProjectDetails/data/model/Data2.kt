/*
 * compoundDetails is nullable, so an instance can be built without any details.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class Data2(val compoundDetails: CompoundDetails?)
