/*
 * Wraps the Play Billing client for connecting, querying products, purchases and purchase history,
 * launching purchases, and consuming or acknowledging them, for subclasses that supply the product
 * ids. Call connect first: every other public call checks the connected flag and the client, and
 * reports a not-connected failure through its callback when either is missing. Each query
 * registers its callback with the shared notifier under userKey, or sessionId when no key is set,
 * then starts an async client call. Client responses are posted to the main-thread handler, then
 * turned into a success flag, a readable result string and a copied or filtered list.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.UUID

/**
 *
 *
 * 查询商品  queryInAppSkuIds(),querySubsSkuIds() 两个方法必须重写
 */
abstract class BillingManager(private val context: Context) {
    //购买结果监听回调
    private var purchaseListener: ((Int, String, List<Purchase>) -> Unit)? = null

    //连接
    private var connected = false
    //核心类,提供所有消费、订阅等接口

    private var billingClient: BillingClient? = null
    //订阅类型
    private val SUBS: String = "subs"
    //app内商品
    private val INAPP: String = "inapp"
    //本次会话的唯一性id
    private val sessionId: String
    //用户唯一id
    private var userKey: String
    /**
     * Shared by every query, launch and connect path; callbacks are registered here before the
     * call starts, and results are delivered back through its notify methods.
     */
    private val callbackNotifier: BillingCallbackNotifier
    //cache
    private val inAppSkuIds: Lazy<MutableList<String>> = lazy { queryInAppSkuIds() }
    /**
     * Both product-id lists come from the abstract query methods, called once on first use by
     * createProducts and then cached for the life of this manager.
     */
    private val subsSkuIds: Lazy<MutableList<String>> = lazy { querySubsSkuIds() }
    //用于在主线程中进行回调
    private val handler: Handler
    /**
     * Given to the client built in connect, so it receives the results of billing flows started by
     * launchPurchase.
     */
    private val purchasesUpdatedListener: PurchaseUpdateListener

    /**
     * sessionId is a random UUID per manager instance and becomes the callback key while userKey
     * stays empty.
     */
    init {
        userKey = ""
        callbackNotifier = BillingCallbackNotifier()
        handler = Handler(Looper.getMainLooper())
        purchasesUpdatedListener = PurchaseUpdateListener()
        sessionId = UUID.randomUUID().toString()
    }

    abstract fun queryInAppSkuIds(): MutableList<String>

    abstract fun querySubsSkuIds(): MutableList<String>

    /**
     * Open so a subclass can build the client differently; connect calls it again each time it
     * finds no connected client.
     */
    open fun createBillingClient(
        context: Context,
        listener: PurchasesUpdatedListener
    ): BillingClient {
        return BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases()
            .build()
    }

    protected fun notConnectedMessage(): String {
        return " isServiceConnected is false  or  mBillingClient is null !!"
    }

    protected fun getInAppSkuIds(): List<String> {
        return inAppSkuIds.value
    }

    protected fun getSubsSkuIds(): List<String> {
        return subsSkuIds.value
    }

    protected fun describePurchase(purchase: Purchase): String {
        return ("purchaseState : "
                + purchase.purchaseState
                + "  , isAcknowledged : "
                + purchase.isAcknowledged
                + " , isAutoRenewing : "
                + purchase.isAutoRenewing)
    }

    protected fun describeResult(result: BillingResult): String {
        return ("BillingResponseCode : "
                + result.responseCode
                + "  , debugMessage : "
                + result.debugMessage)
    }

    /**
     * True only after onBillingSetupFinished reported OK and no disconnect has cleared the client
     * since.
     */
    val isReady: Boolean
        get() = connected && (billingClient != null)

    protected fun isOk(result: BillingResult): Boolean {
        return result.responseCode == BillingResponseCode.OK
    }

