package com.alnoza.ebrochure;

/**
 * Derived component dependencies representing the Hilt component tree for the application.
 */
class EBrochureApplication_ComponentTreeDeps {
}
