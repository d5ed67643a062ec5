/*
 * Gathers static helpers used across the app: reactive-stream bookkeeping that serializes onNext
 * with terminal signals and keeps request counters saturated at Long.MAX_VALUE, small numeric and
 * byte helpers, coroutine creation wrappers, UI helpers for toasts, sizes, rectangles, night mode
 * and debuggability, and device key selection that reads PwdCache through a LcPasswordManager. The
 * stream helpers keep no state of their own; callers pass the same wip counter, AtomicThrowable
 * and requested counter on every call, so the emission, error and completion paths see one
 * another. Of the companion fields, only debuggable is written here, lazily by isDebuggable.
 */
package app.cloud.pwd

import android.content.Context
import android.content.pm.ApplicationInfo
import android.mobilecommon.jjevent.bean.TransitionInterpolator
import android.graphics.Rect
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue

import androidx.fragment.app.FragmentActivity

import function.ThrowingBooleanSupplier
import app.AppContext
import rx.scheduler.SchedulerUtils
import event2.TextRequest

import io.reactivex.internal.util.AtomicThrowable

import java.io.Closeable
import java.io.IOException
import java.util.Queue
import java.util.Stack
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.serialization.AppHelpers

import app.core.MmkvCache
import toast.ToastUtil
import device.password.DevicePasswordManager
import org.greenrobot.eventbus.EventBus
import app.log2.LogCategories
import org.reactivestreams.Subscriber
import app.device2.MemberInfo
import io.reactivex.Observer

/**
 * 通用工具类
 */
open class CommonUtils {

  /**
   * 按类型初始化对象工厂依赖 (the factories' lazy values it made were never read; R8 kept only
   * their creation, so the variant selects nothing now)
   */
  constructor(@Suppress("UNUSED_PARAMETER") variant: Int)

  constructor()

  companion object {
    // debuggable 缓存，首次调用 isDebuggable() 时计算
    @JvmField
    var debuggable: Boolean? = null

    @JvmField
    var stack: Stack<Any?>? = null

    @JvmField
    var instance: CommonUtils? = null

    /**
     * 串行发送 onNext，发送期间有终止信号时补发 onError/onComplete
     */
    @JvmStatic
    fun emitSerializedObserver(observer: Observer<Any?>, value: Any, wip: AtomicInteger, errors: AtomicThrowable) {
      // The wip counter acts as a gate: only a caller that moves it from 0 to 1 emits, so a
      // concurrent caller drops its value instead of interleaving onNext. If drainTerminalObserver
      // or onErrorObserver increments wip during onNext, decrementAndGet leaves it non-zero, and
      // this thread then delivers the terminal signal on their behalf.
      if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        observer.onNext(value)
        if (wip.decrementAndGet() != 0) {
          // terminate() yields the collected error, or null when only completion was signalled,
          // which selects onComplete below.
          val terminate = errors.terminate()
          if (terminate != null) {
            observer.onError(terminate)
            return
          }
          observer.onComplete()
        }
      }
    }

