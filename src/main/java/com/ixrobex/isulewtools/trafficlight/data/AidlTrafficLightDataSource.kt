/*
 * Feeds traffic-light data from a bound remote service into a replaying shared flow, and sends
 * throttled GPS fixes, converted to GCJ-02, back to that same service. start() binds the service
 * and registers a location observer. The connection callback then registers a traffic-light
 * callback, whose updates arrive on binder threads and are relaunched on a coroutine scope before
 * they are emitted. Refused binds, disconnects and failed location pushes all go through
 * scheduleReconnect, which rebinds after a delay up to a retry cap that a successful connection
 * resets. The started flag gates reconnects and location pushes, and stop() removes the observer
 * and unbinds even a bind that is still pending.
 */
package com.ixrobex.isulewtools.trafficlight.data

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BMATrafficLightInfo
import com.ixrobex.isulewtools.location.CoordinateConverter
import com.ixrobex.isulewtools.location.ILocInfoObserver
import com.ixrobex.isulewtools.location.NeLocation
import com.ixrobex.isulewtools.location.NeLocationManager
import com.ixrobex.isulewtools.utils.LogBus
import com.trafficlight.service.ITrafficLightCallback
import com.trafficlight.service.ITrafficLightService

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * AIDL远程服务数据源
 * 通过AIDL接口连接TrafficLightService，获取红绿灯数据
 *
 * 功能：
 * - 自动绑定/解绑TrafficLightService
 * - 自动注册红绿灯回调
 * - 自动推送GPS位置数据（含WGS84→GCJ02转换）
 * - 自动重连机制（最多5次，间隔2秒）
 * - 线程安全的数据流 emission
 */
