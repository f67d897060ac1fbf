/*
 * The activity component is cast to this type in ContentActivityBase.injectActivity().
 */
package com.quasavel.app_sections.content;

public interface ContentActivityInjector {
    void injectContentActivity(ContentActivity contentActivity);
}
