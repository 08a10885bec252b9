package com.alnoza.ebrochure.fbrochure;

/**
 * Sets injected members on an existing BrochureActionAndFragHandler, not constructor arguments.
 */
public interface BrochureActionAndFragHandler_GeneratedInjector {
  void injectBrochureActionAndFragHandler(BrochureActionAndFragHandler brochureActionAndFragHandler);
}
