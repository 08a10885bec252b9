package com.alnoza.ebrochure.data.test;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveInputStreamAsPdfFileOnDirectoryUseCase_Factory implements Factory<SaveInputStreamAsPdfFileOnDirectoryUseCase> {
  @Override
  public SaveInputStreamAsPdfFileOnDirectoryUseCase get() {
    // Every call builds a new use case; only the factory itself is shared.
    return newInstance();
  }

  public static SaveInputStreamAsPdfFileOnDirectoryUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SaveInputStreamAsPdfFileOnDirectoryUseCase newInstance() {
    return new SaveInputStreamAsPdfFileOnDirectoryUseCase();
  }

  // The holder creates the shared factory only when create() first reads INSTANCE, and class
  // initialization makes that creation happen once even across threads.
  private static final class InstanceHolder {
    private static final SaveInputStreamAsPdfFileOnDirectoryUseCase_Factory INSTANCE = new SaveInputStreamAsPdfFileOnDirectoryUseCase_Factory();
  }
}
