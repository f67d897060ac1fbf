/*
 * Declares ProjectUnit as a class with no body, so it holds no state.
 */
package com.quasavel.compounds.newProjectDetails.domain.model

class ProjectUnit
