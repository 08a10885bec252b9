package com.alnoza.ebrochure.fnotification;

/**
 * The injecting component sets this fragment's injected members through this method.
 */
public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
