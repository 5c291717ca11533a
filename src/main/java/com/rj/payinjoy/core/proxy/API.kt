/*
 * Repository singletons built on first access: LOGIC wraps the generated proxy in LogicRepoImpl,
 * and AUTH is the proxy itself.
 */
package com.rj.payinjoy.core.proxy

import com.rj.payinjoy.data.ApiClient
import com.rj.payinjoy.data.LogicRepoImpl
import com.rj.payinjoy.domain.croe.repo.AuthRepo
import com.rj.payinjoy.domain.croe.repo.LogicRepo

object API {
    val LOGIC: LogicRepo = LogicRepoImpl(ApiClient.create(LogicRepo::class.java))

    val AUTH: AuthRepo = ApiClient.create(AuthRepo::class.java)
}
