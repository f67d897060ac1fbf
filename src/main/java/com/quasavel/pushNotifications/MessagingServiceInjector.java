/*
 * Declares the hook through which the component injects the messaging service.
 */
package com.quasavel.pushNotifications;

public interface MessagingServiceInjector {
  void injectMessagingService(QuasavelFirebaseMessagingService service);
}
