package com.alnoza.ebrochure.fsettings;

/**
 * Fills injected members of the given fragment after it is created.
 */
public interface DeleteUserAccountFragment_GeneratedInjector {
  void injectDeleteUserAccountFragment(DeleteUserAccountFragment deleteUserAccountFragment);
}
