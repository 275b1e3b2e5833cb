package app.date

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import java.lang.reflect.Modifier

object AppOpsHelper {

    @SuppressLint("DiscouragedPrivateApi")
    fun isAutoStartEnabled(context: Context): Boolean {
        // 仅 Android 4.4 及以上版本支持
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return false

        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val clazz: Class<*> = ops.javaClass

        // Any reflection failure, such as a device without OP_AUTO_START, yields false, so false
        // also means "cannot tell".
        return try {
            // 获取 OP_AUTO_START 常量值（只能通过反射获取）
            val opAutoStart = clazz.getDeclaredField("OP_AUTO_START").getInt(ops)

            // 获取 checkOp 方法
            @SuppressLint("SoonBlockedPrivateApi") val checkOpMethod = clazz.getDeclaredMethod(
                "checkOp", Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            checkOpMethod.isAccessible = true

            // Outside a binder call getCallingUid returns this process's own uid.
            val result = checkOpMethod.invoke(
                ops, opAutoStart, Binder.getCallingUid(), context.packageName
            ) as Int

            // 如果结果是 AppOpsManager.MODE_ALLOWED，表示自启权限开启
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace() // 可记录日志或反馈异常
            false
        }
    }

    /**
     * 打印 AppOpsManager 中所有的静态 int 常量（族常量）
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun printStaticIntFields(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return

        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val clazz = appOpsManager::class.java

        // Only static int fields are read, so field.get(null) needs no instance.
        for (field in clazz.declaredFields) {
            if (field.type == Int::class.javaPrimitiveType && Modifier.isStatic(field.modifiers)) {
                field.isAccessible = true
                val name = field.name
                val value = field.get(null)
                println("$name = $value")
            }
        }
    }
}
