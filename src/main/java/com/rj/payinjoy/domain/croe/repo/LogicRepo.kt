/*
 * Declares, on top of Repo, the calls through which callers fetch and change home, order,
 * commodity, client, device, card, income, red packet, OCR, face, quick pay and net-in-auth data.
 * Every method returns an RxJava Observable, so a caller receives a value or an error only after
 * subscribing. Several calls pair up through shared types: SMS code requests beside card binding,
 * price adjustment init data beside the adjustment itself, and label init data fed back into label
 * creation. Nothing in the interface enforces an order between paired calls, so callers must keep
 * any required sequence themselves.
 */
package com.rj.payinjoy.domain.croe.repo

import com.rj.payinjoy.domain.ExtractionIncomeReq
import com.rj.payinjoy.domain.argument.AddCreditCardReq
import com.rj.payinjoy.domain.argument.BeServiceProviderReq
import com.rj.payinjoy.domain.argument.BindBankCardReq
import com.rj.payinjoy.domain.argument.BindBankCardSmsCodeReq
import com.rj.payinjoy.domain.argument.CreateAccountFace2FaceReq
import com.rj.payinjoy.domain.argument.CreateOrderReq
import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.argument.DeleteCreditCardReq
import com.rj.payinjoy.domain.argument.ExtractionIncomeSmsCodeReq
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.argument.PerformanceDetailReq
import com.rj.payinjoy.domain.argument.QuickPayConfirmReq
import com.rj.payinjoy.domain.argument.QuickPayReq
import com.rj.payinjoy.domain.argument.RemarkNameReq
import com.rj.payinjoy.domain.argument.SaveArrivalSettingReq
import com.rj.payinjoy.domain.argument.SettleSettingReq
import com.rj.payinjoy.domain.model.ActivitiesItem
import com.rj.payinjoy.domain.model.AdjustPriceItem
import com.rj.payinjoy.domain.model.ArrivalSettingsItem
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.BankBranchInfo
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.domain.model.BankInfo
import com.rj.payinjoy.domain.model.BusinessLicenseOCRResult
import com.rj.payinjoy.domain.model.CashProductWrapper
import com.rj.payinjoy.domain.model.ChannelAndSettleCardInfo
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.domain.model.CommodityItem
import com.rj.payinjoy.domain.model.CreateLabelInitData
import com.rj.payinjoy.domain.model.CreateOrderResult
import com.rj.payinjoy.domain.model.CustomerCenterResp
import com.rj.payinjoy.domain.model.DeviceMangerResp
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.model.ExtractionIncomeRecordResp
import com.rj.payinjoy.domain.model.FaceTokenResult
import com.rj.payinjoy.domain.model.GetCashBaseData
import com.rj.payinjoy.domain.model.GetRedPacketResult
import com.rj.payinjoy.domain.model.H5Info
import com.rj.payinjoy.domain.model.HomeManagerResp
import com.rj.payinjoy.domain.model.HomeResp
import com.rj.payinjoy.domain.model.ImUserInfo
import com.rj.payinjoy.domain.model.ImageBannerInfo
import com.rj.payinjoy.domain.model.MyCardBagResp
import com.rj.payinjoy.domain.model.MyClientListResp
import com.rj.payinjoy.domain.model.MyDevicesData
import com.rj.payinjoy.domain.model.NetInAuthBankInfo
import com.rj.payinjoy.domain.model.NetInAuthInfo
import com.rj.payinjoy.domain.model.NetInAuthInfoData
import com.rj.payinjoy.domain.model.NetInAuthInitData
import com.rj.payinjoy.domain.model.NetInAuthPictureInfoWrapper
import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.domain.model.NetInAuthResult
import com.rj.payinjoy.domain.model.NewestRebateInfo
import com.rj.payinjoy.domain.model.NotBindDevicesCodeItem
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.domain.model.OcrScanBankCardResp
import com.rj.payinjoy.domain.model.OcrScanIdCardResp
import com.rj.payinjoy.domain.model.OrderDetailResp
import com.rj.payinjoy.domain.model.OrderListItem
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.model.PayArg
import com.rj.payinjoy.domain.model.PaymentRecords
import com.rj.payinjoy.domain.model.PerformanceDetailResp
import com.rj.payinjoy.domain.model.ProductRateResp
import com.rj.payinjoy.domain.model.ProxyPolicyResp
import com.rj.payinjoy.domain.model.QRCodeInfo
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.domain.model.QuickPayResp
import com.rj.payinjoy.domain.model.QuickPayResult
import com.rj.payinjoy.domain.model.RedPacketBaseInfo
import com.rj.payinjoy.domain.model.ShareCopyItem
import com.rj.payinjoy.domain.model.SmsCodeResp
import com.rj.payinjoy.domain.model.SupportBanksItem
import com.rj.payinjoy.domain.model.TradeBillDetailResp
import com.rj.payinjoy.domain.model.TradeBillItem
import com.rj.payinjoy.domain.model.TradeBillItemWrapper
import com.rj.payinjoy.domain.model.UpgradeToProxyResp
import com.rj.payinjoy.domain.model.UploadImageResult
import com.rj.payinjoy.domain.model.UserInfoResp
import com.rj.payinjoy.domain.model.UserLevelResp
import com.rj.payinjoy.domain.mudeltype.AdjustPriceAction
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.domain.mudeltype.ProductNo