    /**
     * Looks up details for every id of skuType, then launches the flow for the first product whose
     * id equals skuId; failures are reported at once, but a successful launch reports nothing
     * here.
     */
    fun launchPurchase(
        activity: Activity,
        skuType: String,
        skuId: String,
        purchaseResult: (Boolean, String, List<Purchase>) -> Unit
    ) {
        // The purchase callback stays registered so PurchaseUpdateListener can report the real
        // outcome once the flow ends.
        callbackNotifier.registerPurchaseCallback(if (TextUtils.isEmpty(userKey)) sessionId else userKey,purchaseResult)
        if (!connected || billingClient == null) {
            callbackNotifier.notifyPurchaseResult(false, notConnectedMessage(), ArrayList())
        } else {
            querySkuDetails(skuType) { success, message, value ->
                if (!success || value.isEmpty()) {
                    callbackNotifier.notifyPurchaseResult(
                        false,
                        message,
                        ArrayList()
                    )
                } else {
                    var isExist = false
                    // any stops at the first product that returns true, so only one flow is
                    // launched even if several details share skuId.
                    value.any {
                        if (it.productId == skuId) {
                            isExist = true
                            //skuDetail可能有多个,暂时用第一个
                            val billingResult = buildLaunchResult(activity, it)
                            // A successful launch goes without notification here; the outcome
                            // arrives later via onPurchasesUpdated.
                            if (!isOk(billingResult)) {
                                callbackNotifier.notifyPurchaseResult(
                                    false,
                                    describeResult(
                                        billingResult
                                    ),
                                    ArrayList()
                                )
                            }
                            true
                        } else {
                            false
                        }
                    }

                    // Reached when the query succeeded but none of the returned products has
                    // skuId, for example an id missing from queryInAppSkuIds.
                    if (!isExist) {
                        callbackNotifier.notifyPurchaseResult(
                            false,
                            "no exist sku id !!!!",
                            ArrayList()
                        )
                    }
                }
            }
        }
    }

    fun launchInAppPurchase(
        activity: Activity,
        skuId: String,
        purchaseResult: (Boolean, String, List<Purchase>) -> Unit
    ) {
        launchPurchase(activity, INAPP, skuId, purchaseResult)
    }

    /**
     * The details callback is registered per skuType, and the async answer goes through
     * handleProductDetailsResponse to the main thread.
     */
    private fun querySkuDetails(
        skuType: String,
        queryResult: (Boolean, String, List<ProductDetails>) -> Unit
    ) {
        callbackNotifier.registerProductDetailsCallback(skuType, if (TextUtils.isEmpty(userKey)) sessionId else userKey,queryResult)
        if (!connected || billingClient == null) {
            callbackNotifier.notifyProductDetailsResult(skuType, false, notConnectedMessage(), ArrayList())
            return
        }
        val params =
            QueryProductDetailsParams.newBuilder()
                .setProductList(createProducts(skuType))
                .build()

        val result = billingClient!!
        result.queryProductDetailsAsync(
            params,
            ProductDetailsResponseListener { billingResult, value ->
                handleProductDetailsResponse(
                    skuType,
                    billingResult,
                    value
                )
            })
    }

    /**
     * Builds one Product entry per cached id of the matching type; any skuType other than "inapp"
     * or "subs" yields an empty list.
     */
    private fun createProducts(skuType: String): List<QueryProductDetailsParams.Product> {
        val productList =
            arrayListOf<QueryProductDetailsParams.Product>()
        if (skuType == INAPP) {
            getInAppSkuIds().forEach {
                val product =
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(skuType)
                        .setProductId(it)
                        .build()
                productList.add(product)
            }

        } else if (skuType == SUBS) {
            getSubsSkuIds().forEach {
                val product =
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(skuType)
                        .setProductId(it)
                        .build()
                productList.add(product)
            }
        }

        return productList
    }

    fun queryInAppHistory(queryResult: (Boolean, String, List<Any>) -> Unit) {
        queryHistory(INAPP, queryResult)

    }

