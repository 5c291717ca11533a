/*
 * Server checks that gate collecting payments, each served by ApiClient under its method name.
 */
package com.rj.payinjoy.domain.croe.repo

import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.mudeltype.GetCashCondition

import io.reactivex.Observable

interface AuthRepo : Repo {

    fun checkGetCashCondition(): Observable<GetCashCondition>

    fun hasDevice(): Observable<Boolean>

    fun queryAuthStatus(): Observable<AuthStatus>
}
