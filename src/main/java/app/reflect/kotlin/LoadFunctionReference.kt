/*
 * Wraps MemberDeserializer.loadFunction as a two-argument function reference. invoke passes the
 * FunctionProto to the deserializer given as the first argument and returns what it loads. LOADER
 * is the shared instance; its arity of 2 counts the receiver plus the proto, and the name and JVM
 * signature are what the reference reports about itself.
 */
package app.reflect.kotlin

import app.deserialization.MemberDeserializer
import app.metadata.FunctionProto
import kotlin.jvm.internal.FunctionReferenceImpl

class LoadFunctionReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (MemberDeserializer, FunctionProto) -> Any? {

    override fun invoke(p1: MemberDeserializer, p2: FunctionProto): Any? {
        return p1.loadFunction(p2)
    }

    companion object {
        @JvmField
        val LOADER = LoadFunctionReference(
            2,
            MemberDeserializer::class.java,
            "loadFunction",
            "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;",
            0
        )
    }
}
