/*
 * Argument types for repository calls; Gson writes each one as an element of the argument array.
 */
package com.rj.payinjoy.domain.argument

/**
 * Serialized as {"cardNo":...,"mobile":...} for updateBankCard.
 */
data class BindBankCardReq(val cardNo: String, val mobile: String)

class AddCreditCardReq
class BeServiceProviderReq
class BindBankCardSmsCodeReq
class CreateAccountFace2FaceReq
class CreateOrderReq
class CreditCardSmsCodeReq
class DeleteCreditCardReq
class ExtractionIncomeSmsCodeReq
class OcrReq
class PaymentRecordsReq
class PerformanceDetailReq
class QuickPayConfirmReq
class QuickPayReq
class RemarkNameReq
class SaveArrivalSettingReq
class SettleSettingReq
