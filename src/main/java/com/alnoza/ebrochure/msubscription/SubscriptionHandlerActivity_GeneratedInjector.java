package com.alnoza.ebrochure.msubscription;

public interface SubscriptionHandlerActivity_GeneratedInjector {
  /**
   * Sets the injected fields on the given activity; call this before any of them are read.
   */
  void injectSubscriptionHandlerActivity(SubscriptionHandlerActivity subscriptionHandlerActivity);
}