import io.reactivex.Observable

/**
 * Implementations must supply every method here. Only getBanks carries a default argument, and
 * overriding implementations inherit it without restating it.
 */
interface LogicRepo : Repo {

    fun getH5Info(): Observable<H5Info>

    fun getHome(): Observable<HomeResp>

    fun getManagerHomeData(): Observable<HomeManagerResp>

    fun getMyDevice(): Observable<MyDevicesData>

    fun getLastOneNotice(): Observable<NoticeItem>

    fun getMyCards(): Observable<MyCardBagResp>

    /**
     * Despite the is-prefix, the answer is emitted as a String, so callers must interpret its text
     * rather than test a Boolean.
     */
    fun isBankcardSettleChanged(): Observable<String>

    /**
     * Emits the same NoticeItem type as getLastOneNotice and as the elements of getNoticeList.
     */
    fun getNotice(): Observable<NoticeItem>

    /**查询客户中心界面显示内容*/
    fun getCustomerCenterData(): Observable<CustomerCenterResp>

    /**
     * keywords is non-nullable, so a filter value is always required. page and size are plain Ints
     * that the interface does not range-check, and whether paging counts from zero or one is left
     * to the implementation; the same holds for every page and size pair below.
     */
    fun getOrderList(keywords: String, page: Int, size: Int): Observable<List<OrderListItem>>

    fun getOrderDetail(orderNo: String): Observable<OrderDetailResp>

    fun getCommodityList(keywords: String, page: Int, size: Int): Observable<List<CommodityItem>>

    /**
     * Takes a Long id, while the commodity list is searched by keywords, so the id must come from
     * a listed CommodityItem or another source.
     */
    fun getCommodityDetail(commodityId: Long): Observable<CommodityDetailResp>

    /**
     * Emits CreateOrderResult, the same type getOrderInfo emits, so a created order can later be
     * looked up again by its order number.
     */
    fun createOrder(req: CreateOrderReq): Observable<CreateOrderResult>

    /**
     * isAgent is a nullable Boolean, which gives three states: true, false and null. Unlike the
     * other list queries, keywords comes last, after page and size.
     */
    fun queryMyClientList(type: ClientType, isAgent:Boolean?, page: Int, size: Int, keywords: String): Observable<MyClientListResp>

    fun getProductRateDetail(): Observable<ProductRateResp>

    /**
     * The parameter is named type but carries a whole PerformanceDetailReq.
     */
    fun getPerformanceDetail(type: PerformanceDetailReq): Observable<PerformanceDetailResp>

    fun getActivitiesList(page: Int, size: Int): Observable<List<ActivitiesItem>>

    fun getNoticeList(page: Int, size: Int): Observable<List<NoticeItem>>

    fun readNotice(noticeId: Long): Observable<Boolean>

    fun getDeviceManagerData(): Observable<DeviceMangerResp>

    fun getUpgradeProxyInitData(): Observable<UpgradeToProxyResp>

    fun beServiceProvider(req: BeServiceProviderReq): Observable<String>

    fun feedback(issues: String): Observable<String>

    fun getHelperDetailById(helperId: String): Observable<String>

    fun getAreaList(): Observable<List<Dict>>

    fun getProxyPolicyData(): Observable<ProxyPolicyResp>

    /**
     * Emits a TradeBillItemWrapper rather than a bare list, unlike getMyIncomeBillList, which
     * emits List<TradeBillItem> directly.
     */
    fun getTradeBills(page: Int, size: Int): Observable<TradeBillItemWrapper>

    /**
     * The time bounds are Strings whose format is not checked here, while loadPaymentRecordsV2
     * takes its start time as a Long.
     */
    fun getMyIncomeBillList(beginTime: String, endTime: String, page: Int, size: Int): Observable<List<TradeBillItem>>

    /**
     * needRebate is a required flag, so every caller must decide whether rebate details are
     * requested.
     */
    fun getTradeBillDetail(orderNo: String, needRebate: Boolean): Observable<TradeBillDetailResp>

    fun updateImUsers(): Observable<Boolean>

    fun queryNotificationOpenState(): Observable<Boolean>

    /**
     * Emits a Boolean, the same type queryNotificationOpenState reads back.
     */
    fun updateNotificationOpenState(open: Boolean): Observable<Boolean>

