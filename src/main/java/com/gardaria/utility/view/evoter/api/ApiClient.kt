/*
 * Lazily builds one shared Retrofit instance for MasterConstant.BASE_URL, with Gson for bodies and
 * an OkHttpClient that adds no-cache headers to every request. getApiClient builds it on the first
 * call and returns the same instance after that.
 */
package com.gardaria.utility.view.evoter.api

import com.alnoza.ebrochure.utility.MasterConstant
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient
{
    companion object
    {

        @JvmField
        var masterRetrofit:Retrofit?=null
        // The getter reads the constant on every access, but the value only matters once, when the
        // Retrofit instance is first built.
        internal val serverBaseUrl get() = MasterConstant.BASE_URL
        // Read, connect and write each allow 300 seconds before OkHttp gives up.
        internal val okHttpClient = OkHttpClient.Builder()
            .readTimeout(300, TimeUnit.SECONDS)
            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .addInterceptor(object: Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                        .newBuilder()
                        .addHeader("Cache-Control", "no-cache")
                        .addHeader("Cache-Control", "no-store")
                        .build()
                    return chain.proceed(request)
                }
            })
            .build()


        @JvmStatic
        fun getApiClient(): Retrofit {
            if (masterRetrofit==null)
            {
                // Set as a process-wide system property, and only on the call that builds the
                // client.
                System.setProperty("http.keepAlive", "false")
                masterRetrofit= Retrofit.Builder()
                    .baseUrl(serverBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
            }
            // If the public field is later set back to null, the next call builds a new instance.
            return masterRetrofit!!
        }
    }

}
