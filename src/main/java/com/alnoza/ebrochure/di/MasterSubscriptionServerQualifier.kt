package com.alnoza.ebrochure.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Tells the subscription-server Retrofit apart from the unqualified default one.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MasterSubscriptionServerQualifier
