/*
 * Hilt module in the singleton component that builds two Retrofit instances sharing ApiClient's
 * OkHttp client and a Gson converter. One uses ApiClient's base URL, and the other uses the
 * subscription base URL under MasterSubscriptionServerQualifier. The unqualified Retrofit backs
 * the user, brochure, leads and download APIs, while only SubscriptionApi takes the qualified
 * instance. Every binding is a singleton, so the app shares one instance of each.
 */
package com.alnoza.ebrochure.di

import com.alnoza.ebrochure.api.BrochureApiInterface
import com.alnoza.ebrochure.api.DownloadFileApi
import com.alnoza.ebrochure.api.LeadsAndNotificationApi
import com.alnoza.ebrochure.api.SubscriptionApi
import com.alnoza.ebrochure.utility.MasterConstant
import com.gardaria.utility.view.evoter.api.ApiClient
import com.gardaria.utility.view.evoter.api.ApiInterface

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiClient.serverBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiClient.okHttpClient)
            .build()
    }

    /**
     * The qualifier keeps this binding apart from the unqualified Retrofit, since Dagger would
     * otherwise see two providers of the same type.
     */
    @Provides
    @MasterSubscriptionServerQualifier
    @Singleton
    fun provideRetrofitForSubscription(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(MasterConstant.BASE_URL_SUBSCRIPTION)
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiClient.okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideUserApi(retrofit: Retrofit): ApiInterface {
        return retrofit.create(ApiInterface::class.java)
    }

    @Provides
    @Singleton
    fun provideBrochureApi(retrofit: Retrofit): BrochureApiInterface {
        return retrofit.create(BrochureApiInterface::class.java)
    }

    @Provides
    @Singleton
    fun provideLeadsAndNotificationApi(retrofit: Retrofit): LeadsAndNotificationApi {
        return retrofit.create(LeadsAndNotificationApi::class.java)
    }

    /**
     * Without the qualifier on its parameter, subscription calls would use the default server's
     * base URL.
     */
    @Provides
    @Singleton
    fun provideSubscriptionApi(@MasterSubscriptionServerQualifier retrofit: Retrofit): SubscriptionApi {
        return retrofit.create(SubscriptionApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDownloadFileApi(retrofit: Retrofit): DownloadFileApi {
        return retrofit.create(DownloadFileApi::class.java)
    }
}
