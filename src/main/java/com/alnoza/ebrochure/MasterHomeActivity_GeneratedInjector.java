package com.alnoza.ebrochure;

/**
 * Simple interface with method to inject the dependencies to this class.
 */
public interface MasterHomeActivity_GeneratedInjector {
  /**
   * Implemented by ActivityC; a separate ActivityC instance serves each activity's injection.
   */
  void injectMasterHomeActivity(MasterHomeActivity masterHomeActivity);
}