    /**
     * 完成后按请求量排空队列，返回 true 表示已结束
     */
    @JvmStatic
    fun drainRequested(n: Long, subscriber: Subscriber<Any?>, queue: Queue<Any?>, requested: AtomicLong, isCancelled: ThrowingBooleanSupplier): Boolean {
      // The sign bit of n and of requested works as a completed flag and the low 63 bits as the
      // demand. emitted keeps only that bit, so it starts at zero sent while carrying the flag,
      // and emitted == current then means sent equals requested. For example, with n =
      // Long.MIN_VALUE or 3, emitted starts at Long.MIN_VALUE and up to three queued items go out
      // before the else branch takes over.
      var current = n
      var emitted = current and Long.MIN_VALUE
      while (true) {
        // While fewer items than requested have gone out, each pass checks cancellation and then
        // emits one polled item; a null poll means the queue is drained, so the stream completes.
        if (emitted != current) {
          var cancelled: Boolean
          try {
            cancelled = isCancelled.getAsBoolean()
          } catch (e2: Throwable) {
            // A non-fatal exception from the supplier counts as cancellation; throwIfFatal
            // rethrows fatal errors instead.
            io.reactivex.exceptions.Exceptions.throwIfFatal(e2)
            cancelled = true
          }
          if (!cancelled) {
            val value = queue.poll()
            if (value == null) {
              subscriber.onComplete()
              return true
            }
            subscriber.onNext(value)
            emitted += 1L
            continue
          }
        } else {
          var cancelled: Boolean
          try {
            cancelled = isCancelled.getAsBoolean()
          } catch (e2: Throwable) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e2)
            cancelled = true
          }
          if (!cancelled) {
            // With demand used up, an empty queue still completes at once, because completion
            // needs no demand.
            if (queue.isEmpty()) {
              subscriber.onComplete()
              return true
            }
            // Demand may have been added concurrently, so the emitted count is subtracted from
            // requested only when no new demand arrived.
            current = requested.get()
            if (current == emitted) {
              current = requested.addAndGet(-(emitted and Long.MAX_VALUE))
              // When the low 63 bits reach zero, the method returns false with items still queued.
              // Otherwise counting restarts from the new value, and the completed flag is kept.
              if ((Long.MAX_VALUE and current) == 0L) {
                return false
              }
              emitted = current and Long.MIN_VALUE
            }
            continue
          }
        }
        // Reached only after cancellation, which also returns true so the caller stops.
        return true
      }
    }

    /**
     * 扣减已发送数量，不足时上报异常并归零
     */
    @JvmStatic
    fun produced(requested: AtomicLong, n: Long) {
      // CAS loop that subtracts n from requested. Long.MAX_VALUE means unbounded and is left as
      // is. An underflow is reported through SchedulerUtils.reportError and clamped to 0: with
      // requested 3 and n 5, an IllegalStateException built from -2 is reported and 0 is stored.
      var current: Long
      var update: Long
      do {
        current = requested.get()
        if (current == Long.MAX_VALUE) {
          return
        }
        update = current - n
        if (update < 0L) {
          SchedulerUtils.reportError(IllegalStateException(TransitionInterpolator.concatLong(update,
            "More produced than requested: ")))
          update = 0L
        }
      } while (!requested.compareAndSet(current, update))
    }

    /**
     * 扣减已发送数量（支持取消标记 Long.MIN_VALUE）
     */
    @JvmStatic
    fun producedCancel(requested: AtomicLong, n: Long): Long {
      // Same as produced, except that Long.MIN_VALUE works as a cancelled marker and is returned
      // unchanged. The result is the new requested value, so a caller sees 0 once all demand is
      // used.
      var current: Long
      var update: Long
      do {
        current = requested.get()
        if (current == Long.MIN_VALUE) {
          return Long.MIN_VALUE
        }
        if (current == Long.MAX_VALUE) {
          return Long.MAX_VALUE
        }
        update = current - n
        if (update < 0L) {
          SchedulerUtils.reportError(IllegalStateException(TransitionInterpolator.concatLong(update,
            "More produced than requested: ")))
          update = 0L
        }
      } while (!requested.compareAndSet(current, update))
      return update
    }

    /**
     * 字节序反转
     */
    @JvmStatic
    fun swapBytes(n: Int): Int {
      // Moves each byte to its mirrored position. The low byte goes to bits 24-31, bits 8-15 to
      // 16-23 and bits 16-23 to 8-15. The top byte moves down with ushr, so no sign bits spread.
      // For example, 0x12345678 becomes 0x78563412.
      return ((n and 0xff) shl 24) or (((0xffffff.inv() and n) ushr 24) or ((0xff0000 and n) ushr 8) or ((0xff00 and n) shl 8))
    }

    /**
     * 发送字符串资源事件
     */
    @JvmStatic
    fun postStringResource(errorCode: Int) {
      // Does nothing when no application context is available. Otherwise AppHelpers.getErrorTip
      // maps the error code to a string resource, and the text is posted on the default EventBus
      // as a TextRequest.
      val context = AppContext.getAppContext()
      if (context != null) {
        val str = context.getString(AppHelpers.getErrorTip(errorCode))
        val bus = EventBus.getDefault()
        val request = TextRequest("-1")
        request.message = ""
        request.code = 0
        try {
          request.code = Integer.parseInt("-1")
        } catch (e2: Exception) {
          e2.printStackTrace()
        }
        request.message = str
        bus.post(request)
      }
    }

    /**
     * 防异常显示Toast
     */
    @JvmStatic
    fun callQuietlyInt(resId: Int, context: Context) {
      // Any Exception thrown while showing the toast is printed and swallowed, so the caller never
      // sees it; Errors still propagate.
      try {
        ToastUtil.showResId(resId)
        return
      } catch (e3: Exception) {
        e3.printStackTrace()
        return
      }
    }

    /**
     * 防异常显示Toast
     */
    @JvmStatic
    fun callQuietlyString(context: Context, s: String?) {
      // The text, null included, is passed straight to ToastUtil.showText; any Exception is
      // printed and swallowed.
      try {
        ToastUtil.showText(s)
        return
      } catch (e4: Exception) {
        e4.printStackTrace()
        return
      }
    }

    /**
     * 原子累加，溢出时封顶为 Long.MAX_VALUE，返回旧值
     */
    @JvmStatic
    fun getAndAddCapped(atomicLong: AtomicLong, n: Long): Long {
      // Returns the value held before the add. Long.MAX_VALUE stays in place as unbounded, and an
      // overflowing sum saturates through addCapped: with current 5 and n Long.MAX_VALUE,
      // Long.MAX_VALUE is stored and 5 is returned.
      var current: Long
      do {
        current = atomicLong.get()
        if (current == Long.MAX_VALUE) {
          return Long.MAX_VALUE
        }
      } while (!atomicLong.compareAndSet(current, addCapped(current, n)))
      return current
    }

    /**
     * 原子累加（支持取消标记 Long.MIN_VALUE），返回旧值
     */
    @JvmStatic
    fun getAndAddCappedSafe(atomicLong: AtomicLong, n: Long): Long {
      // Like getAndAddCapped, except that a Long.MIN_VALUE (cancelled) value is left as is and
      // returned.
      var current: Long
      do {
        current = atomicLong.get()
        if (current == Long.MIN_VALUE) {
          return Long.MIN_VALUE
        }
        if (current == Long.MAX_VALUE) {
          return Long.MAX_VALUE
        }
      } while (!atomicLong.compareAndSet(current, addCapped(current, n)))
      return current
    }

    /**
     * 加法，溢出时返回 Long.MAX_VALUE
     */
    @JvmStatic
    fun addCapped(a: Long, b: Long): Long {
      // A negative sum is taken as overflow, so both operands must be non-negative, as request
      // amounts are. For example, Long.MAX_VALUE + 1 wraps negative and yields Long.MAX_VALUE.
      val sum = a + b
      return if (sum < 0L) Long.MAX_VALUE else sum
    }

    /**
     * 数据区间相等对比
     */
    @JvmStatic
    fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray?): Boolean {
      // There are no bounds checks. b must be non-null and both ranges must fit, or an
      // exception is thrown. A length of 0 returns true.
      for (i in 0 until byteCount) {
        if (a[i + aOffset] != b!![i + bOffset]) {
          return false
        }
      }
      return true
    }

    /**
     * 错误消息模板
     */
    @JvmStatic
    fun randomRangeMessage(from: Number?, to: Number?): String {
      // The bracket notation marks from as inclusive and to as exclusive; null arguments print as
      // null.
      return "Random range is empty: [$from, $to)."
    }

    /**
     * 边界校验
     */
    @JvmStatic
    fun checkOffsetCount(size: Long, offset: Long, byteCount: Long) {
      // (offset or byteCount) < 0 is true when either value has its sign bit set, so one test
      // rejects both negatives. size - offset < byteCount is used instead of offset + byteCount >
      // size, so a huge byteCount cannot overflow. For example, size 10, offset 8 and byteCount 3
      // throws because 2 < 3.
      if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
      }
    }

    /**
     * 关闭资源，已有异常时把关闭异常附加为 suppressed
     */
    @JvmStatic
    @Throws(IOException::class)
    fun closeWithSuppressed(closeable: Closeable?, th: Throwable?) {
      // A null closeable is a no-op. With no earlier error, an exception from close propagates.
      // With one, a close failure is attached to th as suppressed and swallowed, so th stays the
      // primary error.
      if (closeable != null) {
        if (th == null) {
          closeable.close()
          return
        }
        try {
          closeable.close()
          return
        } catch (e3: Throwable) {
          th.addSuppressed(e3)
          return
        }
      }
    }

    /**
     * 创建未拦截的协程（带接收者）
     */
    @JvmStatic
    fun createCoroutine(function: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>): Continuation<Unit> {
      // The coroutine is created but not started: it runs only when resume is called on the
      // returned continuation, and no dispatcher interception applies until intercepted is used.
      return function.createCoroutineUnintercepted(receiver, completion)
    }

    /**
     * 创建未拦截的协程
     */
    @JvmStatic
    fun createCoroutineSuspend(function1: suspend () -> Any?, completion: Continuation<Any?>): Continuation<Unit> {
      // Form of createCoroutine without a receiver; it gives the same unstarted, unintercepted
      // result.
      return function1.createCoroutineUnintercepted(completion)
    }

    /**
     * dp 转 px
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
      // toInt truncates. For example, 10dp at density 2.75 gives 27.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * 按类型截取矩形左上角区域
     */
    @JvmStatic
    fun subRect(type: Int, rect: Rect): Rect {
      // Every result shares rect's top-left corner, and sizes use integer division, so fractions
      // round down. For rect (0,0,100,90), type 9 gives (0,0,33,30), type 16 gives (0,0,25,22) and
      // any unlisted type gives (0,0,50,45).
      val topLeftRect: Rect
      when (type) {
        1 -> { // 整个区域
          topLeftRect = Rect()
          topLeftRect.set(rect)
        }
        6 -> { // 三分之一宽高的坐标加倍
          topLeftRect = Rect()
          val right = rect.right
          val left = rect.left
          val thirdRight = (right - left) / 3 + left
          val bottom = rect.bottom
          val top = rect.top
          val thirdBottom = (bottom - top) / 3 + top
          // The absolute coordinate is doubled, so the result is two thirds of the size only when
          // left and top are 0. Rect (0,0,100,90) gives (0,0,66,60), but rect (10,0,110,90) gives
          // a right edge of 86.
          topLeftRect.set(left, top, thirdRight + thirdRight, thirdBottom + thirdBottom)
        }
        9 -> { // 左上三分之一宽高
          topLeftRect = Rect()
          val right = rect.right
          val left = rect.left
          val thirdRight = (right - left) / 3 + left
          val bottom = rect.bottom
          val top = rect.top
          topLeftRect.set(left, top, thirdRight, (bottom - top) / 3 + top)
        }
        16 -> { // 左上四分之一宽高
          topLeftRect = Rect()
          val right = rect.right
          val left = rect.left
          val quarterRight = (right - left) / 4 + left
          val bottom = rect.bottom
          val top = rect.top
          topLeftRect.set(left, top, quarterRight, (bottom - top) / 4 + top)
        }
        else -> { // 左上二分之一宽高
          topLeftRect = Rect()
          val left = rect.left
          val top = rect.top
          topLeftRect.set(left, top, (rect.right - left) / 2 + left, (rect.bottom - top) / 2 + top)
        }
      }
      return topLeftRect
    }

    /**
     * 格式化字符串，失败时返回原串
     */
    @JvmStatic
    fun formatSafely(s: String?, vararg args: Any?): String {
      // Any Throwable from formatting, such as a pattern with more specifiers than arguments, is
      // caught, and the template is returned through TransitionInterpolator.concat instead.
      return try {
        java.lang.String.format(s, *args)
      } catch (th: Throwable) {
        TransitionInterpolator.concat(s, "")
      }
    }

    /**
     * 按加密模式获取设备密钥
     * mask 第 2 位清空 encryptMode，第 3 位清空 devicePassword
     */
    @JvmStatic
    fun getDevKey(pwdManager: LcPasswordManager?, did: String, encryptMode: Int?, devicePassword: String?, mask: Int): String {
      // The mask bits only clear arguments and never set them, so mask 0 uses both as given.
      var mode = encryptMode
      var password = devicePassword
      if ((mask and 2) != 0) {
        mode = null
      }
      if ((mask and 4) != 0) {
        password = null
      }
      val log = LogCategories.lcJsonLog
      log.debug("PwdInterManagerLc,getDevKey,did:" + did + ",encryptMode:" + mode + ",isTcm:null")
      var key = did
      // Modes 0 and 1 skip every lookup and return did itself. Mode 2, and mode 3 with an empty
      // password, try the device password, then the cloud password, and keep did when both are
      // empty. A null or unlisted mode does the same lookup through early returns. pwdManager must
      // be non-null whenever a lookup happens. For example, mode 2 with no cached passwords
      // returns did unchanged.
      if ((mode == null || mode != 0) && (mode == null || mode != 1)) {
        if (mode == null || mode != 2) {
          if (mode == null || mode != 3) {
            log.debug("PwdInterManagerLc,getDevKey,else")
            val devPwd = pwdManager!!.pwdCache.getDevPwd(did)
            if (TextUtils.isEmpty(devPwd)) {
              val cloudPwd = pwdManager.pwdCache.getCloudPwd(did)
              if (TextUtils.isEmpty(cloudPwd)) {
                return did
              }
              return cloudPwd
            }
            return devPwd
          }
          log.debug("PwdInterManagerLc,getDevKey,TCM_ENCRYPT_MODE")
          // When a password is given, the key comes from AppHelpers.decryptAes using the push config message, the
          // password and the device id. Cached passwords are used only when the password is empty.
          if (!TextUtils.isEmpty(password)) {
            // Double-checked lazy creation of the shared DevicePasswordManager under its class
            // lock, the same pattern PwdCache uses.
            if (DevicePasswordManager.instance == null) {
              synchronized(DevicePasswordManager::class.java) {
                if (DevicePasswordManager.instance == null) {
                  DevicePasswordManager.instance = DevicePasswordManager()
                }
              }
            }
            val manager = DevicePasswordManager.instance!!
            val pushConfig = manager.pushConfig
            key = AppHelpers.decryptAes(if (pushConfig != null) pushConfig.message else "", password, did)
          } else {
            val devPwd = pwdManager!!.pwdCache.getDevPwd(did)
            if (!TextUtils.isEmpty(devPwd)) {
              key = devPwd
            } else {
              val cloudPwd = pwdManager.pwdCache.getCloudPwd(did)
              if (!TextUtils.isEmpty(cloudPwd)) {
                key = cloudPwd
              }
            }
          }
        } else {
          log.debug("PwdInterManagerLc,getDevKey,CUSTOM_ENCRYPT_MODE")
          val devPwd = pwdManager!!.pwdCache.getDevPwd(did)
          if (!TextUtils.isEmpty(devPwd)) {
            key = devPwd
          } else {
            val cloudPwd = pwdManager.pwdCache.getCloudPwd(did)
            if (!TextUtils.isEmpty(cloudPwd)) {
              key = cloudPwd
            }
          }
        }
      } else {
        log.debug("PwdInterManagerLc,getDevKey,NO_ENCRYPTION")
      }
      log.debug("PwdInterManagerLc,getDevKey,return pwd")
      return key
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(activity: FragmentActivity?): Int {
      val displayMetrics: DisplayMetrics? = activity?.resources?.displayMetrics
      if (displayMetrics != null) {
        return displayMetrics.widthPixels
      }
      // Returns 0 when display metrics (or the activity) are unavailable.
      return 0
    }

    /**
     * 获取拦截后的 Continuation
     */
    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
      // Wraps continuation with the ContinuationInterceptor from its context, such as a
      // dispatcher, and returns the continuation itself when no interceptor is installed.
      return continuation.intercepted()
    }

    /**
     * 是否夜间模式：未设置（-1）时跟随系统
     */
    @JvmStatic
    fun isNightMode(context: Context?): Boolean {
      // A stored state of -1, which is also the default when the key is missing, follows the
      // system: uiMode and 0x30 is the night mask, and 32 means night is on. Otherwise only state
      // 2 means night. context is dereferenced only on the -1 path, so a null context is allowed
      // when a state is stored.
      val state = MmkvCache.getInstance("dh_data").getStore().getInt("night_mode_state_sp", -1)
      if (if (state == -1) (context!!.resources.configuration.uiMode and 0x30) == 32 else state == 2) {
        return true
      }
      return false
    }

    /**
     * 应用是否可调试，结果缓存
     */
    @JvmStatic
    fun isDebuggable(): Boolean {
      // The first call computes and caches the result. Later calls return the cached value, even
      // if the application context becomes available afterwards.
      if (debuggable == null) {
        val context = AppContext.getAppContext()
        var result = false
        try {
          // A missing context throws, the exception is caught, and false is cached for later
          // calls.
          if ((context!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            result = true
          }
        } catch (e: Exception) {
          // 取不到应用信息时视为不可调试
        }
        debuggable = result
      }
      return debuggable!!
    }

    /**
     * 状态为 0 或 1 且不是指定账号
     */
    @JvmStatic
    fun isOtherMember(member: MemberInfo, account: String?): Boolean {
      val state = member.state
      // != is Kotlin structural equality, so a null account matches only a null member account.
      return (state == 1 || state == 0) && member.account != account
    }

    /**
     * 包装数组
     */
    @JvmStatic
    fun wrapArray(array: Array<Any?>): List<Any?> {
      // asList returns a fixed-size view backed by the array, so set writes through to the array,
      // and add or remove throw.
      return array.asList()
    }

    /**
     * 乘法，溢出时返回 Long.MAX_VALUE
     */
    @JvmStatic
    fun multiplySaturated(a: Long, b: Long): Long {
      val product = a * b
      // The division check runs only when either operand has bits at or above 31, because two
      // values below 2^31 cannot overflow a Long. a != 0 guards the division. For example, 2^32 *
      // 2^32 wraps to 0, and 0 / 2^32 != 2^32, so Long.MAX_VALUE is returned.
      if (((a or b) ushr 31) != 0L && a != 0L && product / a != b) {
        return Long.MAX_VALUE
      }
      return product
    }

    /**
     * 首个进入者发送终止信号
     */
    @JvmStatic
    fun drainTerminalSubscriber(subscriber: Subscriber<*>, wip: AtomicInteger, errors: AtomicThrowable) {
      // Only the caller that finds wip at 0 signals. If an emission is running, the increment
      // makes emitSerializedSubscriber deliver the terminal signal after its onNext. Later
      // increments keep wip non-zero, so the stream terminates only once.
      if (wip.getAndIncrement() == 0) {
        val terminate = errors.terminate()
        if (terminate != null) {
          subscriber.onError(terminate)
          return
        }
        subscriber.onComplete()
      }
    }

    /**
     * 首个进入者发送终止信号
     */
    @JvmStatic
    fun drainTerminalObserver(observer: Observer<*>, wip: AtomicInteger, errors: AtomicThrowable) {
      // Same protocol as drainTerminalSubscriber, for an RxJava Observer.
      if (wip.getAndIncrement() == 0) {
        val terminate = errors.terminate()
        if (terminate != null) {
          observer.onError(terminate)
          return
        }
        observer.onComplete()
      }
    }

    /**
     * 记录异常并在空闲时发送 onError，已终止则上报
     */
    @JvmStatic
    fun onErrorSubscriber(subscriber: Subscriber<*>, throwable: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
      // addThrowable fails once errors has been terminated, and then the error goes to
      // SchedulerUtils.reportError instead. While an onNext is running, the increment hands the
      // error to emitSerializedSubscriber.
      if (errors.addThrowable(throwable)) {
        if (wip.getAndIncrement() == 0) {
          subscriber.onError(errors.terminate())
        }
        return
      }
      SchedulerUtils.reportError(throwable)
    }

    /**
     * 记录异常并在空闲时发送 onError，已终止则上报
     */
    @JvmStatic
    fun onErrorObserver(observer: Observer<*>, throwable: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
      // Observer counterpart of onErrorSubscriber; an error added during an emission is delivered
      // by emitSerializedObserver.
      if (errors.addThrowable(throwable)) {
        if (wip.getAndIncrement() == 0) {
          observer.onError(errors.terminate())
        }
        return
      }
      SchedulerUtils.reportError(throwable)
    }

    /**
     * 串行发送 onNext，发送期间有终止信号时补发 onError/onComplete
     */
    @JvmStatic
    fun emitSerializedSubscriber(subscriber: Subscriber<Any?>, value: Any?, wip: AtomicInteger, errors: AtomicThrowable) {
      // Subscriber counterpart of emitSerializedObserver; a null value is passed straight to
      // onNext.
      if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        subscriber.onNext(value)
        if (wip.decrementAndGet() != 0) {
          val terminate = errors.terminate()
          if (terminate != null) {
            subscriber.onError(terminate)
            return
          }
          subscriber.onComplete()
        }
      }
    }
  }
}
