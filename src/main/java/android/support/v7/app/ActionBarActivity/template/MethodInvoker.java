package android.support.v7.app.ActionBarActivity.template;

import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateSequenceModel;
import freemarker.template.TemplateModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.beans._MethodUtil;

import freemarker.template.SimpleNumber;
import freemarker.template.TemplateModelException;

import java.util.Collections;
import java.util.List;

public class MethodInvoker implements TemplateMethodModelEx, TemplateSequenceModel {
    public final Object object;
    public final MethodSelector selector;
    public final BeansWrapper wrapper;

    public MethodInvoker(Object object, MethodSelector selector, BeansWrapper wrapper) {
        this.object = object;
        this.selector = selector;
        this.wrapper = wrapper;
    }

    @Override
    public Object exec(List arguments) throws TemplateModelException {
        // Overload selection runs outside the try, so its failures propagate unwrapped.
        CallableMember member = selector.select(arguments, wrapper);
        try {
            return member.invoke(wrapper, object);
        } catch (Exception e) {
            // Rethrown as is, so a TemplateModelException is never wrapped a second time.
            if (e instanceof TemplateModelException) {
                throw (TemplateModelException) e;
            }
            // Other failures are wrapped together with the target object and the selected member
            throw _MethodUtil.newInvocationTemplateModelException(object, member.getMember(), e);
        }
    }

    @Override
    public TemplateModel get(int i) throws TemplateModelException {
        // Indexing calls the method with the index as its only argument, e.g. get(3) runs exec
        // with [3]. The result must be a TemplateModel or the cast fails.
        List arguments = Collections.singletonList(new SimpleNumber(new Integer(i)));
        return (TemplateModel) exec(arguments);
    }

    @Override
    public int size() throws TemplateModelException {
        // Always throws, so this sequence can be indexed but its length cannot be asked for.
        throw new TemplateModelException("?size is unsupported for " +
                MethodInvoker.class.getName());
    }

}
