/*
 * Exercises the template models with FreeMarker: a date model, a bean wrapper for properties and
 * methods, and a method invoker that picks among overloads. render puts one model under a key in a
 * fresh root map and processes a template string against it, so each test checks the text a real
 * template produces. The invoker tests also call exec directly to inspect the exception it throws.
 */
package android.support.v7.app.ActionBarActivity.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.SimpleNumber;
import freemarker.template.Template;
import freemarker.template.TemplateBooleanModel;
import freemarker.template.TemplateModelException;

import org.junit.Test;

import java.io.StringWriter;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TemplateModelsTest {

    public static class Person {
        public String getName() {
            return "Ann";
        }

        public String greet(String p) {
            return p + " " + getName();
        }
    }

    /**
     * Three overloads of item, one per argument type, let a test tell from the output prefix which
     * one the invoker chose.
     */
    public static class T {
        public String item(int i) {
            return "i" + i;
        }

        public String item(String s) {
            return "s" + s;
        }

        public String item(long l) {
            return "l" + l;
        }
    }

    /**
     * Its only item overload accepts just an int and always throws, serving both the
     * wrapped-failure test and the no-fit case.
     */
    public static class Bad {
        public String item(int i) {
            throw new IllegalStateException("bad");
        }
    }

    /**
     * One wrapper instance is shared by every model the tests create.
     */
    private final BeansWrapper wrapper = new BeansWrapper(Configuration.VERSION_2_3_32);

    private String render(String text, String key, Object value) throws Exception {
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_32);
        // A fixed UTC zone keeps the formatted date independent of the machine's time zone.
        cfg.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> root = new HashMap<>();
        root.put(key, value);
        StringWriter out = new StringWriter();
        new Template("t", text, cfg).process(root, out);
        return out.toString();
    }

    @Test
    public void dateModelRendersTheDate() throws Exception {
        Date date = new Date(1577923200000L); // 2020-01-02T00:00Z
        Object model = new DateWrapperFactory().create(date, wrapper);
        assertEquals("2020-01-02", render("${d?string(\"yyyy-MM-dd\")}", "d", model));
    }

    @Test
    public void beanPropertiesAndMethodsRender() throws Exception {
        assertEquals("Ann Hi Ann", render("${b.name} ${b.greet(\"Hi\")}", "b", new DefaultWrapper(new Person(), wrapper)));
    }

    @Test
    public void invokerPicksOverloadByTypeAndIndexCalls() throws Exception {
        MethodInvoker m = new MethodInvoker(new T(), new MethodSelector(T.class, "item"), wrapper);
        // m(2) picks the int overload and m("a") the String one, while m[3] indexes the invoker
        // like a sequence, which calls item with 3.
        assertEquals("i2 sa i3", render("${m(2)} ${m(\"a\")} ${m[3]}", "m", m));
    }

    @Test
    public void numberTooLargeForIntGoesToTheLongOverloadOrFitsNone() throws Exception {
        MethodInvoker m = new MethodInvoker(new T(), new MethodSelector(T.class, "item"), wrapper);
        // 5000000000 exceeds the int maximum of 2147483647, so only the long overload fits it,
        // while 5 still goes to the int one.
        assertEquals("l5000000000 i5", render("${m(5000000000)} ${m(5)}", "m", m));
        MethodInvoker intOnly = new MethodInvoker(new Bad(), new MethodSelector(Bad.class, "item"), wrapper);
        try {
            // Bad has no long overload, so the same number fits nothing, and the exception carries
            // no cause.
            intOnly.exec(Collections.singletonList(new SimpleNumber(5000000000L)));
            fail();
        } catch (TemplateModelException e) {
            assertNull(e.getCause());
            assertTrue(e.getMessage(), e.getMessage().startsWith("No compatible"));
        }
    }

    @Test
    public void targetFailureIsWrappedWithItsCause() {
        MethodInvoker m = new MethodInvoker(new Bad(), new MethodSelector(Bad.class, "item"), wrapper);
        try {
            m.exec(Collections.singletonList(new SimpleNumber(1)));
            fail();
        } catch (TemplateModelException e) {
            // An exception thrown by the target method comes back as the cause, and the message
            // names the method.
            assertTrue(e.getCause() instanceof IllegalStateException);
            assertEquals("bad", e.getCause().getMessage());
            assertTrue(e.getMessage(), e.getMessage().contains("item"));
        }
    }

    @Test
    public void noFittingOverloadThrowsUnwrapped() {
        MethodInvoker m = new MethodInvoker(new T(), new MethodSelector(T.class, "item"), wrapper);
        try {
            // A boolean matches none of the overloads, so the exception names item but has no
            // cause.
            m.exec(Collections.singletonList(TemplateBooleanModel.TRUE));
            fail();
        } catch (TemplateModelException e) {
            assertNull(e.getCause());
            assertTrue(e.getMessage(), e.getMessage().contains("item"));
        }
    }
}
