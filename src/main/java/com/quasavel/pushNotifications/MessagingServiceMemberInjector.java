/*
 * Static setter that stores a PushNotificationHandler in the messaging service's
 * payLoadNotificationInterface field, filling that dependency on an existing instance.
 */
package com.quasavel.pushNotifications;

public final class MessagingServiceMemberInjector {
  public static void injectPushNotificationHandler(
      QuasavelFirebaseMessagingService quasavelFirebaseMessagingServiceBase,
      PushNotificationHandler payLoadNotificationInterface) {
    quasavelFirebaseMessagingServiceBase.payLoadNotificationInterface = payLoadNotificationInterface;
  }
}
