/*
 * The activity component is cast to this type in SendMessageActivityBase.injectActivity().
 */
package com.quasavel.app_sections.listings.send_message;

public interface SendMessageActivityInjector {
    void injectSendMessageActivity(SendMessageActivity sendMessageActivity);
}
