/*
 * Function object that title-cases the first character per the default locale.
 */
package com.alnoza.ebrochure.repository

import java.util.Locale

object CreateImageBrochureCapitalizer : (String) -> CharSequence {
    override fun invoke(s: String): CharSequence {
        return s.capitalize(Locale.getDefault())
    }
}
