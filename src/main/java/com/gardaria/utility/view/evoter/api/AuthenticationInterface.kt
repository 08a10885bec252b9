/*
 * Three no-argument callbacks: unauthorised user, close fragment, show subscriptions.
 */
package com.gardaria.utility.view.evoter.api

interface AuthenticationInterface
{
    fun unauthorisedUserCallback()
    fun closePresentFragment()
    fun displaySubscriptionPage()
}
