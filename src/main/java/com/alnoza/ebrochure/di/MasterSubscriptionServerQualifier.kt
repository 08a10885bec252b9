/*
 * Runtime-retained Dagger qualifier that separates the subscription-server Retrofit from the
 * default one.
 */
package com.alnoza.ebrochure.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MasterSubscriptionServerQualifier