    fun queryImUserInfoByUsername(username: String): Observable<ImUserInfo>

    fun getReceivableRedPacketCount(): Observable<Int>

    fun getRedPacket(): Observable<GetRedPacketResult>

    fun getRedPacketDetail(): Observable<RedPacketBaseInfo>

    // 获取用户等级
    fun getUserLevel(): Observable<UserLevelResp>

    /**
     * Takes only a Long start time, while loadPaymentRecords takes a whole PaymentRecordsReq.
     */
    fun loadPaymentRecordsV2(beginTime: Long): Observable<List<PaymentRecords>>

    fun getPayArg(productId: Int): Observable<PayArg>

    fun getOrderInfo(orderNo: String): Observable<CreateOrderResult>

    fun getQRCodeShareInfo(): Observable<QRCodeShareInfo>

    fun getSpreadBanner(): Observable<List<ImageBannerInfo>>

    fun getShareCopyList(): Observable<List<ShareCopyItem>>

    /**
     * The amount is a String here, whereas getCashProducts, getCashByScan and
     * getDefaultTradeCreditCard take a Double.
     */
    fun getQRCodeInfo(amount: String): Observable<QRCodeInfo>

    /**
     * The parameter named id is a whole RemarkNameReq. The same naming appears in
     * saveArrivalSetting, loadPaymentRecords and uploadPictureByType.
     */
    fun setRemarkName(id: RemarkNameReq): Observable<String>

    fun bindTutor(mobile: String): Observable<String>

    fun getIncomeList(type: Int, page: Int, size: Int): Observable<NewestRebateInfo>

    /**
     * memberId is nullable, so a call with null must be handled by the implementation.
     */
    fun getMyCreditCards(memberId: Long?): Observable<List<BankCardInfo>>

    fun searchBankBranch(id: String, bankCode: String, cityCode: String): Observable<List<BankBranchInfo>>

    fun searchOpeningBanks(bankName: String): Observable<List<BankInfo>>

    /**
     * isModifyMode is passed here and again to addCreditCard; callers adding or modifying a card
     * should pass the same value to both.
     */
    fun sendSmsCodeWithAddCreditCard(req: CreditCardSmsCodeReq, isModifyMode: Boolean): Observable<SmsCodeResp>

    fun addCreditCard(req: AddCreditCardReq, isModifyMode: Boolean): Observable<String>

    fun deleteCreditCard(req: DeleteCreditCardReq): Observable<String>

    fun getExtractionIncomeRecord(page: Int, size: Int): Observable<ExtractionIncomeRecordResp>

    fun getNotBindDevicesCodeList(page: Int, size: Int): Observable<List<NotBindDevicesCodeItem>>

    fun getCreateLabelInitData(labelName: String): Observable<CreateLabelInitData>

    fun getSettleChannelAndCard(): Observable<ChannelAndSettleCardInfo>

    fun settleSetting(req: SettleSettingReq): Observable<String>

    fun getArrivalSettings(): Observable<List<ArrivalSettingsItem>>

    /**
     * Confirms with a Boolean, while settleSetting confirms with a String.
     */
    fun saveArrivalSetting(id: SaveArrivalSettingReq): Observable<Boolean>

    /**
     * Takes the same CreateLabelInitData type that getCreateLabelInitData emits, so that init data
     * can be filled in and passed back.
     */
    fun createLabel(req: CreateLabelInitData): Observable<String>

    fun bindLabelToUser(memberId: Long, label: String): Observable<String>

    fun deleteLabel(labelName: String): Observable<String>

    /**
     * Emits DevicesInfo, the same type getMyDeviceOnly emits.
     */
    fun bindDevice(deviceNo: String): Observable<DevicesInfo>

    fun getMyDeviceOnly(): Observable<DevicesInfo>

    fun sendExtractionIncomeSmsCode(req: ExtractionIncomeSmsCodeReq): Observable<String>

    /**
     * ExtractionIncomeReq is imported from the domain package itself, while its SMS code request
     * comes from domain.argument.
     */
    fun extractionIncome(req: ExtractionIncomeReq): Observable<String>

    fun chainDeviceNum(num: Int, memberId: Long): Observable<String>

    fun hasBoundCreditCard(): Observable<Boolean>

    fun sendSmsCodeForConfirmAccount(phone: String): Observable<Boolean>

    /**
     * Takes the same phone passed to sendSmsCodeForConfirmAccount plus the received code, and both
     * emit Boolean.
     */
    fun verifyQrCodeForConfirmAccount(phone: String, code: String): Observable<Boolean>

    /**
     * Emits the AdjustPriceItem list that adjustPrice takes back, keyed by the same memberId and
     * AdjustPriceAction.
     */
    fun getAdjustPriceInitData(memberId: Long, action: AdjustPriceAction): Observable<List<AdjustPriceItem>>

