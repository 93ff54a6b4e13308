/*
 * Connects the channel pay interface to the vivo union SDK. init parses the extra JSON into a vivo
 * config and sets up shared config. pay decodes a Base64 order, builds a VivoPayInfo, launches
 * vivo payment and maps the vivo result code into a ChannelPayResult for the caller, logging
 * monitor and data events for each outcome. completeOrder uses the stored access token and open id
 * to query the order; when the query returns 0, it reports the vivo transaction number as
 * complete. init must run before pay or completeOrder, because both use the lateinit loggers and
 * the parsed config.
 */
package com.bytedance.ttgame.channel.adapter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import android.widget.Toast
import com.bytedance.ttgame.channel.CreateOrderInfo
import com.bytedance.ttgame.channel.VivoInitConfig
import com.bytedance.ttgame.channel.queryOrderResult
import com.bytedance.ttgame.channel.commondep.DataLoggerFactory
import com.bytedance.ttgame.channel.commondep.DataLoggerHelper
import com.bytedance.ttgame.channel.commondep.IDataLogger
import com.bytedance.ttgame.channel.commondep.IMonitorLogger
import com.bytedance.ttgame.channel.commondep.MonitorLoggerFactory
import com.bytedance.ttgame.channel.commondep.MonitorLoggerHelper
import com.bytedance.ttgame.channel.commondep.getLoginData
import com.bytedance.ttgame.channel.commondep.getAccessToken
import com.bytedance.ttgame.channel.commondep.getAppId
import com.bytedance.ttgame.channel.commondep.getSdkOpenId
import com.bytedance.ttgame.channel.commondep.initConfigJson
import com.bytedance.ttgame.channelapi.ChannelPayResult
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.IChannelPay
import com.bytedance.ttgame.channelapi.SmallUtils
import com.google.gson.Gson
import com.vivo.unionsdk.open.OrderResultInfo
import com.vivo.unionsdk.open.VivoPayCallback
import com.vivo.unionsdk.open.VivoPayInfo
import com.vivo.unionsdk.open.VivoUnionSDK
import kotlin.system.exitProcess

class ChannelAdapterPay : IChannelPay {
    /**
     * Both loggers are created in init; calling pay or completeOrder first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataLogger: IDataLogger
    private lateinit var monitorLogger: IMonitorLogger
    /**
     * Supplies the appId for every payment; Gson returns null for a null extra, and then setAppId
     * receives null.
     */
    private var vivoInitConfig: VivoInitConfig? = null

    companion object {
        private const val TAG = "gsdk_vv"
    }

    override fun init(app: Context?, isMainProcess: Boolean, extra: String?, callback: IChannelCallback<String>?) {
        Log.d(TAG, "pay init")
        monitorLogger = MonitorLoggerFactory.newMonitorLogger(1)
        // Monitor events pair a start value of -1 with a later 0 for success or 1 for failure; pay
        // follows the same pattern.
        MonitorLoggerHelper.monitorLog(monitorLogger, "pay_init", -1)
        dataLogger = DataLoggerFactory.newDataLogger(1)
        vivoInitConfig = Gson().fromJson(extra, VivoInitConfig::class.java)

        // 初始化sdk
        initConfigJson(app!!.applicationContext as Application)
        MonitorLoggerHelper.monitorLog(monitorLogger, "pay_init", 0)
        // Once setup returns, the caller always gets code 0 with an empty string; init has no
        // failure callback.
        callback?.onResult(0, "")
    }

