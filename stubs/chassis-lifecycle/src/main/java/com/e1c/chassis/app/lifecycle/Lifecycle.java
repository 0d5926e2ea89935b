// Stand-in for the host's lifecycle: calls a component's @Activate and @Deactivate methods.
package com.e1c.chassis.app.lifecycle;

import com.e1c.chassis.app.lifecycle.api.Activate;
import com.e1c.chassis.app.lifecycle.api.Deactivate;
import com.e1c.chassis.app.runtime.api.ShutdownRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the lifecycle methods a component's class declares. They may be package-private: the
 * component's package must be open to this module. An exception a method throws propagates, a
 * checked one wrapped in {@link IllegalStateException}.
 */
public final class Lifecycle {

    private Lifecycle() {
    }

    /** Calls the component's {@link Activate} methods, which take no arguments. */
    public static void activate(Object component) {
        invoke(component, Activate.class);
    }

    /** Calls the component's {@link Deactivate} methods with the request. */
    public static void deactivate(Object component, ShutdownRequest request) {
        invoke(component, Deactivate.class, request);
    }

    private static void invoke(Object component, Class<? extends Annotation> marker, Object... args) {
        for (Method method : component.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(marker)) {
                continue;
            }
            method.setAccessible(true);
            try {
                method.invoke(component, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
