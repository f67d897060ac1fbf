/*
 * Wraps a single non-null DataXX in the data field.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class CompoundDetails(val data: DataXX)
