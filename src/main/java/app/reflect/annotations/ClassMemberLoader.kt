/*
 * Builds three unrelated results from one function object, with the integer kind choosing the
 * behavior. Kind 0 takes a reflected class and walks its declared methods, constructors and
 * fields. It feeds their annotations into a VisitorState owned by the z_2 context and returns a
 * KotlinJvmBinaryClass that holds the field annotations, keyed by name and descriptor. Kind 1
 * hands out successive numbers from a shared counter. Any other kind wraps a hidden-level
 * deprecation annotation for a redundant List member. The context must have the type its kind
 * expects, or the casts throw ClassCastException.
 */
package app.reflect.annotations

import androidx.appcompat.widget.z_2
import app.annotations.AnnotationList
import app.annotations.DeprecationAnnotations
import app.annotations.EmptyAnnotations
import app.builtins.BuiltInsOwner
import app.common.VisitorState
import app.jvm.ClassMapping
import app.names.Name
import app.names.SpecialNames
import app.reflectjava.ReflectAnnotationSource
import app.reflectjava.ReflectKotlinClass
import app.reflection.ReflectAnnotations
import app.runtime.ClassSignatures
import java.util.concurrent.atomic.AtomicInteger

class ClassMemberLoader(@JvmField val context: Any?, @JvmField val kind: Int) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        // Both context and kind are fixed at construction, so one instance always takes the same
        // branch.
        when (kind) {
            0 -> {
                val loader = this.context as z_2
                val kotlinClass = p1 as ReflectKotlinClass
                // propertyLookup becomes state.store, so the field-annotation lists below are
                // stored in it. fieldLookup and finalFields are handed to the result as they are.
                val propertyLookup = HashMap<SignatureKey, Any?>()
                val fieldLookup = HashMap<SignatureKey, Any?>()
                val finalFields = HashMap<SignatureKey, Any?>()
                val state = VisitorState()
                state.owner = loader
                state.store = propertyLookup
                val klass = kotlinClass.klass
                for (method in klass.declaredMethods) {
                    val name = Name.identifier(method.name)
                    // The key is "(" followed by each parameter's descriptor in declaration order,
                    // then ")" and the return descriptor, so overloads that differ only in
                    // parameter types get distinct keys.
                    val descBuilder = StringBuilder().append("(")
                    for (type in method.parameterTypes) {
                        descBuilder.append(ClassSignatures.descriptorOf(type))
                    }
                    val key = descBuilder.append(")").append(ClassSignatures.descriptorOf(method.returnType)).toString()
                    val methodVisitor = state.visitMethod(name, key)
                    for (annotation in method.declaredAnnotations) {
                        ReflectAnnotations.visitAnnotation(methodVisitor, annotation)
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    for (i in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[i]) {
                            val annotationClass = ClassMapping.javaClassOf(ClassMapping.annotationClassOf(annotation))
                            // Annotations are attached to the parameter position i. The
                            // annotation's arguments are visited only when v returns a non-null
                            // visitor.
                            val parameterVisitor = methodVisitor.v(
                                i,
                                ClassSignatures.classIdOf(annotationClass),
                                ReflectAnnotationSource(annotation)
                            )
                            if (parameterVisitor != null) {
                                ReflectAnnotations.visitArguments(parameterVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    // u runs only after every method and parameter annotation has gone to
                    // methodVisitor, so each method's visits sit between its visitMethod call and
                    // u.
                    methodVisitor.u()
                }
                for (constructor in klass.declaredConstructors) {
                    val name = SpecialNames.CONSTRUCTOR
                    val descBuilder = StringBuilder().append("(")
                    for (type in constructor.parameterTypes) {
                        descBuilder.append(ClassSignatures.descriptorOf(type))
                    }
                    // Constructors all share the special constructor name, and their return part
                    // is fixed to V, so only the parameter descriptors tell them apart.
                    val key = descBuilder.append(")V").toString()
                    val constructorVisitor = state.visitMethod(name, key)
                    for (annotation in constructor.declaredAnnotations) {
                        ReflectAnnotations.visitAnnotation(constructorVisitor, annotation)
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        // Synthetic leading parameters carry no annotation entries
                        val syntheticParams = constructor.parameterTypes.size - parameterAnnotations.size
                        // With 3 parameter types and 2 annotation arrays, syntheticParams is 1, so
                        // annotation array 0 is reported for parameter position 1.
                        for (i in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[i]) {
                                val annotationClass = ClassMapping.javaClassOf(ClassMapping.annotationClassOf(annotation))
                                val parameterVisitor = constructorVisitor.v(
                                    i + syntheticParams,
                                    ClassSignatures.classIdOf(annotationClass),
                                    ReflectAnnotationSource(annotation)
                                )
                                if (parameterVisitor != null) {
                                    ReflectAnnotations.visitArguments(parameterVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    constructorVisitor.u()
                }
                for (field in klass.declaredFields) {
                    val name = Name.identifier(field.name)
                    val desc = field.type.let { type -> ClassSignatures.descriptorOf(type) }
                    // Field keys join name and descriptor with '#', so a field named count with
                    // descriptor D gets the key "count#D".
                    val key = name.asString().let {
                         SignatureKey("$it#$desc")
                    }
                    val list = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = ClassMapping.javaClassOf(ClassMapping.annotationClassOf(annotation))
                        val classId = ClassSignatures.classIdOf(annotationClass)
                        // Field annotations go through the owner's T together with this field's
                        // list, not through a method visitor.
                        val fieldVisitor = (state.owner as z_2).T(
                            classId,
                            ReflectAnnotationSource(annotation),
                            list
                        )
                        if (fieldVisitor != null) {
                            ReflectAnnotations.visitArguments(fieldVisitor, annotation, annotationClass)
                        }
                    }
                    // A field whose list stays empty gets no entry in the store.
                    if (list.isNotEmpty())
                        (state.store as HashMap<SignatureKey, Any?>).put(key, list)
                }
                return KotlinJvmBinaryClass(propertyLookup, fieldLookup, finalFields)
            }

            1 -> {
                val state = this.context as VisitorState
                p1 as String
                // getAndIncrement returns the value before the increment, so successive calls
                // yield 0, 1, 2 from a fresh counter. p1 is cast only to check that it is a
                // String.
                return (state.store as AtomicInteger).getAndIncrement()
            }

            else -> {
                val owner = this.context as BuiltInsOwner
                val pair = p1 as Pair<*, *>
                val first = pair.first as String
                val second = pair.second as String
                // For the pair ("getFirst", "first") the message names 'getFirst()' as redundant
                // and suggests 'first()', and "first()" is passed as the replacement with level
                // HIDDEN.
                val diagnostic = listOf(
                    DeprecationAnnotations.create(
                        owner.module.builtIns(),
                        "'$first()' member of List is redundant in Kotlin and might be removed soon. " +
                            "Please use '$second()' stdlib extension instead",
                        "$second()", "HIDDEN"
                    )
                )
                return if (diagnostic.isEmpty()) EmptyAnnotations.EMPTY else AnnotationList(
                    diagnostic,
                    0
                )
            }
        }
    }
}
