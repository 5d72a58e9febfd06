/*
 * functionType is final and set only in the constructor, so subscribers cannot change a posted
 * event.
 */
package android.support.v7.app.ActionBarActivity.event;

/** Bus event: open a function (0 speed-up, 1 junk, 2 cooling, 3 WeChat). */
public class FunctionClickEvent {

    public final int functionType;

    public FunctionClickEvent(int functionType) {
        this.functionType = functionType;
    }
}
