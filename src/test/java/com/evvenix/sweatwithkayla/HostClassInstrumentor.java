package com.evvenix.sweatwithkayla;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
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
 * is as Robolectric wrote it. And an instrumented class's reads of java.time's clocks (Instant.now(),
 * LocalDate.now(zone), Clock.systemDefaultZone() and the rest), the app's and the platform's (a Health Connect record
 * must not start after its now), read the clock the app reads (DeviceClock): the device's where the app's package is
 * instrumented, as Robolectric sends its System.currentTimeMillis() there. Registered in META-INF/services, where
 * Robolectric looks for its instrumentor.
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
                    readDeviceClock(method);
                }
            }
        });
    }

    /** X.now() and X.now(zone) become X.now(clock) with the device's clock; Clock.system*(...) become DeviceClock's. */
    private static void readDeviceClock(MethodNode method) {
        String deviceClock = DeviceClock.class.getName().replace('.', '/');
        for (AbstractInsnNode instruction : method.instructions.toArray()) {
            if (instruction.getOpcode() != Opcodes.INVOKESTATIC || !((MethodInsnNode) instruction).owner.startsWith("java/time/")) {
                continue;
            }
            MethodInsnNode call = (MethodInsnNode) instruction;
            String zone = call.desc.substring(1, call.desc.indexOf(')'));
            if (call.owner.equals("java/time/Clock") && call.name.startsWith("system")) {
                call.owner = deviceClock;
            } else if (call.name.equals("now") && (zone.isEmpty() || zone.equals("Ljava/time/ZoneId;"))) {
                method.instructions.insertBefore(call, new MethodInsnNode(Opcodes.INVOKESTATIC, deviceClock,
                        zone.isEmpty() ? "systemDefaultZone" : "system", "(" + zone + ")Ljava/time/Clock;", false));
                call.desc = "(Ljava/time/Clock;)" + call.desc.substring(call.desc.indexOf(')') + 1);
            }
        }
    }
}