class AidlTrafficLightDataSource(
    private val context: Context
) : TrafficLightDataSource {
    
    /**
     * The service is addressed by explicit package and class, so binding reaches only that
     * component. Retries stop after MAX_RETRY_COUNT attempts spaced RETRY_DELAY_MS apart, which is
     * five tries with about ten seconds of delay in total.
     */
    companion object {
        private const val TAG = "AidlTrafficLightSource"
        private const val SERVICE_PACKAGE = "com.trafficlight.service"
        private const val SERVICE_CLASS = "com.trafficlight.service.TrafficLightService"
        private const val MAX_RETRY_COUNT = 5
        private const val RETRY_DELAY_MS = 2000L
    }
    
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. A retry coroutine still
     * pending after stop() finishes its delay, then finds started false and does not bind.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Gates start() and stop() so each body runs only on a real state change. It is also checked
     * before every reconnect and location push.
     */
    private val started = AtomicBoolean(false)
    
    // 数据流
    private val _dataFlow = MutableSharedFlow<BMATrafficLightInfo>(
        replay = 1,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay = 1, a new collector gets the latest data at once. Five extra buffer slots with
     * DROP_OLDEST mean emit never suspends, and a slow collector loses the oldest values.
     */
    override val dataFlow: SharedFlow<BMATrafficLightInfo> = _dataFlow.asSharedFlow()
    
    // 服务连接 (read and written from binder, main, location and coroutine threads)
    @Volatile private var service: ITrafficLightService? = null
    /**
     * True only between a successful onServiceConnected and a disconnect or unbind. Location
     * pushes and delayed rebinds both check it.
     */
    @Volatile private var isBound = false
    // Set while the context holds a binding, from a bind that succeeded until it is unbound.
    @Volatile private var bindRequested = false
    /**
     * Counts reconnects scheduled since the last successful connection. It is reset only in
     * onServiceConnected, not by stop() or start().
     */
    @Volatile private var retryCount = 0
    
    // 位置更新监听器
    private val locationManager = NeLocationManager.getInstance()
    /**
     * Wall-clock ms of the last fix that passed the throttle. The field starts at 0, so the first
     * fix always passes.
     */
    private var lastLocationUpdate = 0L
    private val locationUpdateInterval = 1000L  // 最小1秒
    
    /**
     * 服务连接回调
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            LogBus.i(TAG, "✅ TrafficLightService已连接")
            try {
                // service and isBound are set before registerCallback, so location pushes can
                // begin as soon as the binder is wrapped.
                service = ITrafficLightService.Stub.asInterface(binder)
                isBound = true
                retryCount = 0
                
                // 注册回调
                service?.registerCallback(trafficLightCallback)
                LogBus.i(TAG, "✅ 红绿灯回调已注册")
                
                // 获取服务状态
                LogBus.i(TAG, "📊 服务状态: ${service?.serviceStatus}")
                
            } catch (e: RemoteException) {
                LogBus.e(TAG, "❌ 服务连接失败", e)
                // This runs when registering the callback fails on a fresh binder. The binding is
                // released first (with no callback to unregister), so the delayed retry binds
                // afresh and registers again.
                service = null
                unbindService()
                scheduleReconnect()
            }
        }
        
        override fun onServiceDisconnected(name: ComponentName) {
            LogBus.w(TAG, "⚠️ TrafficLightService连接断开")
            // bindRequested stays true here, so a later stop() still unbinds. The delayed retry
            // binds again only if no reconnection has set isBound by then.
            service = null
            isBound = false
            
            // 尝试重连
            if (started.get()) {
                scheduleReconnect()
            }
        }
    }
    
    /**
     * 红绿灯回调实现
     * 运行在Binder线程池，需要转发到scope.launch
     */
    private val trafficLightCallback = object : ITrafficLightCallback.Stub() {
        override fun onServiceStatusChanged(status: Int, message: String?) {
            // The status code is used only for logging. Codes other than 0, 1 and -1 are shown as
            // unknown along with their number.
            val statusText = when (status) {
                0 -> "停止"
                1 -> "运行中"
                -1 -> "错误"
                else -> "未知($status)"
            }
            LogBus.i(TAG, "📊 服务状态变化: $statusText - $message")
        }
        
        // Null or empty payloads are dropped without an emit, so the replayed value stays the last
        // non-empty data.
        override fun onTrafficLightUpdate(data: BMATrafficLightInfo?) {
            if (data == null || data.isEmpty()) {
                LogBus.d(TAG, "📡 收到空的红绿灯数据")
                return
            }
            
            // ⚠️ 关键：Binder回调线程 → 业务线程
            scope.launch {
                try {
                    _dataFlow.emit(data)
                    // 日志输出摘要
                    val targetLight = data.trafficLights?.find { 
                        it.isTargetDirection
                    }
                    
                    val currentPeriod = targetLight?.periodLights?.firstOrNull()
                    if (targetLight != null && currentPeriod != null) {
                        val colorText = when (currentPeriod.lightType) {
                            BMATrafficLightHelper.LIGHT_TYPE_RED -> "红"
                            BMATrafficLightHelper.LIGHT_TYPE_YELLOW -> "黄"
                            BMATrafficLightHelper.LIGHT_TYPE_GREEN -> "绿"
                            else -> "未知"
                        }
                        LogBus.i(TAG, "📡 收到红绿灯数据: ${colorText}灯 " +
                                "${currentPeriod.remainSec}秒, " +
                                "距离${targetLight.remainDist}米")
                    }
                } catch (e: Exception) {
                    LogBus.e(TAG, "❌ 发射红绿灯数据失败", e)
                }
            }
        }
    }
    
    /**
     * 位置更新监听器实现
     */
    private val locationObserver = object : ILocInfoObserver {
        override fun onLocInfoUpdate(location: NeLocation) {
            // Fixes that arrive before a connection or after stop() are dropped without touching
            // the throttle timestamp.
            if (!started.get() || !isBound) return
            
            val now = System.currentTimeMillis()
            
            // 限流：最小1秒
            if (now - lastLocationUpdate < locationUpdateInterval) {
                return
            }
            // The timestamp advances before the validity check, so an invalid fix still uses up
            // the one-second window.
            lastLocationUpdate = now
            
            // 验证数据
            if (!location.isValid()) {
                LogBus.d(TAG, "⚠️ GPS数据无效，跳过更新")
                return
            }
            
            // WGS84 → GCJ02 转换
            val (gcj02Lat, gcj02Lon) = CoordinateConverter.wgs84ToGcj02(
                location.lat,
                location.lon
            )
            
            // If service is null at this point, the safe call sends nothing, but the debug log
            // below is still written.
            try {
                // 推送到TrafficLightService
                service?.updateLocation(
                    gcj02Lat,
                    gcj02Lon,
                    location.speed,      // m/s
                    location.course      // 度
                )
                
                LogBus.d(TAG, ("📍 位置已更新: WGS84(%.6f, %.6f) → GCJ-02(%.6f, %.6f), " +
                        "speed=${location.speed}m/s, heading=${location.course}°").format(
                            location.lat, location.lon, gcj02Lat, gcj02Lon
                        ))
            } catch (e: RemoteException) {
                LogBus.e(TAG, "❌ 位置更新失败", e)
                // The retry rebinds only if isBound is false once the delay ends. This path leaves
                // isBound unchanged, yet each failed push still counts toward MAX_RETRY_COUNT.
                scheduleReconnect()
            }
        }
        
        override fun onLocationAvailabilityChanged(available: Boolean) {
            LogBus.i(TAG, "📡 GPS定位状态: ${if (available) "可用" else "不可用"}")
        }
    }
    
    /**
     * 绑定服务
     */
    private fun bindService() {
        try {
            // An explicit component makes the intent target exactly this service class.
            val intent = Intent().apply {
                component = ComponentName(SERVICE_PACKAGE, SERVICE_CLASS)
            }
            
            val bindResult = context.bindService(
                intent,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            
            // A true result only means the bind was accepted, and the connection arrives later in
            // onServiceConnected. Setting bindRequested now lets unbindService release a bind that
            // has not connected yet.
            if (bindResult) {
                bindRequested = true
                LogBus.i(TAG, "🔗 正在绑定TrafficLightService...")
            } else {
                LogBus.e(TAG, "❌ 绑定TrafficLightService失败")
                scheduleReconnect()
            }
        } catch (e: Exception) {
            // Any exception is handled the same way as a refused bind.
            LogBus.e(TAG, "❌ 绑定服务异常", e)
            scheduleReconnect()
        }
    }
    
    /**
     * 解绑服务
     */
    private fun unbindService() {
        // A bind that has not connected yet is unbound too, so it cannot connect after stop().
        if (bindRequested) {
            // The callback is unregistered while the binder is still held, and only then is the
            // service unbound. The finally block clears all three fields even if either call
            // throws, so the next bind starts fresh.
            try {
                service?.unregisterCallback(trafficLightCallback)
                context.unbindService(serviceConnection)
                LogBus.i(TAG, "🔓 TrafficLightService已解绑")
            } catch (e: Exception) {
                LogBus.e(TAG, "❌ 解绑服务失败", e)
            } finally {
                service = null
                isBound = false
                bindRequested = false
            }
        }
    }
    
    /**
     * 注册位置监听器
     */
    private fun registerLocationListener() {
        locationManager.addLocInfoObserver(locationObserver)
        LogBus.i(TAG, "✅ GPS位置监听器已注册")
    }
    
    /**
     * 取消注册位置监听器
     */
    private fun unregisterLocationListener() {
        locationManager.removeLocInfoObserver(locationObserver)
        LogBus.i(TAG, "🔓 GPS位置监听器已注销")
    }
    
    /**
     * 调度重连
     */
    private fun scheduleReconnect() {
        // Does nothing after stop(), so disconnects that follow a stop do not rebind.
        if (!started.get()) return
        
        // After five scheduled retries, further failures only log. A later start() binds once, but
        // its failure cannot schedule a retry until a connection resets the count.
        if (retryCount >= MAX_RETRY_COUNT) {
            LogBus.e(TAG, "❌ 重连失败次数超过限制($MAX_RETRY_COUNT)，停止重连")
            return
        }
        
        retryCount++
        LogBus.i(TAG, "🔄 将在${RETRY_DELAY_MS}ms后尝试第${retryCount}次重连...")
        
        scope.launch {
            delay(RETRY_DELAY_MS)
            // Rechecks after the delay because stop() or a successful connection may have happened
            // in the meantime.
            if (started.get() && !isBound) {
                LogBus.i(TAG, "🔄 开始第${retryCount}次重连...")
                bindService()
            }
        }
    }
    
    /**
     * 启动数据源
     */
    override fun start() {
        // compareAndSet ensures concurrent start() calls bind only once. Location fixes that
        // arrive before the connection are ignored by the observer.
        if (started.compareAndSet(false, true)) {
            LogBus.i(TAG, "▶️ AIDL数据源启动")
            
            bindService()
            registerLocationListener()
            locationManager.start()
        } else {
            LogBus.d(TAG, "⚠️ AIDL数据源已在运行")
        }
    }
    
    /**
     * 停止数据源
     */
    override fun stop() {
        // started is cleared before unbinding, so a callback racing with the unbind cannot
        // schedule a reconnect.
        if (started.compareAndSet(true, false)) {
            LogBus.i(TAG, "⏹️ AIDL数据源停止")
            
            unregisterLocationListener()
            unbindService()
        } else {
            LogBus.d(TAG, "⚠️ AIDL数据源已停止")
        }
    }
    
    /**
     * 清理资源
     */
    fun cleanup() {
        // Cleanup is just stop() followed by a log line, so repeated calls only log that the
        // source is already stopped.
        stop()
        LogBus.i(TAG, "🧹 资源清理完成")
    }
}