    /**
     * OcrReq is shared with ocrFace and ocrScanBankCard; each call yields a different result type,
     * and ocrFace yields only a String.
     */
    fun ocrScanIdCard(req: OcrReq): Observable<OcrScanIdCardResp>

    /**
     * Unlike the other OCR calls, this one takes a single String instead of an OcrReq.
     */
    fun ocrBusinessLicense(businessLicense: String): Observable<BusinessLicenseOCRResult>

    fun querySupportBanks(): Observable<List<SupportBanksItem>>

    fun ocrFace(req: OcrReq): Observable<String>

    fun ocrScanBankCard(req: OcrReq): Observable<OcrScanBankCardResp>

    fun adjustPrice(memberId: Long, action: AdjustPriceAction, rateList: List<AdjustPriceItem>): Observable<String>

    /**
     * Callers through this interface may omit onlySupport, which then arrives as null. The
     * nullable type leaves three cases, true, false and null, for the implementation to tell
     * apart.
     */
    fun getBanks(bankName: String, onlySupport: Boolean? = null): Observable<List<BankInfo>>

    fun createDeviceCodeByLabel(label: String): Observable<String>

    fun getOtherUserInfo(userId: Long): Observable<UserInfoResp>

    fun getNetInAuthInitData(): Observable<NetInAuthInitData>

    fun getBankInfoBySettleType(): Observable<NetInAuthBankInfo>

    fun createAccountFace2Face(req: CreateAccountFace2FaceReq): Observable<String>

    fun getFaceBizToken(type: FaceType, metaInfo: String): Observable<FaceTokenResult>

    /**
     * Takes the same FaceType as getFaceBizToken plus a token String and raw image bytes, and
     * emits a mutable list of PayAccountInfo.
     */
    fun verifyFace(faceType: FaceType, bizToken: String, bytes: ByteArray): Observable<MutableList<PayAccountInfo>>

    fun getDefaultTradeBankCard(): Observable<GetCashBaseData>

    fun isMustFacePay(): Observable<Boolean>

    /**
     * defAccount is nullable and has the same PayAccountInfo type that verifyFace emits; the
     * result type matches getDefaultTradeBankCard.
     */
    fun getDefaultTradeCreditCard(defAccount: PayAccountInfo?, amount: Double, cityName: String, productNo: ProductNo): Observable<GetCashBaseData>

    /**
     * Emits the domain CashProductWrapper, not the data-layer CashProductBeanWrapper; any mapping
     * between the two happens outside this interface.
     */
    fun getCashProducts(memberId: Long?, amount: Double,cityName: String, productNo: ProductNo, cardNo: String): Observable<CashProductWrapper>


    /**
     * Pairs with updateBankCard through the matching BindBankCardSmsCodeReq and BindBankCardReq
     * types.
     */
    fun sendSmsCodeWithBindBankCard(req: BindBankCardSmsCodeReq): Observable<SmsCodeResp>

    fun updateBankCard(req: BindBankCardReq): Observable<String>

    fun quickPayConfirm(req: QuickPayConfirmReq): Observable<QuickPayResult>

    /**
     * Emits the same QuickPayResult as quickPayConfirm, while quickPay itself emits a distinct
     * QuickPayResp.
     */
    fun queryQuickPayResult(orderNo: String): Observable<QuickPayResult>

    fun quickPay(req: QuickPayReq): Observable<QuickPayResp>

    /**
     * qrCodeNo is nullable while qrCodeData and amount are required.
     */
    fun getCashByScan(qrCodeData: String, amount: Double, qrCodeNo: String?): Observable<String>

    fun loadPaymentRecords(id: PaymentRecordsReq): Observable<List<PaymentRecords>>

    fun idCardAuthentication(): Observable<String>

    fun isNetInAuthOvertime(): Observable<Boolean>

    fun getNetInAuthInfoData(): Observable<NetInAuthInfoData>

    fun uploadPictureByType(id: NetInAuthPictureUploadInfo): Observable<UploadImageResult>

    /**
     * Emits the same NetInAuthResult type that checkBaseInfoResult emits.
     */
    fun commitNetInAuthInfo(info: NetInAuthInfo): Observable<NetInAuthResult>

    fun getNetInAuthPictureCache(): Observable<NetInAuthPictureInfoWrapper>

    /**
     * Takes the channel identifiers as a list of Strings and emits an AuthResult, unlike
     * commitNetInAuthInfo, which emits a NetInAuthResult.
     */
    fun netInAuthDataUploadCommit(channels: MutableList<String>): Observable<AuthResult>

    fun checkBaseInfoResult(): Observable<NetInAuthResult>

    /**
     * The image is passed as a String, not as raw bytes as in verifyFace.
     */
    fun uploadIdCardInHand(idCardImage: String): Observable<String>
}
