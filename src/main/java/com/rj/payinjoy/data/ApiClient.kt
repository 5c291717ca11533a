/*
 * create turns a Repo interface into a dynamic proxy whose every method becomes a call to call.
 * call does the blocking HTTP exchange inside Observable.fromCallable, so nothing is sent until
 * subscription. The work runs on whatever scheduler the subscriber picks, which is io through
 * ProxyFactory.
 */
package com.rj.payinjoy.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.ApiException
import com.rj.payinjoy.domain.croe.repo.Repo

import io.reactivex.Observable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/**
 * Serves every call of a [Repo]: POST <server_url><method> with the arguments as a JSON array; the
 * reply {"code":0,"msg":"...","data":...} gives data, any other code fails with msg.
 */
object ApiClient {
    private val gson = Gson()

    /**
     * Every Repo method must return a parameterized type such as Observable<X>, and X is what the
     * reply's data is parsed into. A method with no parameters gets null args, which is sent as
     * "[]".
     */
    fun <T : Repo> create(repo: Class<T>): T = repo.cast(Proxy.newProxyInstance(repo.classLoader, arrayOf(repo)) { _, method, args ->
        call<Any>(method.name, args ?: emptyArray(), (method.genericReturnType as ParameterizedType).actualTypeArguments[0])
    })

    fun <T> call(method: String, args: Array<out Any?>, type: Type): Observable<T> = Observable.fromCallable {
        val connection = URL(AppModule.getContext().getString(R.string.server_url) + method).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        // Arguments go out as a JSON array in parameter order, for example [memberId, amount,
        // cityName, productNo, cardNo]. Kotlin's toByteArray encodes as UTF-8, matching the
        // header.
        connection.outputStream.use { it.write(gson.toJson(args).toByteArray()) }
        val reply = connection.inputStream.reader().use { gson.fromJson(it, JsonObject::class.java) }
        // A non-zero code becomes an ApiException carrying the server's msg. ProxyFactory passes
        // it to onFailed unchanged.
        if (reply["code"].asInt != 0) throw ApiException(reply["msg"].asString)
        // The data field is converted to the type taken from the method's return type, for example
        // Boolean for hasDevice.
        gson.fromJson<T>(reply["data"], type)
    }
}
