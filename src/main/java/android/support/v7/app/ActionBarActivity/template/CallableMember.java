/*
 * Pairs a reflected method with arguments already converted to Java objects. It calls the method
 * on a target and turns the result back into a template model with the given wrapper.
 */
package android.support.v7.app.ActionBarActivity.template;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * A selected method with its unwrapped arguments (FreeMarker's own MemberAndArguments is
 * package-private).
 */
public class CallableMember {
    private final Method method;
    private final Object[] args;

    public CallableMember(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    /** Calls the method on the target; a void method gives NOTHING, any other result is wrapped. */
    public Object invoke(BeansWrapper wrapper, Object target)
            throws TemplateModelException, InvocationTargetException, IllegalAccessException {
        // An exception thrown by the method arrives wrapped in InvocationTargetException and
        // propagates to the caller; a static method ignores target.
        Object result = method.invoke(target, args);
        if (method.getReturnType() == void.class) {
            return TemplateModel.NOTHING;
        }
        return wrapper.wrap(result);
    }

    public Member getMember() {
        return method;
    }
}
