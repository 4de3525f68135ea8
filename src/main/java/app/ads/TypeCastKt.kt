package app.ads

import kotlin.reflect.KClass

/**
 * 将对象强转为指定 KClass。
 * 类型不匹配时抛出 ClassCastException。
 */
fun castToKClass(kclass: KClass<*>, any: Any?): Any? =
    if (kclass.isInstance(any)) any
    else throw ClassCastException("Value cannot be cast to ${kclass.qualifiedName}")