    /**
     * History entries are passed on untyped as List<Any>; the client answer is handled by
     * handleQueryResponse.
     */
    private fun queryHistory(skuType: String, queryResult: (Boolean, String, List<Any>) -> Unit) {
        callbackNotifier.registerPurchaseHistoryCallback( if (TextUtils.isEmpty(userKey)) sessionId else userKey,skuType, queryResult)
        if (!connected || billingClient == null) {

            callbackNotifier.notifyPurchaseHistoryResult(skuType, false, notConnectedMessage(), ArrayList())

            return
        }

        val params =
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(skuType)
                .build()

        val result = this.billingClient!!
        result.queryPurchaseHistoryAsync(
            params,
            PurchaseHistoryResponseListener { billingResult, value ->
                handleQueryResponse(
                    skuType,
                    billingResult,
                    value
                )
            })
    }

    fun querySkuDetailsInApp(
        queryResult: (Boolean, String, List<ProductDetails>) -> Unit
    ) {
        querySkuDetails(INAPP, queryResult)
    }

    /**
     * Accepts any product type string; subscriptions need "subs". Only purchases in the PURCHASED
     * state reach queryResult, see postPurchases.
     */
    fun queryPurchasesOfType(
        skuType: String,
        queryResult: (Boolean, String, List<Purchase>) -> Unit
    ) {
        callbackNotifier.registerPurchasesCallback(if (TextUtils.isEmpty(userKey)) sessionId else userKey,skuType, queryResult)
        if (!connected || billingClient == null) {
            callbackNotifier.notifyPurchasesResult(skuType, false, notConnectedMessage(), ArrayList())
            return
        }


        // 注意订阅是 subs
        val params =
            QueryPurchasesParams.newBuilder()
                .setProductType(skuType)
                .build()

        val result = billingClient!!
        result.queryPurchasesAsync(params) { billingResult, list ->
            handlePurchasesResponse(skuType, billingResult, list)
        }

    }

    fun queryInAppPurchases(queryResult: (Boolean, String, List<Purchase>) -> Unit) {
        queryPurchasesOfType(INAPP, queryResult)
    }

    private fun handleProductDetailsResponse(
        skuType: String,
        billingResult: BillingResult,
        value: List<ProductDetails>
    ) {
        // Billing listeners may run off the main thread, so delivery is moved onto the main looper
        // before any callback runs.
        handler.post { postProductDetails(value, skuType, billingResult) }
    }

    /**
     * The copy gives callers a list of their own rather than the client's.
     */
    private fun postProductDetails(list: List<ProductDetails>, skuType: String, billingResult: BillingResult) {
        val balanceList: MutableList<ProductDetails> =
            ArrayList()
        balanceList.addAll(list)
        callbackNotifier.notifyProductDetailsResult(skuType, isOk(billingResult), describeResult(billingResult), balanceList)
    }

    private fun handleQueryResponse(
        skuType: String,
        billingResult: BillingResult,
        value: List<Any>?
    ) {
        handler.post { postQueryResult(value, skuType, billingResult) }
    }

    /**
     * A null history list becomes an empty one, so the callback always receives a non-null list.
     */
    private fun postQueryResult(list: List<Any>?, skuType: String, billingResult: BillingResult) {
        val balanceList: MutableList<Any> =
            ArrayList()
        if (list != null) {
            balanceList.addAll(list)
        }
        callbackNotifier.notifyPurchaseHistoryResult(skuType, isOk(billingResult), describeResult(billingResult), balanceList)
    }

    private fun handlePurchasesResponse(
        skuType: String,
        billingResult: BillingResult,
        pl: List<Purchase>
    ) {
        handler.post { postPurchases(pl, skuType, billingResult) }
    }

