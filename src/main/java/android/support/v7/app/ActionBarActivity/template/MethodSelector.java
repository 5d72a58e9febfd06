/*
 * Collects every public method with one name, inherited ones included. At call time it picks the
 * first method, in a fixed order, whose parameter count matches and whose arguments all unwrap to
 * its parameter types without a number changing value. The chosen method and its unwrapped
 * arguments come back as a CallableMember ready to invoke.
 */
package android.support.v7.app.ActionBarActivity.template;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.ObjectWrapperAndUnwrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateNumberModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The public methods of one name on a class, and the pick of the overload that fits the arguments
 * (FreeMarker's own OverloadedMethods is package-private).
 */
public class MethodSelector {
    private final String name;
    private final List<Method> methods = new ArrayList<>();

    public MethodSelector(Class<?> type, String name) {
        this.name = name;
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name)) {
                methods.add(method);
            }
        }
        // A stable order, so the same arguments always pick the same overload.
        Collections.sort(methods, new Comparator<Method>() {
            @Override
            public int compare(Method a, Method b) {
                // Sorting by the full signature string gives the same order on every run, since
                // getMethods returns methods in no fixed order.
                return a.toString().compareTo(b.toString());
            }
        });
    }

    /** The first method whose parameters all take the unwrapped arguments without loss. */
    public CallableMember select(List arguments, BeansWrapper wrapper) throws TemplateModelException {
        // The first fit wins, not the most specific one, so when two overloads both fit, the one
        // whose signature sorts first is called.
        for (Method method : methods) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length != arguments.size()) {
                continue;
            }
            Object[] args = new Object[types.length];
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                // Each argument is cast to TemplateModel, so the list must hold only template
                // models; the loop stops at the first argument that does not fit.
                args[i] = wrapper.tryUnwrapTo((TemplateModel) arguments.get(i), types[i]);
                fits = args[i] != ObjectWrapperAndUnwrapper.CANT_UNWRAP_TO_TARGET_CLASS
                        && !narrowed(arguments.get(i), args[i]);
            }
            if (fits) {
                return new CallableMember(method, args);
            }
        }
        // Reached when no overload fits, including when the class has no public method with this
        // name.
        throw new TemplateModelException("No compatible overloaded variation was found for " + name
                + " with " + arguments.size() + " argument(s)");
    }

    /** Whether a number lost its value on the way to the parameter's type (5000000000 to int). */
    private static boolean narrowed(Object argument, Object unwrapped) throws TemplateModelException {
        if (!(argument instanceof TemplateNumberModel) || !(unwrapped instanceof Number)) {
            return false;
        }
        Number own = ((TemplateNumberModel) argument).getAsNumber();
        Number taken = (Number) unwrapped;
        // Both checks are needed. If 5000000000 came back as the int 705032704, longValue catches
        // it. If 2.5 came back as 2, longValue gives 2 for both and only the double comparison
        // catches it.
        return own.longValue() != taken.longValue() || Double.compare(own.doubleValue(), taken.doubleValue()) != 0;
    }
}