    override fun pay(
        activity: Activity,
        payInfo: String?,
        productId: String?,
        extraInfo: String?,
        callback: IChannelCallback<ChannelPayResult>
    ) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "pay", -1)
        // 解码Base64的支付信息
        val payJsonUnencoded = SmallUtils.decodeBase64(payInfo)
        // The decoded JSON carries the order fields that the server side prepared, including the
        // signature and notify URL passed on to vivo.
        val vivoPayInfoData = Gson().fromJson(payJsonUnencoded, CreateOrderInfo::class.java)

        val result = ChannelPayResult()
        val vivoPayInfo = VivoPayInfo.Builder().apply {
            // The logged-in user data is cast to String and sent to vivo as the external uid.
            val uid = getLoginData() as String

            setAppId(vivoInitConfig?.appId)     // 应用ID
            setCpOrderNo(vivoPayInfoData.cpOrderNumber) // CP订单号
            setProductName(vivoPayInfoData.productName) // 商品名称
            setProductDesc(vivoPayInfoData.productDesc) // 商品描述
            setOrderAmount(vivoPayInfoData.orderAmount) // 商品价格
            setExtInfo(vivoPayInfoData.extInfo) // 额外信息
            setVivoSignature(vivoPayInfoData.vivoSignature) // 签名
            setNotifyUrl(vivoPayInfoData.notifyUrl) // 回调url
            setExtUid(uid)
        }.build()

        // orderId and amount are set before payment, so every outcome below returns them to the
        // caller.
        result.orderId = vivoPayInfoData.cpOrderNumber
        result.amount = vivoPayInfoData.orderAmount
        VivoUnionSDK.payV2(activity, vivoPayInfo, object: VivoPayCallback {
            override fun onVivoPayResult(
                ret: Int,
                resultInfo: OrderResultInfo
            ) {
                /**
                 *  ret 的含义：
                 *      -1 ： 取消支付
                 *      0： 支付成功
                 *      -100： 需要查询订单结果
                 *      其他： 支付失败
                 */
                Log.d(TAG, "ret code: $ret, result: $resultInfo")
                // The caller sees 0 for success and 1 for cancel or failure. -100 waits on
                // completeOrder, -1 becomes channelCode -390009, 0 succeeds at once, and any other
                // code fails with channelCode -1.
                when(ret) {
                    -100 -> {
                        // 订单结果需要查询
                        completeOrder(activity, result.orderId, resultInfo.transNo,  object : IChannelCallback<ChannelPayResult> {
                            // Success here depends only on completeOrder's code. Missing
                            // credentials or a non-zero query result both surface as a payment
                            // failure, logged with the original -100.
                            override fun onResult(code: Int, data: ChannelPayResult?) {
                                if (code == 0) {
                                    result.channelCode = 0
                                    result.channelMsg = "支付成功"
                                    callback.onResult(0, result)
                                    MonitorLoggerHelper.monitorLog(monitorLogger, "pay", 0)
                                    // The value 2 marks an indirect success, while the direct path
                                    // below logs 1.
                                    DataLoggerHelper.dataLog(dataLogger, "mgame_purchase_channel_adapter_success", 2, "succ indirectly")
                                }
                                else {
                                    result.channelCode = -1
                                    result.channelMsg = "支付失败"
                                    callback.onResult(1, result)
                                    MonitorLoggerHelper.monitorLog(monitorLogger, "pay", 1, ret)
                                    DataLoggerHelper.dataLog(dataLogger, "mgame_purchase_channel_adapter_fail", ret)
                                }
                            }
                        })
                    }
                    -1 -> {
                        result.channelCode = -390009
                        result.channelMsg = "支付取消"
                        callback.onResult(1, result)
                        MonitorLoggerHelper.monitorLog(monitorLogger, "pay", 1, ret)
                        DataLoggerHelper.dataLog(dataLogger, "mgame_purchase_channel_adapter_fail", ret, result.channelMsg)
                    }
                    0 -> {
                        // 订单直接返回成功
                        result.channelCode = 0
                        result.channelMsg = "支付成功"
                        callback.onResult(0, result)
                        MonitorLoggerHelper.monitorLog(monitorLogger, "pay", 0)
                        DataLoggerHelper.dataLog(dataLogger, "mgame_purchase_channel_adapter_success", 1, "succ directly")
                        // The caller has already been told of success, so completion reporting
                        // runs afterwards with a null callback and its outcome cannot change the
                        // result.
                        completeOrder(activity, result.orderId, resultInfo.transNo, null)
                    }
                    else -> {
                        // 其他错误，支付失败
                        MonitorLoggerHelper.monitorLog(monitorLogger, "pay", 1, ret)
                        result.channelCode = -1
                        result.channelMsg = "支付失败"
                        callback.onResult(1, result)
                        DataLoggerHelper.dataLog(dataLogger, "mgame_purchase_channel_adapter_fail", ret)
                    }
                }
            }
        })
    }

    /**
     * The query uses the CP orderId, while vivo is told of the transNo. For example, with order O
     * and transaction T, O is queried and, on 0, [T] is reported complete. The callback gets null
     * data in every case.
     */
    fun completeOrder(context: Context, orderId: String, transNo: String, callback: IChannelCallback<ChannelPayResult>?) {
        // reportOrderComplete takes a list, so the single transaction number is wrapped in one.
        val orderIds = ArrayList<String>()
        orderIds.add(transNo)

        val accessToken = getAccessToken(context)
        val sdkOpenId = getSdkOpenId(context)

        Log.d(TAG, "access_token empty: ${accessToken.isNullOrEmpty()}, sdk_open_id: $sdkOpenId")
        // Without both credentials the order cannot be queried, so misc code 990 is logged and the
        // callback receives 1.
        if (accessToken.isNullOrEmpty() || sdkOpenId.isNullOrEmpty()) {
            MonitorLoggerHelper.monitorLog(monitorLogger, "misc", 990, 1, "access_token empty: ${accessToken.isNullOrEmpty()}, open_id: $sdkOpenId")
            Log.d(TAG, "current context is wrong, check log")
            // For this one app id, a toast is shown and the process is ended instead of returning.
            if (getAppId() == "1781") {
                Toast.makeText(context, "access_token或者sdk_open_id为空, demo 强行退出", Toast.LENGTH_LONG).show()
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }

            // 无法查询订单结果，不上报订单完成
            callback?.onResult(1, null)
            return
        }

        queryOrderResult(context,
            orderId,
            accessToken,
            sdkOpenId
        ) { ret ->
            Log.d(TAG, "query order returns: $ret")
            // Only a query result of 0 leads to reporting completion to vivo; any other value logs
            // misc 991 and answers 1.
            if (ret == 0) {
                Log.d(TAG, "report to vivo union sdk: $orderIds")
                MonitorLoggerHelper.monitorLog(monitorLogger, "misc", 0, 1, "succ to send product")
                VivoUnionSDK.reportOrderComplete(orderIds)
                callback?.onResult(0, null)
            }
            else {
                MonitorLoggerHelper.monitorLog(monitorLogger, "misc", 991, 1, "fail to send product")
                callback?.onResult(1, null)
            }
        }
    }
}