    /**
     * Drops every purchase that is not PURCHASED; for example three purchases with one PENDING
     * deliver two, while the success flag still comes from the response code.
     */
    private fun postPurchases(pl: List<Purchase>, skuType: String, billingResult: BillingResult) {
        val balanceList: MutableList<Purchase> =
            ArrayList()
        for (purchase in pl) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                balanceList.add(purchase)
            }
        }
        callbackNotifier.notifyPurchasesResult(skuType, isOk(billingResult), describeResult(billingResult), balanceList)
    }

    /**
     * Builds flow params for a single product; subscriptions get the offer token of their first
     * offer, while in-app products have no offer details and so get no token.
     */
    private fun buildLaunchResult(activity: Activity, productDetails: ProductDetails): BillingResult {
        var offerToken: String = ""
        val list = productDetails.subscriptionOfferDetails

        //注意订阅是个OfferToken,眼睛瞎了才找不到
        //暂时用第一个,即列表中的第一个
        if (list != null) {
            // A null entry or null token leaves offerToken empty, and the setOfferToken step is
            // then skipped.
            offerToken = list[0]?.offerToken ?: ""
        }
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        //Set offer token.  An offer token is required for subscriptions.
        if (!TextUtils.isEmpty(offerToken)) {
            paramsBuilder.setOfferToken(offerToken)
        }

        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = listOf(paramsBuilder.build())

        // Launch the billing flow
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
        val h = this.billingClient!!
        return h.launchBillingFlow(activity, builder.build())
    }

    /**
     * Receives the raw response code with every dispatched update, in addition to the notifier's
     * purchase callback.
     */
    fun setPurchaseListener(listener: (Int, String, List<Purchase>) -> Unit) {
        this.purchaseListener = listener
    }


    /**
     * 设置谷歌登录,退出的统一唯一userKey,方便调试,数据统计,做为单独回调的唯一标识了
     * Sets user key.
     *
     * @param userKey  the user key
     * @return this manager
     */
    fun withUserKey(userKey: String): BillingManager {
        // Changes only the key used by callbacks registered after this call; earlier registrations
        // keep the key they were given.
        this.userKey = userKey
        return this
    }


    /**
     * Runs consumeAsync on the purchase token, which makes a PURCHASED item buyable again;
     * stateCallback says whether the state allowed it, and resultCallback gets the product ids,
     * the result text and success.
     */
    fun acknowledgePurchase(
        purchase: Purchase,
        stateCallback: ((Boolean, Int) -> Unit)?,
        resultCallback: ((List<String>, String, Boolean) -> Unit)?
    ) {
        if (!connected || null == billingClient) {
            resultCallback?.invoke(purchase.products, notConnectedMessage(), false)
            return
        }

        // Pending or unspecified purchases are refused with their state description instead of
        // calling the client.
        if (purchase.purchaseState == PurchaseState.PURCHASED) {
            stateCallback?.invoke(true, purchase.purchaseState)

            // billingClient 此方法对于可消耗的商品 提供了消耗
            val acknowledgePurchaseParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

            val result = billingClient!!
            result.consumeAsync(acknowledgePurchaseParams) { billingResult, token ->
                handleAcknowledge(resultCallback, purchase, billingResult, token)
            }
        } else {
            stateCallback?.invoke(false, purchase.purchaseState)
            resultCallback?.invoke(purchase.products, describePurchase(purchase), false)
        }
    }

    private fun handleAcknowledge(
        resultCallback: ((List<String>, String, Boolean) -> Unit)?,
        purchase: Purchase,
        billingResult: BillingResult,
        token: String
    ) {
        handler.post { notifyAcknowledged(resultCallback, purchase, billingResult) }
    }


    private fun notifyAcknowledged(
        resultCallback: ((List<String>, String, Boolean) -> Unit)?,
        purchase: Purchase,
        billingResult: BillingResult
    ) {
        resultCallback?.invoke(purchase.products, describeResult(billingResult), isOk(billingResult))
    }

    /**
     * Sends an acknowledgePurchase request for the token, and only for PURCHASED purchases not yet
     * acknowledged; resultCallback receives the token instead of the product ids.
     */
    fun consumePurchase(
        purchase: Purchase,
        stateCallback: ((Boolean, Int) -> Unit)?,
        resultCallback: ((String, String, Boolean) -> Unit)?
    ) {
        if (!connected || null == billingClient) {
            resultCallback?.invoke(purchase.purchaseToken, notConnectedMessage(), false)
            return
        }

        // An already acknowledged purchase lands in the else branch and is reported as not done,
        // with isAcknowledged true in the description.
        if (purchase.purchaseState == PurchaseState.PURCHASED && !purchase.isAcknowledged
        ) {
            stateCallback?.invoke(true, purchase.purchaseState)

            val consumeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            val result = billingClient!!
            result.acknowledgePurchase(consumeParams) {
                    billingResult ->
                handleConsumeResult(resultCallback, purchase, billingResult)
            }
        } else {
            stateCallback?.invoke(false, purchase.purchaseState)
            resultCallback?.invoke(purchase.purchaseToken, describePurchase(purchase), false)
        }
    }

    private fun handleConsumeResult(
        resultCallback: ((String, String, Boolean) -> Unit)?,
        purchase: Purchase,
        billingResult: BillingResult
    ) {
        handler.post { postConsumeResult(resultCallback, purchase, billingResult) }
    }

    private fun postConsumeResult(
        resultCallback: ((String, String, Boolean) -> Unit)?,
        purchase: Purchase,
        billingResult: BillingResult
    ) {
        // The null check leaves nothing to post when the caller passed no callback.
        if (resultCallback != null) {
            resultCallback?.invoke(purchase.purchaseToken, describeResult(billingResult), isOk(billingResult))
        }
    }

    /**
     * Reports success at once if already connected; otherwise builds a fresh client, stores it and
     * starts the connection, with the outcome arriving through the listener.
     */
    fun connect(connectResult: (Boolean, String) -> Unit) {
        callbackNotifier.registerConnectCallback( if (TextUtils.isEmpty(userKey)) sessionId else userKey,connectResult)
        if (connected && billingClient != null) {
            callbackNotifier.notifyConnectResult(true, "BillingClient is connecting!!")
        } else {
            // A BillingClient instance manages connections to the Google Play Store.
            val billingClient = createBillingClient(context, purchasesUpdatedListener)
            // Stored before startConnection, but isReady stays false until setup reports OK.
            this.billingClient = billingClient

            //连接状态监听
            val stateListener = object : BillingClientStateListener {
                //计划外断开链接
                override fun onBillingServiceDisconnected() {
                    // A dropped service clears both the flag and the client, so the next connect
                    // builds a new client and later calls fail fast until then.
                    connected = false
                    this@BillingManager.billingClient = null
                    handler.post {
                        callbackNotifier.notifyConnectResult(false, "onBillingServiceDisconnected")
                        callbackNotifier.notifyDisconnected()
                    }
                }

                //链接初始化结束
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A failed setup leaves connected false while the client is kept, so connect
                    // will create a new client on the next try.
                    connected = isOk(billingResult)
                    handler.post {
                        callbackNotifier.notifyConnectResult(
                            connected,
                            describeResult(billingResult)
                        )
                    }
                }
            }

            billingClient.startConnection(stateListener)
        }
    }

    // * Implements {@link PurchasesUpdatedListener}.

    internal inner class PurchaseUpdateListener : PurchasesUpdatedListener {
        /**
         * Copies the list, hands it with the response code to the optional listener, then reports
         * it as the purchase result, whose success depends only on the response code.
         */
        fun dispatchPurchases(pl: List<Purchase>, billingResult: BillingResult) {
            val list: MutableList<Purchase> =
                ArrayList()
            list.addAll(pl)

            if (purchaseListener != null) {
                this@BillingManager.purchaseListener!!.invoke(
                    billingResult.responseCode,
                    describeResult(billingResult),
                    list
                )
            }
            callbackNotifier.notifyPurchaseResult(isOk(billingResult), describeResult(billingResult), list)
        }


        //购买结果回调,待处理的购买不分发
        override fun onPurchasesUpdated(billingResult: BillingResult, pl: MutableList<Purchase>?) {
            // Only the first purchase's state is checked; a null or empty list, or a pending first
            // purchase, reaches no callback at all.
            if (pl == null || pl.size == 0 || pl[0].purchaseState == PurchaseState.PENDING) {
                return
            }
            handler.post { dispatchPurchases(pl, billingResult) }
        }
    }


}
