package com.quasavel.app_sections.search.searchResult.cyraTraGeneration;

public interface CyraTraGenerationInjector {
    /**
     * CyraTraGenerationActivityBase.injectActivity() casts the activity component to this.
     */
    void injectCyraTraGenerationActivity(CyraTraGenerationActivity cyraTraGenerationActivity);
}
