package com.evvenix.sweatwithkayla;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.MutableClass;
import org.robolectric.internal.bytecode.ShadowDecorator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's loading of instrumented classes (the start command instruments the app's own package, as the platform's
 * classes are): Robolectric moves a constructor's body into a method of its own and leaves a copy of the constructor
 * with no code but all its local variables, whose ranges lie in code that copy no longer has. Written out, they all
 * fall on one empty range, and where the constructor named a variable twice in one slot (Kotlin's "it" in two lambdas),
 * the JVM refuses the whole class ("Duplicated LocalVariableTable attribute entry"). Those entries are dropped; the code
 * is as Robolectric wrote it. Registered in META-INF/services, where Robolectric looks for its instrumentor.
 */
public class HostClassInstrumentor extends ClassInstrumentor {

    public HostClassInstrumentor() {
        super(new ShadowDecorator() {
            @Override
            public void decorate(MutableClass mutableClass) {
                super.decorate(mutableClass);
                for (MethodNode method : mutableClass.getMethods()) {
                    if (method.localVariables != null) {
                        Set<AbstractInsnNode> code = new HashSet<>(Arrays.asList(method.instructions.toArray()));
                        method.localVariables.removeIf(variable -> !code.contains(variable.start) || !code.contains(variable.end));
                    }
                }
            }
        });
    }
}
