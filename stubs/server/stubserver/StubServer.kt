// Stand-in for the app's server, which cannot be had: a small HTTP server on 127.0.0.1 that keeps one
// signed-in user's state in memory, seeded from seed.json, and answers the calls the app makes.
// Wire: POST /<method> with the arguments as a JSON array; reply {"code":0,"msg":"ok","data":...},
// or code 1 and the reason in msg.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

class StubServer(port: Int) {
    class Code(val code: String, val label: String, var bound: Boolean)

    class State {
        var balance = 0.0
        var todayRebateAmount = 0.0
        var banners = JsonArray()
        var authStatus = ""
        var settleCardChanged = false
        var card: JsonObject? = null
        var accounts = JsonArray()
        var city = JsonObject()
        var products = JsonArray()
        var labels = mutableListOf<String>()
        var bindType = 0
        var codes = mutableListOf<Code>()
        var customerCenter = listOf<String>()
        val faceTokens = mutableMapOf<String, String>()
        var lastCode: String? = null
    }

    private class Failure(message: String) : Exception(message)

    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    var state = seed()
        private set

    init {
        http.createContext("/") { handle(it) }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    /** Back to the seeded state. */
    fun reset() {
        state = seed()
    }

    private fun seed() = javaClass.getResourceAsStream("/seed.json")!!.reader(Charsets.UTF_8).use { gson.fromJson(it, State::class.java) }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestURI.path.removePrefix("/")
        val args = JsonParser.parseReader(exchange.requestBody.reader(Charsets.UTF_8)).asJsonArray
        val reply = JsonObject()
        try {
            val data = synchronized(this) { answer(method, args) }
            reply.addProperty("code", 0)
            reply.addProperty("msg", "ok")
            reply.add("data", gson.toJsonTree(data))
        } catch (e: Failure) {
            reply.addProperty("code", 1)
            reply.addProperty("msg", e.message)
        }
        val body = reply.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun answer(method: String, args: JsonArray): Any = with(state) {
        when (method) {
            "getManagerHomeData" -> mapOf("rebateTotal" to mapOf("balance" to balance, "todayRebateAmount" to todayRebateAmount),
                    "bannerList" to banners)
            "queryAuthStatus" -> authStatus
            "hasDevice" -> codes.any { it.bound }
            "checkGetCashCondition" -> when {
                authStatus == "NOT_AUTH" -> "NOT_AUTH"
                codes.none { it.bound } -> "NOT_BIND_DEVICE"
                settleCardChanged -> "BANKCARD_SETTLE_CHANGED"
                else -> "PASS"
            }
            "getFaceBizToken" -> UUID.randomUUID().toString().also { faceTokens[it] = args[0].asString }
                    .let { mapOf("faceType" to args[0].asString, "token" to it) }
            "verifyFace" -> {
                if (faceTokens[args[1].asString] != args[0].asString) throw Failure("刷脸认证失败，请重新认证")
                faceTokens.remove(args[1].asString)
                accounts
            }
            "getDefaultTradeCreditCard" -> (card ?: throw Failure("请先绑定银行卡")).deepCopy().apply {
                addProperty("cityCode", city["cityCode"].asString)
                addProperty("cityName", args[2].asString.ifEmpty { city["cityName"].asString })
                addProperty("longitude", city["longitude"].asDouble)
                addProperty("latitude", city["latitude"].asDouble)
                add("products", products)
                addProperty("errorCode", 0)
                addProperty("message", "")
            }
            "getCashProducts" -> city.deepCopy().apply { add("list", products) }
            "getQRCodeInfo" -> args[0].asString.let { amount ->
                mapOf("qrCode" to "payinjoy://pay?account=${accounts[0].asJsonObject["accountNo"].asString}&amount=$amount", "amount" to amount)
            }
            "updateBankCard" -> {
                val req = args[0].asJsonObject
                if (!req["cardNo"].asString.matches(Regex("\\d{12,19}"))) throw Failure("银行卡号有误")
                if (!req["mobile"].asString.matches(Regex("1\\d{10}"))) throw Failure("手机号有误")
                card = (card ?: JsonObject()).apply {
                    addProperty("cardNo", req["cardNo"].asString)
                    addProperty("mobile", req["mobile"].asString)
                }
                "绑定成功"
            }
            "getDeviceManagerData" -> mapOf("storeDto" to mapOf(
                    "totalNum" to codes.size, "directBindNum" to codes.count { it.bound }, "allotNum" to 0,
                    "surplusNum" to codes.count { !it.bound }, "templateName" to labels.firstOrNull(),
                    "deviceNo" to lastCode, "deviceBindType" to bindType), "templateList" to labels)
            "createDeviceCodeByLabel" -> {
                if (args[0].asString !in labels) throw Failure("标签不存在")
                "PJ${10000001 + codes.size}".also { codes += Code(it, args[0].asString, false); lastCode = it }
            }
            "deleteLabel" -> {
                val label = args[0].asString
                if (label == labels.firstOrNull()) throw Failure("默认标签不能删除")
                if (!labels.remove(label)) throw Failure("标签不存在")
                "删除成功"
            }
            "getMyDevice" -> mapOf("list" to codes.filter { it.bound }.map { mapOf("deviceNo" to it.code) })
            "bindDevice" -> {
                val code = codes.find { it.code == args[0].asString } ?: throw Failure("设备号不存在")
                if (code.bound) throw Failure("该设备已被绑定")
                code.bound = true
                mapOf("deviceNo" to code.code)
            }
            "getCustomerCenterData" -> mapOf("list" to customerCenter.map { mapOf("title" to it) })
            else -> throw Failure("未知的接口：$method")
        }
    }

}
